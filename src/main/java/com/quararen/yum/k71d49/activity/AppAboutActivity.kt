/*
 * Builds the about screen: a back button that closes it, a share action, and an
 * agreement-and-policy text with two tappable blue links. The share action puts the app name into
 * a title format and shares a fixed URL with it. Each link is a MyClickableSpan that opens
 * WebActivity for its Module and then reports the click to the analytics helper. go(context)
 * starts the screen from any Context.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.AppActivityAboutBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.util.ShareUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AppAboutActivity : BaseActivity<AppActivityAboutBinding>(R.layout.app_activity_about) {
    companion object {
        private const val SHARE_URL = "https://portal.example/app/#/guidePage"
        fun go(context: Context) {
            val intent = Intent(context, AppAboutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onInitialize() {
        binding.toolbar.setOnBackClickListener { finish() }

        AppUtils.onClick(binding.tvShare) {
            val appName = getString(R.string.app_name)
            // The share title resource is a format pattern whose placeholder receives the app
            // name.
            val title = String.format(getString(R.string.app_about_share_title), appName)
            ShareUtils.share(this, SHARE_URL, title = title)
        }

        // Characters 0..4 and 7..11 of the text are the agreement and policy links
        val spannableString =
            SpannableString(getString(R.string.app_about_agreement_policy))
        // Span ends are exclusive, so 0..4 covers characters 0 to 3; setSpan throws if the string
        // is shorter than 11 characters.
        spannableString.setSpan(MyClickableSpan(Module.SERVICE_AGREEMENT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(MyClickableSpan(Module.PRIVACY_POLICY), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(getColor(R.color.text_blue))
        spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A new span object is used because setting the same one again would move it from 0..4
        // instead of adding a second range.
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.text_blue)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreementPolicy.text = spannableString
        // Without LinkMovementMethod the TextView never forwards taps to the clickable spans.
        binding.tvAgreementPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight drawn behind a link while it is pressed.
        binding.tvAgreementPolicy.highlightColor = Color.TRANSPARENT
    }

    /**
     * Declared inner so onClick can use the enclosing activity as the Context for WebActivity.go.
     */
    private inner class MyClickableSpan(private val module: Module) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebActivity.go(this@AppAboutActivity, module)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
