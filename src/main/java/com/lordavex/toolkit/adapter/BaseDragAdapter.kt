/*
 * Lets a user reorder an adapter's list by dragging. A DragCallback is attached with
 * setDragCallback, and it turns each drag step onto a new position into one call of move, which
 * shifts the backing list and notifies the RecyclerView. The adapter keeps a mutable copy made by
 * toMutableList, so the list the caller passed in is not reordered.
 */
package com.lordavex.toolkit.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

/**
 * 可拖动排序的列表适配器
 */
abstract class BaseDragAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: List<T>) :
    BaseQuickAdapter<T, VH>(layoutResId, data.toMutableList()) {

    /**
     * Moves the item at [from] to [to] and tells the list.
     */
    fun move(from: Int, to: Int) {
        // Adjacent swaps shift the items in between by one instead of exchanging the two ends. For
        // example, moving 1 to 3 on [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b], which is the
        // single-item move that notifyItemMoved describes.
        if (from < to) for (i in from until to) Collections.swap(data, i, i + 1)
        else for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        notifyItemMoved(from, to)
    }
}

/**
 * Drag to reorder in a grid or list. Items inside [lockedRange] neither move nor take another's
 * place.
 */
class DragCallback(private val adapter: BaseDragAdapter<*, *>, private val lockedRange: IntRange? = null) :
    ItemTouchHelper.Callback() {

    private fun isLocked(position: Int) = lockedRange?.contains(position) == true

    /**
     * A locked item gets no drag directions and no swipe flags. Any other item can be dragged in
     * all four directions, which a grid needs.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isLocked(viewHolder.bindingAdapterPosition)) 0
        else makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        )

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val to = target.bindingAdapterPosition
        // A locked target refuses the move, so locked items keep their slots even when a free item
        // passes over them.
        if (isLocked(to)) return false
        adapter.move(viewHolder.bindingAdapterPosition, to)
        return true
    }

    /**
     * The swipe flags are always 0, so nothing calls for this.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}

fun RecyclerView.setDragCallback(callback: DragCallback) = ItemTouchHelper(callback).attachToRecyclerView(this)
