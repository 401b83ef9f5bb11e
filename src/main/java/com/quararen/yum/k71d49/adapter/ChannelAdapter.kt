/*
 * Renders a Channel as a tappable icon and title that opens either a web page for its outLink or a
 * channel list, then reports the tap through SensorsHelper. When built with isHome true, the title
 * colour is read from the current skin once, at construction, and applied on every bind. Otherwise
 * the layout's own colour stays.
 */
package com.quararen.yum.k71d49.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.HomeListActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.AppUtils.onClick
import com.quararen.yum.k71d49.util.load

class ChannelAdapter constructor(
    data: List<Channel>? = null,
    private val isHome: Boolean = false
) : BaseQuickAdapter<Channel, BaseViewHolder>(
    R.layout.item_channel, data?.toMutableList()
) {

    private var textColorTitle: Int? = null

    init {
        if (isHome) initSkin()
    }

    override fun convert(holder: BaseViewHolder, item: Channel) {
        holder.setText(R.id.text_view, item.title)

        textColorTitle?.let {
            holder.setTextColor(R.id.text_view, it)
        }

        holder.getView<ImageView>(R.id.image_view).load(item.logoUrl)
        holder.getView<View>(R.id.layout_parent).onClick {
            // Type 2 channels open an external link
            if (item.type == 2) {
                WebActivity.go(context, url = item.metaInfo.outLink)
            } else {
                HomeListActivity.go(context, item.id, item.title)
            }
            SensorsHelper.thirdService(
                item.channelName,
                item.channelName,
                item.metaInfo.outLink,
                item.id
            )
        }
    }

    /**
     * Removes the items one at a time through the base adapter's single-item remove.
     * Channel2Adapter uses this to drop the children past the eighth on collapse.
     */
    fun remove(data: Collection<Channel>) {
        data.forEach {
            remove(it)
        }
    }

    private fun initSkin() {
        // Falls back to #333333 when there is no skin or its channel colour is empty.
        // Color.parseColor throws on a malformed string.
        textColorTitle = Color.parseColor(
            AppInfo.skin?.textColorChannel.orEmpty().ifEmpty {
                "#333333"
            }
        )
    }
}
