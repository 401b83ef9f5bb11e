/*
 * onLazyInit runs exactly once, on the first onResume, so subclass loading waits until the
 * fragment is first shown.
 */
package com.quararen.yum.k71d49.fragment

import androidx.viewbinding.ViewBinding
import com.lordavex.toolkit.fragment.BaseBindingFragment

abstract class LazyFragment<VB : ViewBinding>(layoutId: Int) : BaseBindingFragment<VB>(layoutId) {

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
