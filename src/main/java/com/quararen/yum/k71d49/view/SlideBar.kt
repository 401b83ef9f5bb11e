/*
 * Implements a slide-to-confirm control: a SeekBar inside an inflated layout whose label switches
 * between completed and uncompleted strings as the progress moves. On release the thumb snaps to
 * 100 if it stopped within 97..100 and back to 0 otherwise, and only a snap to the end fires the
 * completion callback. Every release is also logged as a click to Sensors analytics.
 */
package com.quararen.yum.k71d49.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.CustomizationSlideBarBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SlideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Only one callback is kept; setting another replaces it.
     */
    private var onCompletedListener: (() -> Unit)? = null
    /**
     * inflate attaches the layout to this view and returns this view, so bind finds the child
     * views inside it.
     */
    private val binding: CustomizationSlideBarBinding =
        CustomizationSlideBarBinding.bind(inflate(context, R.layout.customization_slide_bar, this))

    init {
        binding.slideBarSeekBar.setOnSeekBarChangeListener(MyOnSeekBarChangeListener())
    }

    fun setOnCompletedListener(onCompletedListener: () -> Unit) {
        this.onCompletedListener = onCompletedListener
    }

    private inner class MyOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.slideBarTextView.apply {
                // Recomputed on every change, whether from the user or from code, so the snap on
                // release also updates the label. For example, progress 96 shows the uncompleted
                // text and 97 the completed one.
                text = if (progress in 97..100) {
                    context.getString(R.string.slide_bar_completed)
                } else {
                    context.getString(R.string.slide_bar_uncompleted)
                }
                setTextColor(
                    if (progress in 97..100) {
                        Color.parseColor("#333333")
                    } else {
                        Color.parseColor("#666666")
                    }
                )
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.also {
                // Snap to the end when released inside the completion range, otherwise back to the start
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The animated overload only exists from API 24 (N), so older devices jump
                    // straight to the value.
                    it.setProgress(if (it.progress in 97..100) 100 else 0, true)
                } else {
                    it.progress = if (it.progress in 97..100) 100 else 0
                }
                // Checked after the snap, so it sees 100 or 0. A release at 98 snaps to 100 and
                // fires the callback; a release at 50 snaps to 0 and does not.
                if (it.progress in 97..100) {
                    onCompletedListener?.invoke()
                }
            }
            // Sits outside the also block, so it runs even when seekBar is null.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);

        }
    }
}
