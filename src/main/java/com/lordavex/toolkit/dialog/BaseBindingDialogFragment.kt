/*
 * Inflates a dialog's view through the generated binding class named by the subclass's type
 * argument, found by reflection on the direct generic superclass and its static
 * inflate(LayoutInflater, ViewGroup, Boolean) method; the binding is stored and its root returned
 * from onBind.
 */
package com.lordavex.toolkit.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    layoutId: Int,
    mIsCancelable: Boolean? = null
) : BaseDialogFragment(null, mIsCancelable) {
    protected lateinit var binding: VB

    /**
     * A non-parameterized superclass or a type argument that is not a Class gives null here,
     * leaving binding unset.
     */
    final override fun onBind(container: ViewGroup?): View? = (javaClass.genericSuperclass as? ParameterizedType)
        ?.actualTypeArguments?.getOrNull(0)?.run {
            this as? Class<*>
        }?.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )?.invoke(null, layoutInflater, container, false)
        ?.run { this as? VB }?.let {
            binding = it
            it.root
        }
}
