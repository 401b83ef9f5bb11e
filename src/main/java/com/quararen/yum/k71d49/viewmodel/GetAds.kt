/*
 * Fetches the first ad from the API, preloads its media through Glide when its type is 1, and
 * passes it to onResult, falling back to the cached AppInfo.ads when none is returned.
 */
package com.quararen.yum.k71d49.viewmodel

import com.bumptech.glide.Glide
import com.quararen.yum.k71d49.TheApplication
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.info.AppInfo

/*
 * 广告
 */
internal suspend fun getAds(onResult: (Ads?) -> Unit) {
    var ads: Ads? = try {
        ApiHelper.getAds().firstOrNull()
    } catch (e: Throwable) {
        e.printStackTrace()
        onResult(null)
        return
    }
    if (ads?.type == 1) {
        ads.mediaList?.forEach {
            Glide.with(TheApplication.context).load(it.url).preload()
        }
    }
    onResult(ads ?: AppInfo.ads)
    // The cache is written after the callback, so an empty response still sets it to null.
    AppInfo.ads = ads
}
