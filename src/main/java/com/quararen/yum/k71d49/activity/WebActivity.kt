/*
 * Shows a web page chosen either by a Module, whose url and chinese title drive the toolbar, or by
 * a raw url passed in the launching Intent. go() packs the module, url and a back-to-main flag
 * into extras, which are read lazily when first used. onInitialize checks that at least one source
 * is present, sets up the toolbar, installs the link and page-finished listeners, exposes the
 * script bridge and then loads the page. The web view's resume, pause and destroy follow the
 * activity's, and Back steps through web history before leaving.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Newspaper
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.ActivityWebBinding
import com.quararen.yum.k71d49.util.JSUtils
import com.quararen.yum.k71d49.util.ShareUtils
import com.quararen.yum.k71d49.util.getNewspaperDetail
import com.quararen.yum.k71d49.util.setDetailParams
import com.umeng.socialize.UMShareAPI

class WebActivity : BaseActivity<ActivityWebBinding>(R.layout.activity_web) {

    /**
     * Null when the extra is absent or is not a Module.
     */
    private val module by lazy { intent.getSerializableExtra(INTENT_MODULE) as? Module }
    private val url by lazy { intent.getStringExtra(INTENT_URL) }

    companion object {
        private const val INTENT_MODULE = "Module"
        private const val INTENT_URL = "Url"
        private const val INTENT_TO_MAIN = "ToMain"

        fun go(
            context: Context,
            module: Module? = null,
            url: String? = null,
            toMain: Boolean = false
        ) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra(INTENT_MODULE, module)
                putExtra(INTENT_URL, url)
                putExtra(INTENT_TO_MAIN, toMain)
            })
        }
    }

    override fun onInitialize() {
        // With no module and a null or empty url there is nothing to load, so the activity shows a
        // toast and closes.
        if (module == null && (url == null || url!!.isEmpty())) {
            Toast.makeText(this, R.string.toast_load_failure, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        var targetUrl: String

        binding.apply {
            toolbar.setOnBackClickListener { onBackPressed() }

            when {
                // A module with an empty chinese title shows the logo instead of text.
                module != null && module!!.chinese.isEmpty() -> {
                    toolbar.setTitleResource(R.mipmap.ic_logo_2)
                    targetUrl = module!!.url
                }
                module != null -> {
                    toolbar.setTitleText(module!!.chinese)
                    targetUrl = module!!.url
                }
                else -> {
                    // The share button appears only for urls that contain the newspaper module's
                    // url.
                    if (url?.contains(Module.NEWSPAPER.url) == true) {
                        toolbar.setEndResource(R.mipmap.newspaper_ic_share)
                        toolbar.setOnEndClickListener { share() }
                    }
                    toolbar.setTitleResource(R.mipmap.ic_logo_2)
                    targetUrl = url ?: ""
                }
            }

            // On the agreement and policy pages, other links open in an external app
            baseWebView.setOnOverrideLoadListener {
                // Returning null leaves the load to the web view's default handling, while
                // returning true marks the link as handled by the external app.
                if ((module != Module.SERVICE_AGREEMENT && module != Module.PRIVACY_POLICY) ||
                    it?.url.toString() == Module.SERVICE_AGREEMENT.url || it?.url.toString() == Module.PRIVACY_POLICY.url
                ) return@setOnOverrideLoadListener null
                startActivity(Intent(Intent.ACTION_VIEW, it?.url))
                return@setOnOverrideLoadListener true
            }

            baseWebView.setOnFinishedListener {
                // Only MY_SCORES gets its detail params, and they are set again after every
                // finished load.
                if (module == Module.MY_SCORES) {
                    baseWebView.setDetailParams(module!!)
                }
            }
            // The bridge is added before loadUrl, so the first page's scripts can already reach
            // JSUtils under the name android.
            baseWebView.addJavascriptInterface(JSUtils(this@WebActivity), "android")
            baseWebView.loadUrl(targetUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.baseWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.baseWebView.onPause()
    }

    override fun onBackPressed() {
        if (binding.baseWebView.canGoBack()) binding.baseWebView.goBack()
        else {
            // MainActivity is started only when the web history is empty and the caller asked for
            // it, just before this activity closes.
            if (intent.getBooleanExtra(INTENT_TO_MAIN, false)) MainActivity.go(this)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.baseWebView.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to UMShareAPI so share flows started from here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun share() {
        binding.baseWebView.getNewspaperDetail {
            // The script result is taken as a JSON string literal: this first parse unwraps it
            // into raw JSON text, and the second parse maps that text to Newspaper. Any other
            // shape ends the share without a message.
            val strJson = Gson().fromJson(it, JsonElement::class.java) as? JsonPrimitive
                ?: return@getNewspaperDetail
            val newspaper = Gson().fromJson<Newspaper>(strJson.asString, object : TypeToken<Newspaper>() {}.type)
                ?: return@getNewspaperDetail
            // Shares the url the activity was launched with, not the page currently shown.
            ShareUtils.share(this, url, newspaper.thumb, newspaper.title, newspaper.description)
        }
    }

}
