/*
 * Fetches ads, preloads the images of the first ad when its type is 1, passes an ad to the
 * callback, then caches it in AppInfo.
 */
package com.quararen.yum.k71d49.vm

import com.bumptech.glide.Glide
import com.quararen.yum.k71d49.TheApplication
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Ads
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.util.LogUtils

suspend fun loadAds(callback: (ads: Ads?) -> Unit) {
    val adsList: List<Ads>
    try {
        adsList = ApiService.getAds()
    } catch (e: Throwable) {
        e.printStackTrace()
        LogUtils.log("获取广告失败")
        callback(null)
        return
    }
    LogUtils.log("获取广告成功")
    // Only the first entry is used; an empty list yields null.
    val ads = adsList.getOrNull(0)
    if (ads != null && ads.type == 1) {
        val mediaList = ads.mediaList
        mediaList?.let { list ->
            list.forEach {
                Glide.with(TheApplication.context).load(it.url).preload()
            }
        }
    }
    // With no ad, the previously cached one is delivered, and the next line then replaces the
    // cache with null.
    callback(ads ?: AppInfo.ads)
    AppInfo.ads = ads
}
