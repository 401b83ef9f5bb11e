/*
 * A row of four tappable text-size options that keeps one marked as selected and reports taps to a
 * single listener. Each option is a container whose click handler clears the previously selected
 * image view, marks its own image, stores it in selectedView and invokes the listener with that
 * option's constant. setSelected lets callers set the marked option from code without triggering
 * the listener.
 */
package com.quararen.yum.k71d49.view.customization

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quararen.yum.k71d49.databinding.CustomTextSizeSelectorBinding

class TextSizeSelector
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The values handed to the listener and accepted by setSelected; any other value given to
    // setSelected leaves no option marked.
    companion object {
        const val SIZE_SMALL = 80

        const val SIZE_MIDDLE = 100

        const val SIZE_BIG = 120

        const val SIZE_LAGER = 140
    }

    // Assigned inside init, so it is ready before any public method can be called.
    private lateinit var binding: CustomTextSizeSelectorBinding

    // The image currently marked, kept so that the next tap can clear only that one instead of
    // resetting all four.
    private var selectedView: AppCompatImageView? = null

    private var onSizeChangeListener: ((size: Int) -> Unit)? = null

    // Inflates the layout and attaches it to this view, then wires the four click handlers in the
    // same order as the constants.
    init {
        CustomTextSizeSelectorBinding.inflate(LayoutInflater.from(context), this, true).also {
            binding = it
            it.viewTextSizeSelectorSmall.setOnClickListener {
                // Clearing first means that tapping the already-selected option clears it and
                // marks it again, and the listener still fires.
                selectedView?.isSelected = false
                selectedView = binding.viewTextSizeSelectorIvSmall
                binding.viewTextSizeSelectorIvSmall.isSelected = true
                onSizeChangeListener?.invoke(SIZE_SMALL)
            }
            it.viewTextSizeSelectorMiddle.setOnClickListener {
                selectedView?.isSelected = false
                selectedView = binding.viewTextSizeSelectorIvMiddle
                binding.viewTextSizeSelectorIvMiddle.isSelected = true
                onSizeChangeListener?.invoke(SIZE_MIDDLE)
            }
            it.viewTextSizeSelectorBig.setOnClickListener {
                selectedView?.isSelected = false
                selectedView = binding.viewTextSizeSelectorIvBig
                binding.viewTextSizeSelectorIvBig.isSelected = true
                onSizeChangeListener?.invoke(SIZE_BIG)
            }
            it.viewTextSizeSelectorLarge.setOnClickListener {
                selectedView?.isSelected = false
                selectedView = binding.viewTextSizeSelectorIvLarge
                binding.viewTextSizeSelectorIvLarge.isSelected = true
                onSizeChangeListener?.invoke(SIZE_LAGER)
            }
        }
    }

    // Updates the marks only, without calling the listener; for example setSelected(120) marks the
    // big image, clears the other three and stores the big image as selectedView, while
    // setSelected(90) clears all four and sets selectedView to null.
    fun setSelected(size: Int) = binding.run {
        selectedView = when (size) {
            SIZE_SMALL -> viewTextSizeSelectorIvSmall
            SIZE_MIDDLE -> viewTextSizeSelectorIvMiddle
            SIZE_BIG -> viewTextSizeSelectorIvBig
            SIZE_LAGER -> viewTextSizeSelectorIvLarge
            else -> null
        }
        viewTextSizeSelectorIvSmall.isSelected = size == SIZE_SMALL
        viewTextSizeSelectorIvMiddle.isSelected = size == SIZE_MIDDLE
        viewTextSizeSelectorIvBig.isSelected = size == SIZE_BIG
        viewTextSizeSelectorIvLarge.isSelected = size == SIZE_LAGER
    }

    fun setOnSizeChangeListener(onSizeChangeListener: (size: Int) -> Unit) {
        this.onSizeChangeListener = onSizeChangeListener
    }

}
