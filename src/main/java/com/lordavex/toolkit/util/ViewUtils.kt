/*
 * Extension helpers for common view setup: throttled clicks, moving an edit box cursor to the end,
 * default WebView settings, mirroring ViewPager2 page events onto a MagicIndicator, a RecyclerView
 * show/hide signal based on scroll distance, and Glide image loading. Most helpers take a nullable
 * receiver and do nothing when it is null. The scroll helper is the only one that keeps state,
 * which lives in variables captured by its listener.
 */
package com.lordavex.toolkit.util

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lordavex.toolkit.enumeration.ScrollBar
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 视图点击，不设置点击时间间隔，则采用默认间隔
 */
fun View?.click(duration: Long = 1L, onNext: () -> Unit) {
    if (this == null) return
    // throttleFirst lets through the first click in each window of duration seconds and drops the
    // rest, so with the default 1 two taps 300 ms apart run onNext once.
    this.clicks()
        .throttleFirst(duration, TimeUnit.SECONDS)
        .subscribe {
            onNext()
        }
}

/**
 * 设置输入框聚焦到字符末尾
 */
fun EditText?.focus() {
    if (this == null) return
    this.isFocusable = true
    this.requestFocus()
    // The cursor index equals the text length, so for "abc" it sits at 3, after the last
    // character.
    setSelection(text.length)
}

/**
 * 注意了，WebSetting采用默认设置
 * 包含DomStorageEnabled,JavaScriptCanOpenWindowsAutomatically,JavaScriptEnabled
 * UseWideViewPort,LoadWithOverviewMode,SupportZoom,MixedContentMode
 *
 */
fun WebView?.init(scrollBar: ScrollBar = ScrollBar.NONE) {
    if (this == null) return
    settings.domStorageEnabled = true
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.javaScriptEnabled = true
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    settings.setSupportZoom(false)
    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing the URL
    // to another app.
    webViewClient = WebViewClient()
    // NONE, the default, disables both bars; BOTH enables both; VERTICAL and HORIZONTAL enable
    // only their own axis.
    isVerticalScrollBarEnabled = scrollBar == ScrollBar.BOTH || scrollBar == ScrollBar.VERTICAL
    isHorizontalScrollBarEnabled =
        scrollBar == ScrollBar.BOTH || scrollBar == ScrollBar.HORIZONTAL
}

/**
 * Each ViewPager2 callback is passed unchanged to the indicator so that it follows swipe offsets
 * and selection; every call registers one more callback.
 */
fun ViewPager2.setIndicator(magicIndicator: MagicIndicator) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            magicIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            magicIndicator.onPageScrollStateChanged(state)
        }
    })
}

/**
 * 当recyclerView滑动超过最小滚动距离，将回调到监听器
 * onScrollListener返回值:
 * true回调表示隐藏视图
 * false回调表示显示视图
 */
fun RecyclerView?.addOnDistanceScrollListener(
    distance: Int = 200,
    onScrollListener: (Boolean) -> Unit
) {
    if (this == null) return
    //当前滚动状态
    var state = 0
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Sum of dy for the current gesture and its fling; it goes back to 0 once scrolling turns
        // idle.
        var sum = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            state = newState
            //滚动动画完成，重置状态
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                sum = 0
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scrolls reported while idle, such as scrollToPosition, are not counted.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) {
                sum += dy
                // With distance 200, dy of 120 then 100 gives 220 and reports true; a sum of 150
                // reports false; a sum of -250 reports false; sums from -200 to -1 report nothing.
                if (sum > distance) {
                    //这里累加大于最小滚动距离 隐藏
                    onScrollListener(true)
                } else if (sum in 0..distance || sum < -distance) {
                    //累计距离在0到最小滚动距离之间，或反向滚动超过最小滚动距离 显示
                    onScrollListener(false)
                }
            }
        }
    })
}

/**
 * Glide ties the request to this view, shows holderId while loading and errorId if the load fails.
 */
fun ImageView.loadUrl(url: String, @DrawableRes holderId: Int, @DrawableRes errorId: Int) {
    Glide.with(this)
        .load(url)
        .placeholder(holderId)
        .error(errorId)
        .into(this)
}
