/*
 * Base for the app's binding dialogs: it passes the layout and cancelable flag to the toolkit
 * fragment and grays the dialog view in silence mode, so subclasses must call super.onInitialize.
 */
package com.quararen.yum.k71d49.dialog

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.lordavex.toolkit.dialog.BaseBindingDialogFragment
import com.lordavex.toolkit.util.AppUtils
import com.quararen.yum.k71d49.data.info.AppInfo

abstract class BaseDialog<VB : ViewBinding>(@LayoutRes layoutID: Int, mIsCancelable: Boolean? = null) :
    BaseBindingDialogFragment<VB>(layoutID, mIsCancelable) {

    @CallSuper
    override fun onInitialize() {
        if (AppInfo.isSilenceMode) {
            AppUtils.setGray(view)
        }
    }
}
