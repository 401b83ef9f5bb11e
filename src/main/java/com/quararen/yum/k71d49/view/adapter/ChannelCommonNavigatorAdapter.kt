/*
 * Gives MagicIndicator's CommonNavigator one tab title per channel and one indicator, both styled
 * by the isHome flag. Tab clicks do not switch pages themselves. They only pass the tapped index
 * to the listener set through setOnItemClickListener, and do nothing until one is set.
 */
package com.quararen.yum.k71d49.view.adapter

import android.content.Context
import com.quararen.yum.k71d49.data.entity.Channel
import com.quararen.yum.k71d49.view.customization.DefaultTabIndicator
import com.quararen.yum.k71d49.view.customization.DefaultTabTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ChannelCommonNavigatorAdapter(private val channels: List<Channel> = emptyList(), private val isHome: Boolean = false) : CommonNavigatorAdapter() {
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * An empty channel list gives no tabs.
     */
    override fun getCount() = channels.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return DefaultTabTitleView(context, isHome = isHome).apply {
            text = channels[index].channelName
            // Each title view captures its own index, so the listener receives that tab's position
            // in channels.
            setOnClickListener {
                onItemClickListener?.invoke(index)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return DefaultTabIndicator(context, isHome = isHome)
    }

    /**
     * Replaces any earlier listener. Title views read the field when clicked, so views that
     * already exist use the new listener too.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }
}
