/*
 * Feeds a MagicIndicator CommonNavigator with one DefaultTabTitleView per string in tabs and a
 * single DefaultTabIndicator, passing the same isSkin flag to both; that flag defaults to true
 * here. Tab clicks are forwarded by index to one optional listener and then reported to Sensors
 * analytics.
 */
package com.quararen.yum.k71d49.view

import android.content.Context
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class NormalCommonNavigatorAdapter(private val tabs: List<String> = emptyList(), private val isSkin: Boolean = true) : CommonNavigatorAdapter() {
    /**
     * Only one listener is kept; a later call to setOnItemClickListener replaces the earlier one.
     */
    private var onItemClickListener: ((index: Int) -> Unit)? = null
    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * context!! throws if the navigator passes null, and index must lie within tabs. The listener
     * is read at click time, so one set after the views are built still receives clicks.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = DefaultTabTitleView(context!!, isSkin)
        titleView.text = tabs[index]
        titleView.setOnClickListener {
            onItemClickListener?.invoke(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return titleView
    }

    /**
     * context!! throws on a null context, just as in getTitleView.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        return DefaultTabIndicator(context!!, isSkin)
    }

    fun setOnItemClickListener(onItemClickListener: (index: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
