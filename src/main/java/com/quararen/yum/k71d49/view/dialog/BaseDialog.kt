/*
 * A base class for the app's binding dialogs that forwards the layout and the mIsCancelable flag
 * to its parent and, while AppInfo.isSilenceMode is set, passes the dialog's view to
 * AppUtils.setGray.
 */
package com.quararen.yum.k71d49.view.dialog

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.lordavex.toolkit.dialog.BaseBindingDialogFragment
import com.lordavex.toolkit.util.AppUtils
import com.quararen.yum.k71d49.data.info.AppInfo

abstract class BaseDialog<VB : ViewBinding>(@LayoutRes layoutID: Int, mIsCancelable: Boolean? = null) : BaseBindingDialogFragment<VB>(layoutID, mIsCancelable) {

    override fun onInitialize() {
        if (AppInfo.isSilenceMode) {
            AppUtils.setGray(view)
        }
    }

}
