/*
 * Binds each Channel as a cell with its title and logo, and sends a tap either to a web page or to
 * a channel list screen. When the adapter is built for the home screen, the constructor reads the
 * skin's channel text colour once, using #333333 when that colour is missing or empty. Every bound
 * title then uses it; otherwise titles keep the layout's colour.
 */
package com.quararen.yum.k71d49.view.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.lordavex.toolkit.util.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Channel
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.util.load
import com.quararen.yum.k71d49.view.activity.HomeListActivity
import com.quararen.yum.k71d49.view.activity.WebActivity

class ChannelAdapter(data: List<Channel>? = null, private val isHome: Boolean = false) :
    BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_channel, data?.toMutableList()) {
    private var textColorTitle: Int? = null

    init {
        if (isHome) {
            initSkin()
        }
    }

    override fun convert(holder: BaseViewHolder, item: Channel) {
        holder.setText(R.id.text_view, item.title)
        // The colour is null unless isHome was set, so the layout's colour is left alone.
        textColorTitle?.let { holder.setTextColor(R.id.text_view, it) }
        load(holder.getView<ImageView>(R.id.image_view), item.logoUrl)
        holder.getView<View>(R.id.layout_parent).click {
            // Type 2 opens an external link
            if (item.type == 2) {
                WebActivity.go(context, null, item.metaInfo.outLink)
            } else {
                // Every other type opens the list screen with the channel's id and title.
                HomeListActivity.go(context, item.id, item.title)
            }
        }
    }

    /**
     * Removes each given channel through the base adapter's single-item remove. Channel2Adapter
     * calls this to collapse a row.
     */
    fun remove(data: Collection<Channel>) {
        data.forEach { remove(it) }
    }

    private fun initSkin() {
        val skinInfo = AppInfo.skin
        val textColorChannel = skinInfo?.textColorChannel
        // A colour string that is non-empty but malformed makes Color.parseColor throw, so the
        // adapter cannot be built.
        textColorTitle = Color.parseColor(if (textColorChannel.isNullOrEmpty()) "#333333" else textColorChannel)
    }
}
