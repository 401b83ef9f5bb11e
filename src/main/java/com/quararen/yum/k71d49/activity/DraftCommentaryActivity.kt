/*
 * Hosts a web view that loads the draft-commentary module page and hands that page the draft id
 * from the launch intent through setDetailParams once loading finishes. Back presses, from the
 * toolbar or the system, step back through web history before leaving the activity.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.ActivityWebBinding
import com.quararen.yum.k71d49.util.setDetailParams

class DraftCommentaryActivity : BaseActivity<ActivityWebBinding>(R.layout.activity_web) {
    /**
     * Intent 传入的 id
     */
    private val id by lazy { intent.getStringExtra("Id") ?: "" }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.baseWebView.setDetailParams(Module.DRAFT_COMMENTARY, id)
        }
    }


    companion object {
        /**
         * 跳转
         */
        fun go(context: Context, id: String) {
            val intent = Intent(context, DraftCommentaryActivity::class.java)
            // The key "Id" must match the one the lazy id reads.
            intent.putExtra("Id", id)
            context.startActivity(intent)
        }
    }

    override fun onInitialize() {
        binding.toolbar.setTitleText(getString(R.string.draft_title_commentary))
        binding.toolbar.setOnBackClickListener {
            onBackPressed()
        }

        // Runs after each finished page load, so module and id are sent again on every reload or
        // navigation; id is empty if the intent lacked the extra.
        binding.baseWebView.setOnFinishedListener {
            binding.baseWebView.setDetailParams(Module.DRAFT_COMMENTARY, id)
        }
        binding.baseWebView.loadUrl(Module.DRAFT_COMMENTARY.url)
    }

    override fun onBackPressed() {
        // Consumes the back press while web history remains; only at the first page does the
        // activity itself handle it.
        if (binding.baseWebView.canGoBack()) {
            binding.baseWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
