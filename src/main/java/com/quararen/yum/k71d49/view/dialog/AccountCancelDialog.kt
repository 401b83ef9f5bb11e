/*
 * A non-cancelable dialog that shows the user's phone number with part of it masked and collects a
 * code typed by the user. Callers chain setLength and setOnPositiveListener before showing it,
 * because both values are only read once, when onInitialize runs.
 */
package com.quararen.yum.k71d49.view.dialog

import com.lordavex.toolkit.util.click
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.DialogAccountCancelBinding

class AccountCancelDialog : BaseDialog<DialogAccountCancelBinding>(R.layout.dialog_account_cancel, false) {

    private var onPositiveListener: ((vCode: String) -> Unit)? = null

    private var length = 0

    override fun onInitialize() {
        super.onInitialize()
        // Passes the stored length to the layout's binding variable, so a later setLength call has
        // no effect on a dialog that is already built.
        binding.setLength(length)
        // Title shows the phone number with its middle digits masked
        binding.tvTitle.text = String.format(
                getString(R.string.dialog_account_cancel_title), UserInfo.user.phoneNum?.replaceRange(3..6, "****")
        )
        binding.tvNegative.click {
            dismiss()
        }
        // The entered text is passed on as-is, even when empty, and the dialog then closes.
        binding.tvPositive.click {
            onPositiveListener?.invoke(binding.etVCode.text.toString())
            dismiss()
        }
    }

    fun setLength(length: Int): AccountCancelDialog {
        this.length = length
        return this
    }

    fun setOnPositiveListener(onPositiveListener: ((vCode: String) -> Unit)): AccountCancelDialog {
        this.onPositiveListener = onPositiveListener
        return this
    }

}
