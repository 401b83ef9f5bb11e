/*
 * Presents the service agreement and privacy policy prompt: two links open each document in
 * WebActivity, while the negative and positive buttons run their optional callbacks and then close
 * the dialog. The nested Builder holds the callbacks before any dialog exists, then creates one,
 * copies across only the callbacks that were set and shows it with a null tag.
 */
package com.quararen.yum.k71d49.dialog

import androidx.fragment.app.FragmentManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.DialogProtocolBinding
import com.quararen.yum.k71d49.util.AppUtils

class ProtocolDialog : BaseDialog<DialogProtocolBinding>(R.layout.dialog_protocol, false) {

    override fun onInitialize() {
        super.onInitialize()
        // Link taps start WebActivity without dismissing, so the prompt stays open underneath.
        AppUtils.onClick(binding.tvProtocol) {
            WebActivity.go(requireContext(), Module.SERVICE_AGREEMENT)
        }
        AppUtils.onClick(binding.tvPrivacy) {
            WebActivity.go(requireContext(), Module.PRIVACY_POLICY)
        }
        AppUtils.onClick(binding.tvNegative) {
            onNegativeListener?.invoke()
            dismiss()
        }
        AppUtils.onClick(binding.tvPositive) {
            onPositiveListener?.invoke()
            dismiss()
        }
    }

    private var onNegativeListener: (() -> Unit)? = null
    private var onPositiveListener: (() -> Unit)? = null

    fun setOnNegativeListener(onNegativeListener: () -> Unit) {
        this.onNegativeListener = onNegativeListener
    }

    fun setOnPositiveListener(onPositiveListener: () -> Unit) {
        this.onPositiveListener = onPositiveListener
    }

    class Builder {
        private var onNegativeListener: (() -> Unit)? = null
        private var onPositiveListener: (() -> Unit)? = null

        fun setOnNegativeListener(onNegativeListener: () -> Unit) =
            apply {
                this.onNegativeListener = onNegativeListener
            }

        fun setOnPositiveListener(onPositiveListener: () -> Unit) =
            apply {
                this.onPositiveListener = onPositiveListener
            }

        /**
         * A builder that was given no callbacks still shows a working dialog whose buttons only
         * dismiss it.
         */
        fun show(fragmentManager: FragmentManager) {
            val dialog = ProtocolDialog()
            onNegativeListener?.let { dialog.setOnNegativeListener(it) }
            onPositiveListener?.let { dialog.setOnPositiveListener(it) }
            dialog.show(fragmentManager, null)
        }
    }
}
