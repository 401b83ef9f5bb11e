/*
 * Base for dialog fragments that either inflate a given layout or build their view in onBind, then
 * call onInitialize once the view exists. A null cancel flag leaves the DialogFragment default as
 * it is.
 */
package com.lordavex.toolkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * @param layoutID 布局的资源ID；为空时由 [onBind] 提供视图
 * @param mIsCancelable 是否可取消；为空时保持 DialogFragment 的默认值
 */
abstract class BaseDialogFragment(
    @LayoutRes private val layoutID: Int? = null,
    private val mIsCancelable: Boolean? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsCancelable?.let { isCancelable = it }
    }

    /**
     * layoutID takes priority, and onBind is asked only when it is null. The default onBind
     * returns null, which gives the dialog no view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutID?.let { inflater.inflate(it, container, false) } ?: onBind(container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so subclasses can already find their views in onInitialize.
        onInitialize()
    }

    protected open fun onBind(container: ViewGroup?): View? = null

    abstract fun onInitialize()
}
