/*
 * Sets grid item offsets from each item's adapter position and a fixed column count. Inner column
 * edges each get half the spacing, and outer edges get none. In MODE_MIDDLE every row after the
 * first also gets a top gap.
 */
package com.lordavex.toolkit.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.toolkit.util.toPx

class SpacingGridItemDecoration(
    private val column: Int,
    private val spacing: Float,
    private var spacingVertical: Float? = null,
    private val mode: Int = MODE_MIDDLE
) : RecyclerView.ItemDecoration() {

    companion object {
        const val MODE_MIDDLE = 0
        const val MODE_HORIZONTAL = 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // On the first call, a missing vertical spacing is set to the horizontal spacing for good.
        this.spacingVertical = this.spacingVertical ?: spacing
        when (mode) {
            MODE_MIDDLE -> {
                // With 3 columns, position 4 is in the middle column (4 % 3 = 1), so it gets half
                // the spacing on both sides and a top gap because 4 ≥ 3.
                outRect.left = if (childAdapterPosition % column == 0) 0 else (spacing / 2).toPx()
                outRect.right = if (childAdapterPosition % column == column - 1) 0 else (spacing / 2).toPx()
                outRect.top = if (childAdapterPosition < column) 0 else spacingVertical!!.toPx()
            }
            // This mode sets only the left and right offsets, so no vertical gap is added.
            MODE_HORIZONTAL -> {
                outRect.left = if (childAdapterPosition % column == 0)  0 else (spacing / 2).toPx()
                outRect.right = if (childAdapterPosition % column != column - 1) (spacing / 2).toPx() else 0
            }
        }
    }
}
