/*
 * Binds each Channel group to a row with a title, an alternating colour swatch and a nested
 * four-column grid of its children drawn by ChannelAdapter. The group's isShowing flag decides
 * whether that grid holds every child or only the first eight. Tapping the arrow flips the flag,
 * rotates the arrow, and adds or removes the children past the eighth on the nested adapter
 * without rebinding the row.
 */
package com.quararen.yum.k71d49.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Channel
import com.makeramen.roundedimageview.RoundedImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class Channel2Adapter constructor(data: List<Channel>? = null) :
    BaseQuickAdapter<Channel, BaseViewHolder>(
        R.layout.item_find_convenience_out, data?.toMutableList()
    ) {


    override fun convert(holder: BaseViewHolder, item: Channel) {
        holder.setText(R.id.tv_title, item.channelName)

        // Alternates by absolute position, so rows 0 and 2 get color_indicator_0 and rows 1 and 3
        // get color_indicator_1.
        val colorResId = if (holder.absoluteAdapterPosition % 2 == 0)
            R.color.color_indicator_0
        else
            R.color.color_indicator_1
        holder.getView<RoundedImageView>(R.id.rounded_image_view).setImageResource(colorResId)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(this@Channel2Adapter.context, 4)
        }
        // Only the first 8 children are shown until the item is expanded
        val adapter = ChannelAdapter(if (item.isShowing) item.children else item.children.take(8), false)
        recyclerView.adapter = adapter

        holder.getView<AppCompatImageView>(R.id.iv_more).apply {
            visibility = if (item.children.size > 8) View.VISIBLE else View.GONE
            // A recycled view may still be turning from another item, so the animation is
            // cancelled and the rotation set directly to match this item's isShowing.
            animate().cancel()
            rotation = if (item.isShowing) 180f else 0f
            setOnClickListener {
                item.isShowing = !item.isShowing
                animate().rotation(if (item.isShowing) 180f else 0f).start()
                // These are the children from index 8 to the end, so 11 children give indices
                // 8..10, three items. They are appended on expand and removed on collapse, which
                // leaves the first eight in place.
                val showdataChannelArray = item.children.slice(8..item.children.lastIndex)
                if (item.isShowing) {
                    adapter.addData(showdataChannelArray)
                } else {
                    adapter.remove(showdataChannelArray)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
