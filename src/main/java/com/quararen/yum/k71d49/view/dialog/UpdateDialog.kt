/*
 * A non-cancelable update prompt bound to AppInfo.newApp, with three actions. Ignore records the
 * offered versionCode in AppInfo.ignoreVersionCode and closes; the close icon either dismisses or,
 * when the version is mandatory, opens a follow-up alert. Update dismisses and then calls the
 * update listener. Exit and update listeners are set by chained calls before showing.
 */
package com.quararen.yum.k71d49.view.dialog

import androidx.appcompat.app.AlertDialog
import com.lordavex.toolkit.util.click
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.DialogUpdateBinding

class UpdateDialog : BaseDialog<DialogUpdateBinding>(R.layout.dialog_update, false) {

    private var onUpdateListener: (() -> Unit)? = null

    private var onExitListener: (() -> Unit)? = null

    override fun onInitialize() {
        super.onInitialize()
        // When AppInfo.newApp is null, ignore and negative both return early and the dialog stays
        // open.
        binding.app = AppInfo.newApp
        binding.tvIgnore.click {
            ignore()
        }
        binding.ivNegative.click {
            negative()
        }
        binding.tvUpdate.click {
            // Dismisses before calling the listener, so the listener runs with the prompt already
            // closing.
            dismiss()
            onUpdateListener?.invoke()
        }
    }

    fun setOnUpdateListener(onUpdateListener: (() -> Unit)): UpdateDialog {
        this.onUpdateListener = onUpdateListener
        return this
    }

    fun setOnExitListener(onExitListener: (() -> Unit)): UpdateDialog {
        this.onExitListener = onExitListener
        return this
    }

    private fun ignore() {
        val app = binding.app ?: return
        AppInfo.ignoreVersionCode = app.versionCode
        dismiss()
    }

    // A mandatory update can only be accepted or the app quit
    private fun negative() {
        val app = binding.app ?: return
        if (app.isMandatory) {
            // The alert is built with setCancelable(false), so the only ways out are quitting,
            // which calls the exit listener, or updating, which calls the update listener; each
            // button first dismisses this dialog.
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.tips)
                    .setMessage(R.string.dialog_update_alert_mandatory)
                    .setCancelable(false)
                    .setNegativeButton(R.string.action_quit) { _, _ ->
                        dismiss()
                        onExitListener?.invoke()
                    }
                    .setPositiveButton(R.string.dialog_update_update) { _, _ ->
                        dismiss()
                        onUpdateListener?.invoke()
                    }
                    .show()
        } else {
            dismiss()
        }
    }

}
