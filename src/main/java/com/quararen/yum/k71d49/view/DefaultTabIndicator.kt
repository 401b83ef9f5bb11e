/*
 * Builds a fixed-size rounded line indicator for a MagicIndicator tab bar, coloured from the
 * skin's colorIndicator when isSkin is true and from a default hex colour otherwise. Any failure
 * while reading or parsing the skin colour falls back to that same default.
 */
package com.quararen.yum.k71d49.view

import android.content.Context
import android.graphics.Color
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.util.AppUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 默认Tab指示器
 *
 * @param context   上下文
 * @param isSkin   是否换肤
 *
 */
class DefaultTabIndicator(context: Context, isSkin: Boolean = false) : LinePagerIndicator(context) {
    /**
     * Read lazily, so the skin is only fetched on first access, and that only happens when isSkin
     * is true.
     */
    private val skinModel by lazy {
        AppInfo.skin
    }
    private val defaultColorStr = "#DA251D"

    init {
        mode = MODE_EXACTLY
        lineWidth = AppUtils.toPx(20F).toFloat()
        lineHeight = AppUtils.toPx(4F).toFloat()
        roundRadius = AppUtils.toPx(360F).toFloat()
        // runCatching covers both a missing skin reached through skinModel!! and an unparsable
        // string, since Color.parseColor throws on bad input; either way the default colour is
        // used.
        colors = kotlin.runCatching {
            if (isSkin) {
                if (skinModel?.colorIndicator.isNullOrEmpty()) {
                    Color.parseColor(defaultColorStr)
                } else {
                    Color.parseColor(skinModel!!.colorIndicator)
                }
            } else {
                Color.parseColor(defaultColorStr)
            }
        }.getOrElse {
            Color.parseColor(defaultColorStr)
        }
    }
}
