/*
 * Wraps a WebView, created in code, inside the container of this view's own inflated layout, and
 * passes a small API through to it. The constructor adds the WebView to the layout, applies the
 * toolkit's init extension, and installs a client and a chrome client that read the listener
 * fields. Those fields start as null and are read again on each callback, so listeners can be set
 * at any time after construction, and the default behaviour applies until then. Callers drive the
 * WebView's lifecycle through onResume, onPause and destroy.
 */
package com.quararen.yum.k71d49.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.toolkit.util.init
import com.quararen.yum.k71d49.databinding.BaseWebViewBinding

/**
 * 网页容器：WebView 放在 base_web_view 布局里，页面加载、JS 调用和文件选择都经由这里
 */
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Kotlin runs property initialisers and init blocks in the order they are declared, so the
     * layout is attached and baseClParent exists before the init block adds the WebView.
     */
    private val binding = BaseWebViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The WebView is created in code rather than in the layout, and it is public, so callers can
     * reach settings that are not passed through here.
     */
    val webView = WebView(context)

    /**
     * A true result stops the WebView from loading the request itself, and false lets it load.
     */
    private var onOverrideLoadListener: ((WebResourceRequest?) -> Boolean?)? = null
    private var onFinishedListener: (() -> Unit)? = null
    /**
     * Once this listener is set, it owns the callback and must answer it, because
     * onShowFileChooser then reports the request as handled.
     */
    private var onShowFileListener: ((ValueCallback<Array<Uri>>) -> Unit)? = null

    init {
        binding.baseClParent.addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.init()
        webView.webViewClient = object : WebViewClient() {
            // A listener that answers null leaves the load to the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                onOverrideLoadListener?.invoke(request) ?: super.shouldOverrideUrlLoading(view, request)

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after the base handling for each page that finishes loading.
                onFinishedListener?.invoke()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean = onShowFileListener?.let {
                it(filePathCallback)
                // Returning true tells the WebView that the callback will be answered by the
                // listener. Without a listener, the base implementation decides.
                true
            } ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    /**
     * 文字缩放百分比
     */
    var textZoom: Int
        get() = webView.settings.textZoom
        set(value) {
            // The value is a percentage: 100 is normal size, and 150 draws text at one and a half
            // times that size.
            webView.settings.textZoom = value
        }

    fun setOnOverrideLoadListener(onOverrideLoadListener: (WebResourceRequest?) -> Boolean?) {
        this.onOverrideLoadListener = onOverrideLoadListener
    }

    fun setOnFinishedListener(onFinishedListener: () -> Unit) {
        this.onFinishedListener = onFinishedListener
    }

    fun setOnShowFileListener(onShowFileListener: (ValueCallback<Array<Uri>>) -> Unit) {
        this.onShowFileListener = onShowFileListener
    }

    /**
     * The object becomes reachable from page scripts under the given name, once the next page has
     * loaded.
     */
    fun addJavascriptInterface(any: Any, name: String) = webView.addJavascriptInterface(any, name)

    /**
     * onResult receives the script's result as a JSON-encoded string. With no listener, the result
     * is dropped.
     */
    fun evaluateJavascript(script: String, onResult: ((String) -> Unit)? = null) =
        webView.evaluateJavascript(script) { onResult?.invoke(it) }

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun onResume() = webView.onResume()

    fun onPause() = webView.onPause()

    fun canGoBack() = webView.canGoBack()

    fun goBack() = webView.goBack()

    /**
     * After destroy the WebView must not be used again, and this method does not remove it from
     * its parent.
     */
    fun destroy() = webView.destroy()
}
