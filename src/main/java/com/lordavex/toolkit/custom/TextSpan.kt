/*
 * Draws a span of text as a badge: an optional rounded background, optional colour and horizontal
 * padding, with the text centred in the box. getSize reserves the text width plus padding on both
 * sides plus margin. draw fills only the text and padding, so the margin stays an empty gap after
 * the background. draw changes the shared Paint's colour and alignment and restores both before it
 * returns.
 */
package com.lordavex.toolkit.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.lordavex.toolkit.util.toPx

class TextSpan(
    private val textColor: Int? = null,
    private val backgroundColor: Int? = null,
    private val paddingHorizontal: Float? = null,
    private val margin: Float? = null,
    private val corner: Float? = null,
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // With padding 4 and margin 2 the width is text + 2·toPx(4) + toPx(2).
        var width = paint.measureText(text, start, end)
        paddingHorizontal?.let {
            width += it.toPx() * 2
        }
        width = margin?.let {
            width + it.toPx()
        } ?: width
        return width.toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null) return
        // The Paint is shared with the rest of the text, so its colour and alignment are saved
        // here and restored at the end.
        val oriColor = paint.color
        val oriTextAlign = paint.textAlign
        val width = paddingHorizontal?.run {
            paint.measureText(text, start, end) + toPx() * 2
        } ?: paint.measureText(text, start, end)
        backgroundColor?.let {
            paint.color = it
            val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
            // With no corner given, the background is drawn with square corners.
            canvas.drawRoundRect(rect, corner ?: 0f, corner ?: 0f, paint)
        }
        paint.color = textColor ?: oriColor
        paint.textAlign = Paint.Align.CENTER
        val fontMetrics = paint.fontMetrics
        // fontMetrics.top is negative, so this is the full glyph height. For top 0, bottom 40 and
        // metrics top -28, bottom 8, the baseline is 20 + 18 − 8 = 30.
        val textHeight = fontMetrics.bottom - fontMetrics.top
        // Centre the text inside the span's own box
        canvas.drawText(
            text,
            start,
            end,
            x + width / 2,
            top + (bottom - top) / 2f + (textHeight / 2 - fontMetrics.bottom),
            paint
        );
        paint.color = oriColor
        paint.textAlign = oriTextAlign
    }
}
