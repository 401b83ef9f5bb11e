/*
 * Shows a loading dialog with a transparent, undimmed window and an optional text label. Text and
 * cancel listener can be set before or after showing; the text is kept in a field and applied once
 * the view is created. The isShowing flag is updated by show, dismiss and the dialog's cancel
 * listener, and lifecycle and visibility changes are forwarded to FragmentTrackHelper for
 * analytics.
 */
package com.lordavex.toolkit.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lordavex.toolkit.R
import com.lordavex.toolkit.databinding.ToolkitDialogProgressBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

/**
 * 弹出加载框
 */
class ProgressDialog : DialogFragment() {
    private lateinit var binding: ToolkitDialogProgressBinding
    private var mText: String? = null
    /**
     * Set through setOnCancelListener; while it is null, a cancel only clears isShowing.
     */
    private var onCancelListener: (() -> Unit)? = null

    var isShowing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is adjusted before the view is returned, so the dialog appears with a
        // transparent background and nothing dimmed behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
        return inflater.inflate(R.layout.toolkit_dialog_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolkitDialogProgressBinding.bind(view)
        // Only a non-empty text is applied; otherwise the label keeps the visibility it has in the
        // layout.
        if (!mText.isNullOrEmpty()) {
            binding.progressDialogTv.visibility = View.VISIBLE
            binding.progressDialogTv.text = mText
        }
        // A cancel from back press or an outside touch clears isShowing, and the listener runs
        // only while the dialog is cancelable.
        dialog?.setOnCancelListener {
            isShowing = false
            if (isCancelable) onCancelListener?.invoke()
        }
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // isShowing follows show, dismiss and cancel of this dialog. Callers check it to avoid
        // showing twice.
        isShowing = true
    }

    override fun dismiss() {
        super.dismiss()
        isShowing = false
    }

    fun setText(text: String?) {
        // The text is always kept in mText for the next view. Once a view exists it is also
        // written directly, and the label is hidden when the text is null or empty.
        mText = text
        if (this::binding.isInitialized) {
            binding.progressDialogTv.let { tv ->
                tv.visibility = if (text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                tv.text = text
            }
        }
    }

    fun setOnCancelListener(listener: (() -> Unit)?) {
        this.onCancelListener = listener
    }

    /**
     * These overrides call the superclass first and then only forward the event to the analytics
     * helper.
     */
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
