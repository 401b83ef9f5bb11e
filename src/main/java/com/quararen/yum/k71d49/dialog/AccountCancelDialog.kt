/*
 * Shows a dialog that asks for a verification code before account cancellation, with the user's
 * phone number partly masked in the title. Callers set the code length and the confirm callback
 * before the view initializes; the length goes into the binding, and the typed code is passed to
 * the callback before the dialog closes.
 */
package com.quararen.yum.k71d49.dialog

import android.annotation.SuppressLint
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.DialogAccountCancelBinding
import com.quararen.yum.k71d49.util.AppUtils

class AccountCancelDialog : BaseDialog<DialogAccountCancelBinding>(R.layout.dialog_account_cancel, false) {

    private var length = 0

    @SuppressLint("StringFormatMatches")
    override fun onInitialize() {
        super.onInitialize()
        binding.length = length
        binding.tvTitle.text = String.format(
            getString(R.string.dialog_account_cancel_title),
            UserInfo.user.phoneNum?.replaceRange(3..6, "****")
        )

        AppUtils.onClick(binding.tvNegative) {
            dismiss()
        }

        AppUtils.onClick(binding.tvPositive) {
            onPositiveListener?.invoke(binding.etVCode.text.toString())
            dismiss()
        }
    }

    private var onPositiveListener: ((code: String) -> Unit)? = null
    fun setLength(length: Int) = apply { this.length = length }
    fun setOnPositiveListener(onPositiveListener: (code: String) -> Unit) =
        apply { this.onPositiveListener = onPositiveListener }
}
