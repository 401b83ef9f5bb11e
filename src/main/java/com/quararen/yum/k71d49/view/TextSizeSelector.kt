/*
 * Shows four clickable text-size options, each with an image that carries the selected state, and
 * reports the chosen size as one of the companion constants. A click clears the previously
 * selected image through selectedView, selects its own image, notifies the listener and logs the
 * click to Sensors analytics. setSelected sets the state from outside without notifying the
 * listener, so callers can restore a saved size silently.
 */
package com.quararen.yum.k71d49.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quararen.yum.k71d49.databinding.CustomTextSizeSelectorBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/***
 * 文本尺寸选择选择器
 */
class TextSizeSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onSizeChangeListener: ((size: Int) -> Unit)? = null
    /**
     * Holds the one image currently marked selected, so a click can unmark it without touching the
     * others. It is null before any selection, or after setSelected is given an unknown size.
     */
    private var selectedView: AppCompatImageView? = null

    private lateinit var binding: CustomTextSizeSelectorBinding

    init {
        binding = CustomTextSizeSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        // Each option runs the same steps in order: unmark the old image, mark the new one, then
        // notify, so the listener runs after the new selection is applied. Clicking the option
        // that is already selected marks it again and notifies again.
        binding.viewTextSizeSelectorSmall.setOnClickListener {
            selectedView?.isSelected = false
            binding.viewTextSizeSelectorIvSmall.apply {
                isSelected = true
                selectedView = this
            }
            onSizeChangeListener?.invoke(SIZE_SMALL)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }
        binding.viewTextSizeSelectorMiddle.setOnClickListener {
            selectedView?.isSelected = false
            binding.viewTextSizeSelectorIvMiddle.apply {
                isSelected = true
                selectedView = this
            }
            onSizeChangeListener?.invoke(SIZE_MIDDLE)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }
        binding.viewTextSizeSelectorBig.setOnClickListener {
            selectedView?.isSelected = false
            binding.viewTextSizeSelectorIvBig.apply {
                isSelected = true
                selectedView = this
            }
            onSizeChangeListener?.invoke(SIZE_BIG)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }
        binding.viewTextSizeSelectorLarge.setOnClickListener {
            selectedView?.isSelected = false
            binding.viewTextSizeSelectorIvLarge.apply {
                isSelected = true
                selectedView = this
            }
            onSizeChangeListener?.invoke(SIZE_LAGER)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }
    }

    /**
     * All four images are set explicitly below rather than through selectedView, so any earlier
     * state is cleared. A size that matches no constant, for example 90, leaves no image selected
     * and selectedView null.
     */
    fun setSelected(size: Int) {
        selectedView = when (size) {
            SIZE_SMALL -> {
                binding.viewTextSizeSelectorIvSmall
            }
            SIZE_MIDDLE -> {
                binding.viewTextSizeSelectorIvMiddle
            }
            SIZE_BIG -> {
                binding.viewTextSizeSelectorIvBig
            }
            SIZE_LAGER -> {
                binding.viewTextSizeSelectorIvLarge
            }
            else -> {
                null
            }
        }
        binding.viewTextSizeSelectorIvSmall.isSelected = size == SIZE_SMALL
        binding.viewTextSizeSelectorIvMiddle.isSelected = size == SIZE_MIDDLE
        binding.viewTextSizeSelectorIvBig.isSelected = size == SIZE_BIG
        binding.viewTextSizeSelectorIvLarge.isSelected = size == SIZE_LAGER
    }

    fun setOnSizeChangeListener(onSizeChangeListener: (size: Int) -> Unit) {
        this.onSizeChangeListener = onSizeChangeListener
    }

    companion object {
        /**
         * These are the values passed to the listener and accepted by setSelected, rising in steps
         * of 20 from 80 to 140. Only these four are recognised.
         */
        const val SIZE_SMALL = 80
        const val SIZE_MIDDLE = 100
        const val SIZE_BIG = 120
        const val SIZE_LAGER = 140
    }
}
