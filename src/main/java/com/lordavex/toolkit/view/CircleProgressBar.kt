/*
 * Draws a circular progress view: a filled inner disc, a ring track, a progress arc starting at
 * the top, and centred text. Colours, sizes, text, max and progress are read once from XML
 * attributes, with resource or fixed defaults when an attribute or the context is missing. The
 * max, progress and text setters store their value and call invalidate, and onDraw repaints every
 * part with one shared Paint that is reset for each part.
 */
package com.lordavex.toolkit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.lordavex.toolkit.R
import com.lordavex.toolkit.util.toPx

/**
 * 简单圆形进度条
 * 背景：中心圆形背景色和弧形背景色
 * 弧形：尺寸和颜色
 * 进度：进度值和最大值
 * 文本：文本大小和颜色
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    //完成状态，当进度值>=最大值时
    var isFinished: Boolean = false

    //画笔
    private val paint: Paint

    //文字
    private var _text: String

    //文字大小
    private var textSize = 0f

    //文字颜色
    private var textColor = 0

    //进度条最大值
    private var _max: Int = 0
    /**
     * Negative values are ignored and the old maximum is kept.
     */
    var max: Int
        get() = _max
        set(value) {
            if (value < 0) return
            _max = value
            invalidate()
        }

    //进度条当前值
    private var _progress: Int = 0
    var progress: Int
        get() = _progress
        set(value) {
            // With max 100, values such as 120 or -1 leave progress unchanged, while 100 is
            // accepted and sets isFinished to true.
            if (value < 0 || value > _max) return
            isFinished = value >= max
            _progress = value
            invalidate()
        }

    //中心圆形背景色
    private var backgroundColor = 0

    //弧形宽度
    private var arcWidth: Float = 0f

    //弧形背景色
    private var arcBackground = 0

    //弧形色
    private var arcColor = 0

    var text: String
        get() = _text
        set(value) {
            _text = value
            //invalidate()非UI线程调用View的invalidate，请使用postInvalidate()
            invalidate()
        }

    init {
        this.paint = Paint()
        paint.isAntiAlias = true
        //空安全校验
        var ta = context?.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        _text = ta?.getString(R.styleable.CircleProgressBar_android_text) ?: ""
        //自定义属性
        val defSize = context?.resources?.getDimension(R.dimen.toolkit_text_12)
            ?: 12f.toPx().toFloat()
        textSize = ta?.getDimension(R.styleable.CircleProgressBar_android_textSize, defSize)
            ?: defSize
        val defColor = context?.getColor(R.color.toolkit_text_fff) ?: Color.WHITE
        textColor = ta?.getColor(R.styleable.CircleProgressBar_android_textColor, defColor)
            ?: defColor
        val max = ta?.getInt(R.styleable.CircleProgressBar_android_max, 100) ?: 100
        // A negative max from XML becomes 0.
        _max = if (max < 0) 0 else max
        val progress = ta?.getInt(R.styleable.CircleProgressBar_android_progress, 0) ?: 0
        // Progress is clamped to max: with max 100, 150 becomes 100 and -5 becomes 0.
        _progress = when {
            progress >= 0 -> if (progress <= max) progress else max
            else -> 0
        }
        // One default colour is used both for the centre background and for the arc track.
        val bg = context?.getColor(R.color.toolkit_bg_60_000) ?: 0x60000000
        backgroundColor = ta?.getColor(R.styleable.CircleProgressBar_android_background, bg) ?: bg
        val defWidth = context?.resources?.getDimension(R.dimen.toolkit_size_5) ?: 5f.toPx().toFloat()
        arcWidth =
            ta?.getDimension(R.styleable.CircleProgressBar_toolkit_arcWidth, defWidth) ?: defWidth
        val arcC = context?.getColor(R.color.toolkit_color_fff) ?: Color.WHITE
        arcColor = ta?.getColor(R.styleable.CircleProgressBar_toolkit_arcColor, arcC) ?: arcC
        arcBackground = ta?.getColor(R.styleable.CircleProgressBar_toolkit_arcBackground, bg) ?: bg
        // The typed array is recycled after its last read and must not be used again.
        ta?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // r serves as both centre coordinates, so the layout is derived from the width only.
        val r = measuredWidth / 2f
        // Radius of the filled disc inside the ring; width 100 with arcWidth 10 gives r 50 and R
        // 40.
        val R = r - arcWidth
        //背景
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        canvas?.drawCircle(r, r, R, paint)
        //弧背景
        paint.style = Paint.Style.STROKE
        paint.color = arcBackground
        paint.strokeWidth = arcWidth
        // A stroke is centred on its path, so radius 45 with width 10 covers 40 to 50, the band
        // between the disc and the edge.
        canvas?.drawCircle(r, r, R + arcWidth / 2, paint)
        //弧
        paint.color = arcColor
        // The bounds are inset by half a stroke to keep the arc inside the view; 270 degrees is
        // the top, and progress 25 of 100 sweeps 90 degrees clockwise.
        canvas?.drawArc(
            arcWidth / 2,
            arcWidth / 2,
            measuredWidth - arcWidth / 2,
            measuredHeight - arcWidth / 2,
            270f,
            _progress * 360f / _max,
            false,
            paint
        )
        //文字
        paint.apply {
            // The paint still holds the stroke settings from the arc, so it is switched back to
            // fill before text is drawn.
            style = Paint.Style.FILL
            strokeWidth = 0f
            textSize = this@CircleProgressBar.textSize
            color = textColor
            textAlign = Paint.Align.CENTER
        }
        val fontMetrics = paint.fontMetrics
        // This centres the glyph box vertically on r: with top -14 and bottom 4, the baseline is r
        // + 5.
        val baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + r
        canvas?.drawText(_text, r, baseline, paint)
    }
}
