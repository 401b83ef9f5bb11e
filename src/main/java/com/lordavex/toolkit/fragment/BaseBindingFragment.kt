/*
 * Inflates the fragment view through the ViewBinding class given as the subclass's type argument,
 * calling its static inflate method by reflection, then stores the binding and returns its root.
 * BaseFragment is built with no layout ID, so its onCreateView always falls through to bind.
 */
package com.lordavex.toolkit.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<VB : ViewBinding>(layoutID: Int) : BaseFragment() {
    lateinit var binding: VB
        protected set

    override fun bind(container: ViewGroup?): View? {
        val superClass = javaClass.genericSuperclass
        // With no type arguments on the direct superclass this returns null and the fragment gets
        // no view.
        if (superClass !is ParameterizedType) return null
        return (superClass.actualTypeArguments[0] as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, layoutInflater, container, false).run {
            this as VB
        }.apply {
            binding = this
        }.root
    }
}
