/*
 * Builds a tab title whose colour shifts between a normal and a selected colour. Each colour comes
 * from the skin model when isSkin is true and from fixed hex defaults otherwise. Leaving a tab
 * sets 14 text at regular weight and entering one sets 18 bold, so the current tab stands out by
 * size and weight as well as by colour.
 */
package com.quararen.yum.k71d49.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.quararen.yum.k71d49.data.info.AppInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 默认Tab标题
 *
 * @param context   上下文
 * @param isSkin   是否换肤
 *
 */
class DefaultTabTitleView(context: Context, isSkin: Boolean = false) :
    ColorTransitionPagerTitleView(context) {
    /**
     * Lazy, so the skin is read only on first access, and that happens only when isSkin is true.
     */
    private val skinModel by lazy {
        AppInfo.skin
    }
    private val defaultNormalColorStr = "#666666"
    private val defaultSelectedColorStr = "#333333"

    init {
        // An empty, missing or unparsable textColorTab yields the default instead of throwing; the
        // selected colour below follows the same rule.
        normalColor = kotlin.runCatching {
            if (isSkin) {
                if (skinModel?.textColorTab.isNullOrEmpty()) {
                    Color.parseColor(defaultNormalColorStr)
                } else {
                    Color.parseColor(skinModel!!.textColorTab)
                }
            } else {
                Color.parseColor(defaultNormalColorStr)
            }
        }.getOrElse {
            Color.parseColor(defaultNormalColorStr)
        }
        selectedColor = kotlin.runCatching {
            if (isSkin) {
                if (skinModel?.textColorTabSelected.isNullOrEmpty()) {
                    Color.parseColor(defaultSelectedColorStr)
                } else {
                    Color.parseColor(skinModel!!.textColorTabSelected)
                }
            } else {
                Color.parseColor(defaultSelectedColorStr)
            }
        }.getOrElse {
            Color.parseColor(defaultSelectedColorStr)
        }
    }

    /**
     * The navigator calls this as the tab scrolls away. Size and typeface are set outright, not
     * scaled by leavePercent, so the switch is abrupt while the colour still fades.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        textSize = 14F
        typeface = Typeface.DEFAULT
    }

    /**
     * Mirrors onLeave: whenever any part of the tab enters, it switches at once to the larger bold
     * style.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        textSize = 18F
        typeface = Typeface.DEFAULT_BOLD
    }
}
