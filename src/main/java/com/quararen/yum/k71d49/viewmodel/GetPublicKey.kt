/*
 * Fetches the server public key into AppInfo; a failed request or an empty body leaves the stored
 * key unchanged.
 */
package com.quararen.yum.k71d49.viewmodel

import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.info.AppInfo

/*
 * 获取 服务器公开密钥
 */
internal suspend fun getPublicKey() {
    val body = try {
        ApiHelper.service.getPublicKey()
    } catch (e: Throwable) {
        e.printStackTrace()
        return
    }
    val key: String = body.string()
    if (key.isNotEmpty()) {
        AppInfo.publicKey = key
    }
}
