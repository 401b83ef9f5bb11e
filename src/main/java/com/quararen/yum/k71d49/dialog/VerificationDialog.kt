/*
 * Shows a slide-bar check that runs the caller's callback and then closes once the slide
 * completes. The listener must be set before initialization, because the slide bar is wired only
 * if one exists at that time.
 */
package com.quararen.yum.k71d49.dialog

import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.DialogVerificationBinding

class VerificationDialog : BaseDialog<DialogVerificationBinding>(R.layout.dialog_verification) {

    override fun onInitialize() {
        super.onInitialize()
        onCompletedListener?.let {
            binding.slideBar.setOnCompletedListener {
                it.invoke()
                dismiss()
            }
        }
    }

    private var onCompletedListener: (() -> Unit)? = null
    fun setOnCompletedListener(onCompletedListener: () -> Unit) = apply {
        this.onCompletedListener = onCompletedListener
    }
}
