/*
 * Sends an ad id and URL to the API counter; any exception, including one from a null id, is
 * printed and dropped.
 */
package com.quararen.yum.k71d49.viewmodel

import com.quararen.yum.k71d49.api.helper.ApiHelper

internal suspend fun countAds(id: String?, srcUrl: String) {
    try {
        ApiHelper.countAds(id!!, srcUrl)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
