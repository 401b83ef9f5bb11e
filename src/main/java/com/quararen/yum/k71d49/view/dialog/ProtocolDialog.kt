/*
 * A non-cancelable dialog that shows two links and a choice between two buttons. The links open
 * WebActivity with the service-agreement or privacy-policy module and leave the dialog open.
 * Either button runs its listener and then dismisses. Builder stores both listeners, and each show
 * call creates a new dialog, copies over whichever listeners were set, and shows it through the
 * given FragmentManager with no tag.
 */
package com.quararen.yum.k71d49.view.dialog

import androidx.fragment.app.FragmentManager
import com.lordavex.toolkit.util.click
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.DialogProtocolBinding
import com.quararen.yum.k71d49.view.activity.WebActivity

class ProtocolDialog : BaseDialog<DialogProtocolBinding>(R.layout.dialog_protocol, false) {

    private var onNegativeListener: (() -> Unit)? = null

    private var onPositiveListener: (() -> Unit)? = null

    override fun onInitialize() {
        super.onInitialize()
        binding.tvProtocol.click {
            WebActivity.go(requireContext(), Module.SERVICE_AGREEMENT)
        }
        binding.tvPrivacy.click {
            WebActivity.go(requireContext(), Module.PRIVACY_POLICY)
        }
        binding.tvNegative.click {
            // The listener runs before dismiss, so it still sees the dialog while it is attached.
            onNegativeListener?.invoke()
            dismiss()
        }
        binding.tvPositive.click {
            onPositiveListener?.invoke()
            dismiss()
        }
    }

    fun setOnNegativeListener(onNegativeListener: (() -> Unit)) {
        this.onNegativeListener = onNegativeListener
    }

    fun setOnPositiveListener(onPositiveListener: () -> Unit) {
        this.onPositiveListener = onPositiveListener
    }

    /**
     * Builder can be reused: every show call produces a separate dialog that gets the listeners
     * stored at that moment.
     */
    class Builder {

        private var onNegativeListener: (() -> Unit)? = null

        private var onPositiveListener: (() -> Unit)? = null

        fun setOnNegativeListener(onNegativeListener: (() -> Unit)): Builder {
            this.onNegativeListener = onNegativeListener
            return this
        }

        fun setOnPositiveListener(onPositiveListener: () -> Unit): Builder {
            this.onPositiveListener = onPositiveListener
            return this
        }

        fun show(fragmentManager: FragmentManager) {
            ProtocolDialog().also { dialog ->
                onNegativeListener?.also { dialog.setOnNegativeListener(it) }
                onPositiveListener?.also { dialog.setOnPositiveListener(it) }
                dialog.show(fragmentManager, null)
            }
        }

    }

}
