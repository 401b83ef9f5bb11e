/*
 * Hosts a web view that shows the newspaper module page below the status bar and exposes a
 * JavaScript bridge named android. The page loads only in onLazyInit, while onResume and onDestroy
 * forward the lifecycle to the web view, and the host calls canGoBack to step back through the
 * page history.
 */
package com.quararen.yum.k71d49.view.fragment

import android.widget.FrameLayout
import com.lordavex.toolkit.util.AppUtils
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.NewspaperFragmentBinding
import com.quararen.yum.k71d49.util.JSUtils

class NewspaperFragment : LazyFragment<NewspaperFragmentBinding>(R.layout.newspaper_fragment) {

    override fun init() {
        (binding.baseWebView.layoutParams as FrameLayout.LayoutParams)
                .run {
                    // The top margin equals the status bar height so the page starts below it; the
                    // params are assigned back so the new margin is applied.
                    topMargin = AppUtils.getStatusBarHeight(requireContext())
                    binding.baseWebView.layoutParams = this
                }
        binding.baseWebView.addJavascriptInterface(JSUtils(requireContext()), "android")
    }

    override fun onLazyInit() {
        binding.baseWebView.loadUrl(Module.NEWSPAPER.url)
    }

    override fun onResume() {
        super.onResume()
        binding.baseWebView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.baseWebView.destroy()
    }

    /**
     * Returns true after going back one page, which consumes the back press; false lets the caller
     * handle it.
     */
    fun canGoBack(): Boolean {
        return if (binding.baseWebView.canGoBack()) {
            binding.baseWebView.goBack()
            true
        } else false
    }

}
