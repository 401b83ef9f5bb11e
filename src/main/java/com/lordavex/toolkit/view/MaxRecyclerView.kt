/*
 * A RecyclerView whose height can be capped by the toolkit_maxHeight attribute. When the cap is
 * positive, measuring replaces the parent's height spec with an AT_MOST spec of the cap.
 */
package com.lordavex.toolkit.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.toolkit.R

/**
 * 限制最高的RecyclerView
 * 目标：解决recyclerView限制最高的需求
 * 原理：通过测量最大高度，返回测量值
 * 应用：设置最大高度即可
 */
class MaxRecyclerView : RecyclerView {
    /**
     * 0, also the attribute default, means no cap.
     */
    private var maxHeight: Int = 0

    /**
     * This constructor goes straight to super, so the attribute is never read and no cap applies.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Toolkit_MaxHeightView)
        maxHeight = ta.getDimensionPixelSize(
            R.styleable.Toolkit_MaxHeightView_toolkit_maxHeight,
            maxHeight
        )
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a 300 px cap, 500 px of content is measured at 300 and scrolls, while 200 px stays
        // at 200; the parent's own height limit is not used here.
        val heightSpec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(
            maxHeight,
            MeasureSpec.AT_MOST
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
