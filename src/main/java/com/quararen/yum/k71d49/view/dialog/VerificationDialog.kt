/*
 * A dialog whose slide bar, once completed, calls a caller-supplied callback and then closes.
 * Unlike the other dialogs it passes no cancelable flag, so the base default applies.
 */
package com.quararen.yum.k71d49.view.dialog

import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.DialogVerificationBinding

class VerificationDialog : BaseDialog<DialogVerificationBinding>(R.layout.dialog_verification) {

    private var onCompletedListener: (() -> Unit)? = null

    override fun onInitialize() {
        super.onInitialize()
        // The slide bar is only wired when a listener was set before onInitialize; otherwise
        // completing the slide neither calls anything nor closes the dialog.
        onCompletedListener?.also {
            binding.slideBar.setOnCompletedListener {
                it()
                dismiss()
            }
        }
    }

    fun setOnCompletedListener(onCompletedListener: () -> Unit): VerificationDialog {
        this.onCompletedListener = onCompletedListener
        return this
    }

}
