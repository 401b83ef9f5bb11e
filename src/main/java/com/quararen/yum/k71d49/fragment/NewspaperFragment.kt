/*
 * Hosts a WebView that shows the newspaper page below the status bar, exposes JSUtils to page
 * scripts as "android", and forwards the fragment's lifecycle to the WebView.
 */
package com.quararen.yum.k71d49.fragment

import android.widget.FrameLayout
import com.lordavex.toolkit.util.AppUtils
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.NewspaperFragmentBinding
import com.quararen.yum.k71d49.util.JSUtils

class NewspaperFragment : LazyFragment<NewspaperFragmentBinding>(R.layout.newspaper_fragment) {

    override fun init() {
        val params = binding.baseWebView.layoutParams as FrameLayout.LayoutParams
        // Offsets the WebView so page content starts below the status bar.
        params.topMargin = AppUtils.getStatusBarHeight(requireContext())
        binding.baseWebView.layoutParams = params
        binding.baseWebView.addJavascriptInterface(JSUtils(requireContext()), "android")
    }

    override fun onLazyInit() {
        binding.baseWebView.loadUrl(Module.NEWSPAPER.url)
    }

    override fun onResume() {
        super.onResume()
        binding.baseWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.baseWebView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.baseWebView.destroy()
    }

    // Navigates back inside the web view when possible
    fun canGoBack(): Boolean =
        if (binding.baseWebView.canGoBack()) {
            // Returning true tells the caller the back press was consumed.
            binding.baseWebView.goBack()
            true
        } else false
}
