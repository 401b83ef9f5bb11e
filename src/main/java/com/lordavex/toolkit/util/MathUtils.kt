/*
 * Converts between dp and pixels using the display density of the Context passed to init; both
 * conversions throw the one shared exception until init has run, and zero or negative input
 * returns 0.
 */
package com.lordavex.toolkit.util

import android.content.Context
import kotlin.UninitializedPropertyAccessException

/**
 * dp和px互相转换
 */
object MathUtils {

    private var context: Context? = null
    private val exception = UninitializedPropertyAccessException("MathUtils未初始化")

    /**
     * 初始化
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        this.context = context
    }

    /**
     * dp转像素
     */
    fun dp2Px(value: Float) = context?.let {
        // The added 0.5 rounds to nearest: 10.5 dp at density 3.0 gives 31.5 + 0.5, so 32 px.
        if (value <= 0.0f) {
            return 0
        }
        (value * it.resources.displayMetrics.density + 0.5f).toInt()
    } ?: throw exception

    /**
     * 像素转dp
     */
    fun px2Dp(value: Int) = context?.let {
        if (value <= 0) {
            return 0.0f
        }
        value / it.resources.displayMetrics.density
    } ?: throw exception
}

/**
 * dp转像素px
 */
fun Float.toPx() = MathUtils.dp2Px(this)

/**
 * 像素px转dp
 */
fun Int.toDp() = MathUtils.px2Dp(this)
