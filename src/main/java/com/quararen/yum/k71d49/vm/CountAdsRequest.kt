/*
 * Reports an ad click and only logs the outcome, never rethrowing.
 */
package com.quararen.yum.k71d49.vm

import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.util.LogUtils

suspend fun countAdsRequest(id: String?, srcUrl: String?) {
    try {
        // A null id throws here and is logged as a failure.
        ApiService.countAds(id!!, srcUrl)
    } catch (e: Throwable) {
        e.printStackTrace()
        LogUtils.log("统计点击广告失败")
        return
    }
    LogUtils.log("统计点击广告成功")
}
