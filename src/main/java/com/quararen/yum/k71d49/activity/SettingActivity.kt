/*
 * Shows a settings screen that binds the text-size selector and the notification switch to values
 * in UserInfo and writes each change straight back. Turning the switch on or off also resumes or
 * stops push delivery. The cache entry shows a unit-formatted size, and clearing it is confirmed
 * first and refreshed afterwards. The update entry checks AppInfo.newApp, and sign-out asks for
 * confirmation, then calls the view model. Each confirmed action keeps a progress dialog open
 * until its callback runs.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.clearCache
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.getCacheSize
import com.lordavex.toolkit.util.getUnit
import com.lordavex.toolkit.util.showToast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.AppActivitySettingBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SettingActivity : BaseActivity<AppActivitySettingBinding>(R.layout.app_activity_setting) {

    private val viewModel: AppViewModel by viewModels()

    override fun onInitialize() {
        SensorsHelper.set()
        binding.toolbar.setOnBackClickListener { finish() }
        // The stored size is applied before the listener is attached, so this first selection is
        // not written back to UserInfo.
        binding.textSizeSelector.setSelected(UserInfo.textSize)
        binding.textSizeSelector.setOnSizeChangeListener { size ->
            UserInfo.textSize = size
        }
        // The switch is set before its listener exists, so opening the screen does not call
        // resumePush or stopPush.
        binding.switchCompat.isChecked = UserInfo.isNotice
        binding.switchCompat.setOnCheckedChangeListener { switch, isChecked ->
            UserInfo.isNotice = isChecked
            if (isChecked) {
                JPushInterface.resumePush(this)
            } else {
                JPushInterface.stopPush(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(switch)
        }
        binding.tvAccountSecurity.click { AppAccountSecurityActivity.go(this) }
        binding.cache = getCacheSize().getUnit()
        // The label and its value share one handler, so tapping either one clears the cache.
        binding.tvCacheTab.click { clearCache() }
        binding.tvCache.click { clearCache() }
        binding.tvUpdateTab.click { checkUpdate() }
        binding.tvUpdate.click { checkUpdate() }
        binding.tvSignOut.click { loginAnonymously() }
    }

    private fun checkUpdate() {
        val newApp = AppInfo.newApp
        // A missing update record and a record not flagged as new are treated alike: both show the
        // no-update toast.
        if (newApp == null || !newApp.isNew) {
            getString(R.string.mine_setting_toast_no_update).showToast()
            return
        }
        AppUpdateActivity.go(this)
    }

    private fun clearCache() {
        // Nothing to clear when the cache is already empty
        if (binding.cache == 0L.getUnit()) return
        showAlert(R.string.mine_setting_alert_cache, onPositiveListener = {
            showProgressDialog()
            clearCache {
                // The dialog is dismissed before branching, so it closes on success and on
                // failure; on success the size is read again rather than assumed to be zero.
                dismissProgressDialog()
                if (it) {
                    binding.cache = getCacheSize().getUnit()
                } else {
                    getString(R.string.toast_action_failure).showToast()
                }
            }
        })
    }

    private fun loginAnonymously() {
        showAlert(R.string.login_alert_logout, onPositiveListener = {
            showProgressDialog(R.string.text_logging_out)
            viewModel.loginOut {
                dismissProgressDialog()
                // The screen closes only when logout succeeds; on failure it stays open and shows
                // a toast.
                if (it.isSuccessful) {
                    SensorsHelper.logout()
                    finish()
                } else {
                    ToastUtils.show(R.string.login_toast_logout_failure)
                }
            }
        })
    }

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
