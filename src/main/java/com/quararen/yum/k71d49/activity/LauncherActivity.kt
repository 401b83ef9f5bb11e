/*
 * Gates startup on the stored agreement flag: when it is unset, a dialog either closes this screen
 * or records the version code and runs third-party setup before continuing.
 */
package com.quararen.yum.k71d49.activity

import androidx.activity.viewModels
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.TheApplication
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.ActivityLauncherBinding
import com.quararen.yum.k71d49.dialog.ProtocolDialog
import com.quararen.yum.k71d49.viewmodel.AppViewModel

class LauncherActivity : BaseActivity<ActivityLauncherBinding>(
    R.layout.activity_launcher
) {

    private val viewModel: AppViewModel by viewModels()

    override fun onInitialize() {
        if (AppInfo.isProtocolAgreed) onProtocolAgreed()
        else ProtocolDialog
            .Builder()
            .setOnNegativeListener { finish() }
            .setOnPositiveListener {
                AppInfo.protocolVersionCode = 93
                TheApplication.initThird()
                onProtocolAgreed()
            }
            .show(supportFragmentManager)
    }

    /**
     * The next screen is chosen only in the getAds callback: a null result opens MainActivity,
     * otherwise AdActivity receives it, and finish then removes this screen from the back stack.
     */
    private fun onProtocolAgreed() {
        viewModel.refreshToken()
        viewModel.getPublicKey()
        viewModel.getAds {
            if (it == null) MainActivity.go(this)
            else AdActivity.go(this, it)
            finish()
        }
    }

}
