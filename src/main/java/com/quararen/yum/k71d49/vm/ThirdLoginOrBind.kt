/*
 * Logs in through a third-party platform and hands a Result to the caller: on success the returned
 * token is passed to getUserInfo together with onResult, and on failure an HTTP error body is
 * parsed into a Result, with an empty Result as the fallback.
 */
package com.quararen.yum.k71d49.vm

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.util.LogUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import retrofit2.HttpException

suspend fun AppViewModel.loginThirdOrBind(
    shareMedia: SHARE_MEDIA,
    accessToken: String,
    openID: String,
    onResult: suspend ((com.quararen.yum.k71d49.data.entity.Result) -> Unit)
) {
    runCatching { ApiService.login(shareMedia, accessToken, openID) }.onSuccess {
        LogUtils.log("第三方登录成功")
        getUserInfo(it.token, onResult)
    }.onFailure {
        it.printStackTrace()
        LogUtils.log("第三方登录失败")
        // Only an HttpException yields a body here; network or other failures leave error null.
        val error = (it as? HttpException)?.response()?.errorBody()
            ?.string()
        if (error.isNullOrEmpty()) {
            onResult(com.quararen.yum.k71d49.data.entity.Result())
            return@onFailure
        }
        // The error body carries a Result describing why the login failed
        val result = runCatching {
            Gson().fromJson<com.quararen.yum.k71d49.data.entity.Result>(
                error,
                object : TypeToken<com.quararen.yum.k71d49.data.entity.Result>() {}.type
            )
        }.getOrNull() ?: com.quararen.yum.k71d49.data.entity.Result()
        onResult(result)
    }
}
