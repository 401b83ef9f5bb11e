/*
 * Supplies a magic-indicator navigator with one DefaultTabTitleView per channel, labelled with its
 * channelName, plus a DefaultTabIndicator, and passes isHome to both views. A tap forwards the
 * tab's index to the listener set through setOnItemClickListener. The Sensors auto-track helper
 * then records the tap.
 */
package com.quararen.yum.k71d49.adapter

import android.content.Context
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.view.DefaultTabIndicator
import com.quararen.yum.k71d49.view.DefaultTabTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ChannelCommonNavigatorAdapter constructor(
    private val channels: List<Channel> = emptyList(),
    private val isHome: Boolean = false
) : CommonNavigatorAdapter() {

    /**
     * Stays null until setOnItemClickListener is called. Taps before that are still tracked but
     * reach no listener.
     */
    private var onItemClickListener: ((position: Int) -> Unit)? = null

    override fun getCount(): Int = channels.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return DefaultTabTitleView(context, isHome).apply {
            text = channels[index].channelName
            setOnClickListener {
                onItemClickListener?.invoke(index)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return DefaultTabIndicator(context, isHome)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnItemClickListener(onItemClickListener: (position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
