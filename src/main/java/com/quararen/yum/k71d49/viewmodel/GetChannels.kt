/*
 * Loads the channels for an id and posts either the list or the error message to the given
 * ApiResult.
 */
package com.quararen.yum.k71d49.viewmodel

import com.quararen.yum.k71d49.api.ApiResult
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Channel

/*
 * 获取频道列表
 */
internal suspend fun getChannels(id: String?, entity: ApiResult<List<Channel>>) {
    // A null or empty id skips the request and posts an empty string.
    if (id.isNullOrEmpty()) {
        entity.post("")
    } else {
        val channels: List<Channel> = try {
            ApiHelper.service.getChannels(id)
        } catch (e: Throwable) {
            entity.post(e.message)
            return
        }
        entity.post(channels)
    }
}
