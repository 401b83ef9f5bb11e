/*
 * Renders each parent Channel as a row with its name, an alternating colour swatch and a nested
 * four-column grid of its children, backed by a ChannelAdapter. The isShowing flag stored on the
 * Channel decides whether the grid starts with every child or only the first eight. Because the
 * flag lives on the item, it survives when rows are recycled. Tapping the arrow flips the flag,
 * rotates the arrow and appends or removes the children past the eighth in the inner adapter.
 */
package com.quararen.yum.k71d49.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Channel
import com.makeramen.roundedimageview.RoundedImageView

class Channel2Adapter(data: List<Channel>? = null) :
    BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_find_convenience_out, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Channel) {
        // When expanding, the extra children are appended after the eight already shown. When
        // collapsing, the same children are removed one by one through ChannelAdapter.remove.
        fun updateAll(isShowing: Boolean, adapter: ChannelAdapter, ivMore: AppCompatImageView, channels: List<Channel>) {
            if (isShowing) {
                ivMore.animate().rotation(180f).start()
                adapter.addData(channels)
            } else {
                ivMore.animate().rotation(0f).start()
                adapter.remove(channels)
            }
        }
        holder.setText(R.id.tv_title, item.channelName)
        // Even positions get color_indicator_0 and odd ones color_indicator_1, so position 3 gets
        // color_indicator_1.
        val color = if (holder.absoluteAdapterPosition % 2 == 0) R.color.color_indicator_0 else R.color.color_indicator_1
        holder.getView<RoundedImageView>(R.id.rounded_image_view).setImageResource(color)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The inner grid starts with at most the first eight children, or all of them when the row
        // is already expanded. Otherwise further children are only appended when the user expands the row.
        val adapter = ChannelAdapter(item.children.take(if (item.isShowing) item.children.size else 8))
        recyclerView.adapter = adapter
        val ivMore = holder.getView<AppCompatImageView>(R.id.iv_more)
        // Cancelling a running rotation before setting it directly stops a recycled holder from
        // finishing an animation started for another item.
        ivMore.animate().cancel()
        ivMore.rotation = if (item.isShowing) 180f else 0f
        // With eight or fewer children nothing is hidden, so the arrow is gone. With 12 children,
        // the collapsed grid shows 8 and expanding appends the 4 at indices 8 to 11.
        val isEasy = item.children.size <= 8
        ivMore.visibility = if (isEasy) View.GONE else View.VISIBLE
        // Toggles the channels beyond the first eight
        ivMore.setOnClickListener {
            item.isShowing = !item.isShowing
            updateAll(item.isShowing, adapter, ivMore, item.children.slice(8 until item.children.size))
        }
    }

}
