/*
 * A NestedScrollView with the same height cap from toolkit_maxHeight. Every constructor chains to
 * the three-argument one, so the attribute is always read, and onMeasure swaps in an AT_MOST spec
 * of the cap when it is positive.
 */
package com.lordavex.toolkit.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import com.lordavex.toolkit.R

class MaxScrollView : NestedScrollView {
    /**
     * 0 means no cap.
     */
    private var maxHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.Toolkit_MaxHeightView)
        maxHeight = typeArray.getDimensionPixelSize(
            R.styleable.Toolkit_MaxHeightView_toolkit_maxHeight,
            maxHeight
        )
        typeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST lets shorter content shrink below the cap, while taller content is limited to it
        // and scrolls.
        val heightSpec =
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else
                heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
