/*
 * Null-safe extensions that attach a single-lambda listener to a RecyclerView, TabLayout or
 * ViewPager2; a null receiver adds nothing and the call yields null. Each call registers a new
 * listener, so calling twice makes the lambda fire twice.
 */
package com.lordavex.toolkit.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * RecyclerView滚动监听回调（点击屏幕、手指按住屏幕（非加速滚动）、快速滑动屏幕均触发监听）
 *
 * @param listener 监听回调
 */
fun RecyclerView?.setOnUserScrollingListener(listener: () -> Unit) =
    this?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            //SCROLL_STATE_TOUCH_SCROLL时，产生的加速滚动的不会被监听到
            //SCROLL_STATE_SETTLING时，触摸也会触发监听
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                listener()
            }
        }
    })

/**
 * Tab选中（被点击时，一个Tab被选中，同时另外一个Tab被取消选中）
 *
 * @param listener 监听回调
 */
fun TabLayout?.setOnTabSelectedListener(listener: (TabLayout.Tab) -> Unit) =
    this?.let {
        it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?){
                tab?.let(listener)
                // Besides the lambda, each selection is reported to the Sensors Data auto-track
                // helper with this listener object as the source; unselect and reselect do
                // nothing.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

/**
 * 指定页面被选中
 *
 * @param listener 监听回调
 */
fun ViewPager2?.setOnPageChangeListener(listener: (position: Int) -> Unit) =
    this?.let {
        it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                listener(position)
            }
        })
    }
