/*
 * Shows a full-screen, focusable PopupWindow built from a layout resource, dimming the screen and
 * tinting the status and navigation bars to match while it is up. The original bar colors are read
 * before init recolors them, and dismiss writes them back. Subclasses can also show one progress
 * dialog at a time through the protected helpers.
 */
package com.lordavex.toolkit.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lordavex.toolkit.R

/**
 * Base class for popup windows
 * 弹出窗基类
 */
abstract class BasePopup(
    private val activity: Activity,
    private val layoutId: Int,
    private val style: PopupAnimationStyle? = null,
    private val bottomColor: Int? = null,
    private val backgroundColor: Int = Color.BLACK and 0x60000000
) : PopupWindow() {

    /**
     * Property initializers run before init, so these hold the bar colors from before the popup
     * changed them.
     */
    private var statusBarBackgroundColor: Int = activity.window.statusBarColor
    private var navigationBarBackgroundColor: Int = activity.window.navigationBarColor

    private var progressDialog: AlertDialog? = null

    init {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // With the default, Color.BLACK (0xFF000000) and 0x60000000 gives 0x60000000, black at
        // alpha 0x60. The bars are recolored here at construction, not only in show.
        activity.window.statusBarColor = backgroundColor
        activity.window.navigationBarColor = bottomColor ?: backgroundColor

        // Inside also and apply, width, height, focus, background and animationStyle resolve to
        // this PopupWindow, not to the inflated view.
        contentView = View.inflate(activity, layoutId, null).also {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isFocusable = true
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(backgroundColor))
        }.apply {
            style?.let {
                animationStyle = it.resId
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = statusBarBackgroundColor
        activity.window.navigationBarColor = navigationBarBackgroundColor
    }

    open fun show() {
        activity.window.statusBarColor = backgroundColor
        activity.window.navigationBarColor = bottomColor ?: backgroundColor
        showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * A null msg does nothing. A visible dialog only gets its text replaced, keeping its layout
     * and cancel listener. A dismissed or never-created dialog is rebuilt, using the text layout
     * only for a non-empty message and cancelable only when onCanceled is given.
     */
    protected fun showProgressDialog(msg: String? = "", onCanceled: (() -> Unit)? = null) {
        if (msg == null) return
        progressDialog?.let {
            if (it.isShowing) {
                if (msg.isNotEmpty()) it.findViewById<TextView>(R.id.progress_dialog_tv)?.text = msg
            } else {
                progressDialog = AlertDialog.Builder(activity, R.style.ToolkitProgressDialog)
                    .setView(if (msg.isNotEmpty()) R.layout.toolkit_dialog_progress else R.layout.toolkit_progress_dialog)
                    .setCancelable(onCanceled != null)
                    .apply {
                        onCanceled?.let { setOnCancelListener { onCanceled() } }
                    }.show()
                if (msg.isNotEmpty()) progressDialog?.findViewById<TextView>(R.id.progress_dialog_tv)?.text = msg
            }
        } ?: kotlin.run {
            progressDialog = AlertDialog.Builder(activity, R.style.ToolkitProgressDialog)
                .setView(if (msg.isNotEmpty()) R.layout.toolkit_dialog_progress else R.layout.toolkit_progress_dialog)
                .setCancelable(onCanceled != null)
                .apply {
                    onCanceled?.let { setOnCancelListener { onCanceled() } }
                }.show()
            if (msg.isNotEmpty()) progressDialog?.findViewById<TextView>(R.id.progress_dialog_tv)?.text = msg
        }
    }

    /**
     * Returns null when no dialog was ever created. The dismissed dialog stays stored, so the next
     * showProgressDialog finds it not showing and builds a new one.
     */
    protected fun dismissProgressDialog(): Unit? {
        return progressDialog?.dismiss()
    }

}
