/*
 * Shows short or long toasts for text or string resources through one Context stored by init. init
 * must run before any show call.
 */
package com.lordavex.toolkit.util

import android.content.Context
import android.widget.Toast
import kotlin.UninitializedPropertyAccessException

object ToastUtils {
    private val exception = UninitializedPropertyAccessException("ToastUtils未初始化")

    private var context: Context? = null

    internal fun init(context: Context) {
        ToastUtils.context = context
    }

    fun show(msg: String?, isLong: Boolean = false) {
        context ?: throw exception
        // The line above throws if init was never called. Null or empty text is dropped here,
        // because && only evaluates return when the check is true.
        msg.isNullOrEmpty() && return
        Toast.makeText(
            context,
            msg,
            if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    fun show(resID: Int, isLong: Boolean = false) {
        context ?: throw exception
        show(context!!.getString(resID), isLong)
    }
}

fun String?.showToast(isLong: Boolean = false) = ToastUtils.show(this, isLong)

fun Int.showToast(isLong: Boolean = false) = ToastUtils.show(this, isLong)
