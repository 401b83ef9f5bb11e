/*
 * Shows the pending new app version from AppInfo.newApp and starts UpdateService to download it.
 * The activity registers with EventBus in onInitialize and unregisters in onDestroy. In between,
 * sticky UpdateEvents set the isDownloading binding, which the update button checks.
 */
package com.quararen.yum.k71d49.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import com.lordavex.toolkit.util.click
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.event.UpdateEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.AppActivityUpdateBinding
import com.quararen.yum.k71d49.service.UpdateService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppUpdateActivity : BaseActivity<AppActivityUpdateBinding>(R.layout.app_activity_update, preCheckPermissionArray = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

    companion object {
        fun go(context: Context?) = context?.startActivity(Intent(context, AppUpdateActivity::class.java))
    }

    override fun onInitialize() {
        EventBus.getDefault().register(this)

        binding.app = AppInfo.newApp

        binding.toolbar.setOnBackClickListener {
            finish()
        }

        binding.tvUpdate.click {
            // Ignores taps while a download is in progress; a null flag counts as not downloading.
            if (binding.isDownloading == true) return@click

            UpdateService.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last UpdateEvent is delivered on register, so a
     * reopened screen reflects an ongoing download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updateState(event: UpdateEvent) {
        // Action 0 marks downloading; any other action clears the flag and re-enables starting the
        // service.
        binding.isDownloading = event.action == 0
    }
}
