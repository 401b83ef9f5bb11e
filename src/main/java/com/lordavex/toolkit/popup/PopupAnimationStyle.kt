package com.lordavex.toolkit.popup

import com.lordavex.toolkit.R

/**
 * Animation styles for popups
 * 弹出窗动画类型
 */
enum class PopupAnimationStyle(val resId: Int) {
    /**
     * resId is a style resource applied as the popup's animationStyle.
     */
    CENTER(R.style.ToolkitCenterPopupAnimation), BOTTOM(R.style.ToolkitBottomPopupAnimation)
}
