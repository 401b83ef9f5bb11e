/*
 * Shows a detail page in a web view for the id passed to go(). It loads the module's page and,
 * once loading finishes, hands the page the module and that id. The web view follows the activity
 * through resume, pause and destroy, and the back action steps through web history before leaving
 * the screen.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.FindActivityRevelationDetailBinding
import com.quararen.yum.k71d49.util.setDetailParams

@Suppress("unused")
class FindRevelationDetailActivity : BaseActivity<FindActivityRevelationDetailBinding>(R.layout.find_activity_revelation_detail) {

    /**
     * Read lazily from the launch intent; a missing extra becomes an empty string.
     */
    private val id by lazy { intent.getStringExtra(INTENT_ID) ?: "" }

    companion object {
        private const val INTENT_ID = "ID"
        /**
         * When context is null nothing is started and the call returns null.
         */
        fun go(context: Context?, id: String) = context?.let {
            context.startActivity(Intent(context, FindRevelationDetailActivity::class.java)
                .also { it.putExtra(INTENT_ID, id) })
        }
    }

    override fun onInitialize() {
        binding.toolbar.setOnBackClickListener { onBackPressed() }
        // The listener is registered before loadUrl, so it is already in place when the first load
        // finishes.
        binding.baseWebView.setOnFinishedListener { binding.baseWebView.setDetailParams(Module.FIND_REVELATION_DETAIL, id) }
        binding.baseWebView.textZoom = UserInfo.textSize
        binding.baseWebView.loadUrl(Module.FIND_REVELATION_DETAIL.url)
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

    /**
     * The toolbar back button also lands here, so it too walks back through web history before
     * closing the screen.
     */
    override fun onBackPressed() {
        if (binding.baseWebView.canGoBack()) binding.baseWebView.goBack()
        else super.onBackPressed()
    }

}
