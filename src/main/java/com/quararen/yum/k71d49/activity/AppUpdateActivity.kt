/*
 * Shows details of AppInfo.newApp and starts UpdateService when the update button is tapped,
 * tracking download state from sticky UpdateEvents.
 */
package com.quararen.yum.k71d49.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.event.UpdateEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.AppActivityUpdateBinding
import com.quararen.yum.k71d49.service.UpdateService
import com.quararen.yum.k71d49.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppUpdateActivity : BaseActivity<AppActivityUpdateBinding>(
    R.layout.app_activity_update,
    permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
) {

    companion object {
        fun go(context: Context?) =
            context?.startActivity(Intent(context, AppUpdateActivity::class.java))
    }

    override fun onInitialize() {
        // Registering here delivers any existing sticky UpdateEvent at once, so a download already
        // in progress is reflected on reopening; onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.app = AppInfo.newApp
        binding.toolbar.setOnBackClickListener { finish() }
        AppUtils.onClick(binding.tvUpdate) {
            // Prevents starting the service again while a download is reported as running.
            if (binding.isDownloading == true) return@onClick
            UpdateService.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updateState(event: UpdateEvent) {
        // Only action 0 marks downloading; any other action clears the flag and allows starting
        // again.
        binding.isDownloading = event.action == 0
    }

}
