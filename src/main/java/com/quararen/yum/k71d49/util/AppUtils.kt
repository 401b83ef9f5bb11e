/*
 * View helpers for throttled clicks, greyscale rendering and dp/px conversion, using the
 * application context's display density; each extension has a @JvmName twin for Java callers.
 */
package com.quararen.yum.k71d49.util

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import com.quararen.yum.k71d49.TheApplication
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object AppUtils {

    /**
     * 点击事件
     * @param action 处理事件
     */
    fun View?.onClick(action: () -> Unit) {
        // A null view is ignored; throttleFirst passes the first click and drops any others within
        // the next second.
        this?.let {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { action() }
        }
    }

    @JvmName("onClickView")
    fun onClick(view: View?, action: () -> Unit) = view.onClick(action)

    /**
     * 将View变为灰色
     * @param isClosed 是否关闭该功能
     */
    fun View?.toGray(isClosed: Boolean = false) {
        if (this == null) return
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        // isClosed = true clears the grey paint but keeps the hardware layer.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, if (isClosed) null else paint)
    }

    @JvmName("toGrayView")
    fun toGray(view: View?, isClosed: Boolean = false) = view.toGray(isClosed)

    /**
     * 将dp转换为px
     */
    fun Float.toPx(): Int {
        if (this <= 0) return 0
        // Rounds up: 10f at density 2.75 gives 27.5, returned as 28; zero or negative input gives
        // 0.
        return ceil(this * TheApplication.context.resources.displayMetrics.density).toInt()
    }

    @JvmName("toPxValue")
    fun toPx(value: Float) = value.toPx()

    /**
     * 将px转换为dp
     */
    fun Int.toDp(): Float {
        if (this <= 0) return 0f
        // Also rounds up but stays a Float: 10 px at density 2.75 gives 3.64, returned as 4.0.
        return ceil(this / TheApplication.context.resources.displayMetrics.density)
    }

}
