/*
 * Offers the newer app version held in AppInfo.newApp, with ignore, close and update actions.
 * Ignoring stores that version code in AppInfo.ignoreVersionCode. Closing a mandatory version
 * opens a second, non-cancelable alert with two choices: quit, which dismisses and runs the exit
 * callback, or update, which dismisses and runs the update callback. Both alert taps are reported
 * to the Sensors Data tracker.
 */
package com.quararen.yum.k71d49.dialog

import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.DialogUpdateBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UpdateDialog : BaseDialog<DialogUpdateBinding>(R.layout.dialog_update, false) {

    @CallSuper
    override fun onInitialize() {
        super.onInitialize()
        binding.app = AppInfo.newApp
        AppUtils.onClick(binding.tvIgnore) {
            ignore()
        }
        AppUtils.onClick(binding.ivNegative) {
            negative()
        }
        AppUtils.onClick(binding.tvUpdate) {
            // The dialog is dismissed before the update callback runs, the reverse of the order in
            // AccountCancelDialog.
            dismiss()
            onUpdateListener?.invoke()
        }
    }

    private var onUpdateListener: (() -> Unit)? = null

    fun setOnUpdateListener(onUpdateListener: () -> Unit) = apply {
        this.onUpdateListener = onUpdateListener
    }

    private var onExitListener: (() -> Unit)? = null

    fun setOnExitListener(onExitListener: () -> Unit) = apply {
        this.onExitListener = onExitListener
    }

    private fun ignore() {
        // If no app is bound, the elvis return leaves both the stored code and the dialog
        // untouched.
        AppInfo.ignoreVersionCode = binding.app?.versionCode ?: return
        dismiss()
    }

    private fun negative() {
        val app = binding.app ?: return
        if (app.isMandatory) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tips)
                .setMessage(R.string.dialog_update_alert_mandatory)
                .setCancelable(false)
                .setNegativeButton(R.string.action_quit) { di, i ->
                    dismiss()
                    onExitListener?.invoke()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setPositiveButton(R.string.dialog_update_update) { di, i ->
                    dismiss()
                    onUpdateListener?.invoke()
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .show()
        } else dismiss()
    }
}
