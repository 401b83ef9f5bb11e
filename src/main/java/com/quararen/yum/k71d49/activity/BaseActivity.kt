/*
 * Base activity that forwards its layout, optional status bar value and required permissions
 * unchanged to BaseBindingActivity, and adds shared helpers for its subclasses. Runtime
 * permissions are requested through RxPermissions, which reports one combined outcome to optional
 * granted or denied callbacks. Results are shown in a simple message dialog, and status bar font
 * colour is switched with ImmersionBar.
 */
package com.quararen.yum.k71d49.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.lordavex.toolkit.activity.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.quararen.yum.k71d49.R
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * The vararg permissions are spread with * so the superclass receives them as separate arguments,
 * not as one array.
 */
abstract class BaseActivity<VB : ViewBinding> constructor(
    @LayoutRes private val layoutID: Int,
    private val statusBar: Int? = null,
    private vararg val permissions: String
) : BaseBindingActivity<VB>(layoutID, statusBar, *permissions) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun requestPermissions(
        permissions: Array<String>,
        onDenied: (() -> Unit)? = null,
        onGranted: (() -> Unit)? = null
    ) {
        val rxP = RxPermissions(this)
        // requestEachCombined emits a single result for the whole array: granted only if every
        // permission was granted, rationale if any denied one can still be asked again, and
        // otherwise at least one was denied permanently.
        rxP.requestEachCombined(*permissions).subscribe { permission ->
            when {
                permission.granted -> {
                    // Both callbacks are optional, so a null callback makes that outcome do
                    // nothing.
                    onGranted?.invoke()
                }
                permission.shouldShowRequestPermissionRationale -> {
                    onDenied?.invoke()
                }
                else -> {
                    // Denied permanently: offer to open the app's system settings page
                    AlertDialog.Builder(this).setTitle(R.string.tips)
                        .setMessage(R.string.permission_denied_never)
                        .setNegativeButton(R.string.negative) { _, _ ->
                            onDenied?.invoke()
                        }
                        .setPositiveButton(R.string.positive) { _, _ ->
                            val uri = Uri.parse("package:$packageName")
                            // Choosing the positive button only opens the app's details page in
                            // system settings and calls neither callback, so the caller gets no
                            // result on this path.
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri
                                )
                            )
                        }
                        .show()
                }
            }
        }
    }

    fun showResult(@StringRes resId: Int) {
        // Resolves the string resource and uses the String overload, so both overloads show the
        // same dialog.
        showResult(getString(resId))
    }

    fun showResult(msg: String) {
        val dialog = AlertDialog.Builder(this).setMessage(msg)
            .setPositiveButton(R.string.positive, null)
        dialog.show()
    }

    /**
     * reset() clears earlier ImmersionBar settings first, so true returns to the default font and
     * false applies only the dark status bar font, without earlier calls building up.
     */
    protected fun setStatusBar(isLight: Boolean) {
        if (isLight) {
            ImmersionBar.with(this)
                .reset()
                .init()
        } else {
            ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(true)
                .init()
        }

    }
}
