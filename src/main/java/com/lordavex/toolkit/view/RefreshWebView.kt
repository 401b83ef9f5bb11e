/*
 * A ConstraintLayout that inflates a web view, a progress bar and a refresh layout, and wires them
 * together. Pull-to-refresh reloads the page; the chrome client moves the progress bar and ends
 * the refresh once loading reaches 100. The public methods hand calls to the inner web view, so
 * the host forwards lifecycle calls and back navigation through them.
 */
package com.lordavex.toolkit.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.lordavex.toolkit.R
import com.lordavex.toolkit.databinding.ToolkitViewRefreshWebViewBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class RefreshWebView : ConstraintLayout {
    private val binding: ToolkitViewRefreshWebViewBinding
    private val webChromeClient: WebChromeClient

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout's children to this view before bind
        // looks them up.
        binding = ToolkitViewRefreshWebViewBinding.bind(View.inflate(context, R.layout.toolkit_view_refresh_web_view, this))
        // onShowFileListener is read when the chooser opens, so a listener set after construction
        // is still used.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.rwvPb.progress = newProgress
                binding.rwvPb.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                // This ends the spinner started by pull-to-refresh; it also runs after loads that
                // did not come from a refresh.
                if (newProgress == 100) binding.rwvSrl.finishRefresh()
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // When a listener is set it receives the callback and true is returned, so the
                // listener must eventually call onReceiveValue; otherwise the default chooser
                // handling runs.
                return onShowFileListener?.let {
                    it(filePathCallback)
                    true
                } ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }

        //初始化WebViewSetting
        val webSettings = binding.rwvWv.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.rwvWv.isVerticalScrollBarEnabled = false
        binding.rwvWv.isHorizontalScrollBarEnabled = false
        binding.rwvWv.webViewClient = WebViewClient()
        binding.rwvWv.webChromeClient = webChromeClient

        //初始化刷新
        binding.rwvSrl.setOnRefreshListener {
            binding.rwvWv.reload()
        }
    }

    /**
     * 重置WebViewClient
     */
    fun setWebViewClient(webViewClient: WebViewClient) {
        // Only the WebViewClient is replaced; the chrome client keeps driving progress and
        // refresh.
        binding.rwvWv.webViewClient = webViewClient
    }

    /**
     * 设置文字字体大小
     */
    fun setTextZoom(percent: Int) {
        // percent is relative to 100, so 150 draws text at 1.5 times its size.
        binding.rwvWv.settings.textZoom = percent
    }

    /**
     * 添加JS注入对象
     * name与any必须不为空
     */
    fun addJavascriptInterface(any: Any, name: String) {
        // The object becomes visible to page scripts only after the next page load.
        binding.rwvWv.addJavascriptInterface(any, name)
    }

    /**
     * 调用JS字符串方法
     */
    fun evaluateJavascript(script: String, onResult: ((String) -> Unit)? = null) {
        // The result arrives on the UI thread as a JSON-encoded string.
        binding.rwvWv.evaluateJavascript(script) {
            onResult?.invoke(it)
        }
    }

    /**
     * While this is null, file chooser requests use the default handling.
     */
    private var onShowFileListener: (((ValueCallback<Array<Uri>>) -> Unit)?) = null
    fun setOnShowFileListener(onShowFileListener: (ValueCallback<Array<Uri>>) -> Unit) {
        this.onShowFileListener = onShowFileListener
    }

    fun loadUrl(url: String) {
        // JSHookAop.loadUrl receives the same web view and URL before the page load starts.
        JSHookAop.loadUrl(binding.rwvWv,url)
        binding.rwvWv.loadUrl(url)
    }

    fun onResume() {
        binding.rwvWv.onResume()
    }

    fun onPause() {
        binding.rwvWv.onPause()
    }

    fun destroy() {
        // After destroy the inner web view must not be used again.
        binding.rwvWv.destroy()
    }

    /**
     * Check this before goBack to decide whether back navigation stays inside the page history.
     */
    fun canGoBack() = binding.rwvWv.canGoBack()

    fun goBack() {
        binding.rwvWv.goBack()
    }
}
