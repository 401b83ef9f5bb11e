/*
 * Defers subclass setup to onLazyInit, which runs once, on the fragment's first onResume.
 */
package com.quararen.yum.k71d49.view.fragment

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.lordavex.toolkit.fragment.BaseBindingFragment

abstract class LazyFragment<VB: ViewBinding>(
    @LayoutRes layoutId: Int
): BaseBindingFragment<VB>(layoutId) {

    /**
     * Per instance, so later resumes skip onLazyInit.
     */
    private var isFirst = true

    override fun onResume() {
        super.onResume()

        if (isFirst) {
            isFirst = false
            onLazyInit()
        }
    }

    abstract fun onLazyInit()
}
