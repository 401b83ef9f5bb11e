/*
 * Groups stateless display helpers in a companion object: a grayscale filter for views, the status
 * bar height, the screen density and the full window size in pixels.
 */
package com.lordavex.toolkit.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.util.DisplayMetrics
import android.view.View

/**
 * Utility methods
 * 应用工具类
 */
class AppUtils {

    companion object {

        /**
         * Standard Android density buckets in dpi, from mdpi (160) to xxxhdpi (640), comparable
         * with what getDensityDpi returns.
         */
        const val DENSITY_M = 160
        const val DENSITY_H = 240
        const val DENSITY_XH = 320
        const val DENSITY_XXH = 480
        const val DENSITY_XXXH = 640

        /**
         * Converts to grayscale
         * 变灰
         */
        fun setGray(view: View?) {
            if (view == null) return
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            // Saturation 0 maps every pixel to its gray level. Drawing the view through a hardware
            // layer with this paint applies the filter to the view and all its children.
            colorMatrix.setSaturation(0f)
            val filter: ColorFilter = ColorMatrixColorFilter(colorMatrix)
            paint.setColorFilter(filter)
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        /**
         * 获取状态栏高度
         */
        fun getStatusBarHeight(context: Context): Int {
            val resources: Resources = context.getResources()
            // getIdentifier returns 0 when the framework has no such dimen, so 0 is returned
            // instead of throwing.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

        fun getDensityDpi(context: Context): Int {
            return context.resources.displayMetrics.densityDpi
        }

        fun getActualWidth(activity: Activity): Int = with(activity.window) {
            // From API 30 this is the current window's bounds, which in split-screen can be
            // smaller than the display. Earlier versions read the real display size, including the
            // system bar areas.
            if (Build.VERSION.SDK_INT >= 30) {
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(dm)
                dm.widthPixels
            }
        }

        fun getActualHeight(activity: Activity): Int = with(activity.window) {
            if (Build.VERSION.SDK_INT >= 30) {
                windowManager.currentWindowMetrics.bounds.height()
            } else {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(dm)
                dm.heightPixels
            }
        }

    }

}
