/*
 * Inflates the fragment's view from a layout ID or, when none is given, from the bind hook that
 * subclasses override, then calls the subclass's init once the view exists. isActive records
 * whether the view is alive. Helpers show one reused progress dialog in the child fragment
 * manager, show an alert with optional title and negative button, and show or hide the soft
 * keyboard. Lifecycle and visibility events go to FragmentTrackHelper.
 */
package com.lordavex.toolkit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.lordavex.toolkit.R
import com.lordavex.toolkit.dialog.ProgressDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @param layoutID 布局的资源ID
 *
 */
abstract class BaseFragment @JvmOverloads constructor(@LayoutRes private val layoutID: Int? = null) :
    Fragment() {
    /**
     * Created on the first showProgressDialog and reused afterwards, so repeated calls update one
     * dialog instead of stacking new ones.
     */
    private lateinit var progressDialog: ProgressDialog
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * True between onViewCreated and onDestroyView, that is while the view exists.
     */
    var isActive: Boolean = false
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layout ID wins; bind is consulted only when layoutID is null, and a null from bind
        // leaves the fragment without a view.
        return layoutID?.let {
            inflater.inflate(layoutID, container, false)
        } ?: bind(container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isActive = true
        // isActive is set before init, so code in init already sees the fragment as active.
        init()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    abstract fun init()

    protected open fun bind(container: ViewGroup?): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        isActive = false
    }

    /**
     * 显示进度对话框。未传入 onCanceledListener 时不可取消, 需要手动调用 [dismissProgressDialog] 才能关闭。
     */
    protected fun showProgressDialog(resId: Int, onCanceledListener: (() -> Unit)? = null) {
        showProgressDialog(getString(resId), onCanceledListener)
    }

    protected fun showProgressDialog(text: String? = null, onCanceledListener: (() -> Unit)? = null) {
        if (!this::progressDialog.isInitialized) {
            progressDialog = ProgressDialog()
        }
        progressDialog.setText(text)
        // Cancelable only when a listener is given; for example showProgressDialog("Loading")
        // cannot be closed by back press, only by dismissProgressDialog.
        progressDialog.isCancelable = onCanceledListener != null
        // A null listener keeps any listener set by an earlier call, but with isCancelable false
        // that listener is not invoked.
        if (onCanceledListener != null) progressDialog.setOnCancelListener(onCanceledListener)
        // isShowing keeps a second call from showing the dialog again while it is visible; the
        // text and cancelable state still update.
        if (!progressDialog.isShowing) progressDialog.show(childFragmentManager, null)
    }

    /**
     * 隐藏进度对话框
     */
    fun dismissProgressDialog() {
        // Does nothing if no dialog was ever created or it is not showing.
        if (this::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * 显示 AlertDialog
     * @param resId 对话框显示的文本资源ID
     * @param titleId 对话框的标题资源ID(可选)
     * @param onNegativeListener 取消按钮被点击时的回调
     * @param onPositiveListener 确定按钮被点击时的回调
     */
    protected fun showAlert(
        resId: Int,
        titleId: Int? = null,
        onNegativeListener: (() -> Unit)? = {},
        onPositiveListener: () -> Unit = {}
    ) {
        showAlert(getString(resId), titleId?.let {
            getString(titleId)
        }, onNegativeListener, onPositiveListener)
    }

    protected fun showAlert(
        message: String?,
        title: String? = null,
        onNegativeListener: (() -> Unit)? = {},
        onPositiveListener: () -> Unit = {}
    ) {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(R.string.toolkit_text_positive) { dialog, which ->
                onPositiveListener.invoke()
                // Each button runs the caller's callback first, then reports the click to the
                // analytics helper.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            // Passing null removes the negative button, while the default empty lambda keeps a
            // button that only closes the dialog.
            if (onNegativeListener != null) {
                setNegativeButton(R.string.toolkit_text_negative) { dialog, which ->
                    onNegativeListener.invoke()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
            }
            if (title != null) {
                setTitle(title)
            }
        }.show()
    }

    /**
     * 显示软键盘
     */
    fun showSoftInput() {
        // The input method manager is looked up from the activity on first use and cached;
        // requireActivity throws if the fragment is not attached.
        if (!this::inputMethodManager.isInitialized) {
            inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        inputMethodManager.showSoftInput(requireView(), 0)
    }

    protected fun hideSoftInput() {
        if (!this::inputMethodManager.isInitialized) {
            inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
