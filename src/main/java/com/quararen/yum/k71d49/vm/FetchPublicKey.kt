/*
 * Downloads the public key and stores it in AppInfo only when the request succeeds and the body is
 * non-empty.
 */
package com.quararen.yum.k71d49.vm

import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.util.LogUtils
import okhttp3.ResponseBody

/**
 * 获取公钥
 */
suspend fun fetchPublicKey() {
    val body: ResponseBody
    try {
        body = ApiService.appService.getPublicKey()
    } catch (e: Throwable) {
        e.printStackTrace()
        LogUtils.log("获取公钥失败")
        return
    }
    val key = body.string()
    // An empty body counts as failure and leaves any earlier AppInfo.publicKey untouched.
    if (key.isEmpty()) {
        LogUtils.log("获取公钥失败")
        return
    }
    LogUtils.log("获取公钥成功")
    AppInfo.publicKey = key
}
