/*
 * Runs a third-party login, then passes the returned token and onResult to the view model's
 * user-info fetch. On failure the stack trace is printed and onResult is called once with a
 * Result.
 */
package com.quararen.yum.k71d49.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Result
import com.umeng.socialize.bean.SHARE_MEDIA
import retrofit2.HttpException

internal class LoginThirdOrBindAction(
    private val shareMedia: SHARE_MEDIA,
    private val accessToken: String,
    private val openId: String,
    private val model: AppViewModel,
    private val onResult: suspend (Result) -> Unit
) {
    suspend fun run() {
        runCatching {
            // Any exception from the login call, HTTP or otherwise, becomes a failure here.
            ApiHelper.login(shareMedia, accessToken, openId)
        }.run {
            if (isSuccess) getOrThrow().also {
                model.getUserInfo(it.token, onResult)
            } else exceptionOrNull()?.apply {
                printStackTrace()
                // The server's error body, if any, carries a Result describing the failure
                (this as? HttpException)?.response()?.errorBody()?.string()
                    .let {
                        // A non-HTTP error, a missing body or an empty body gives a default
                        // Result. A body that Gson cannot parse also gives a default Result.
                        if (it.isNullOrEmpty()) onResult(Result())
                        else object : TypeToken<Result>() {}.let { t ->
                            runCatching { Gson().fromJson<Result>(it, t.type) }.getOrElse { Result() }
                        }.also { r ->
                            onResult(r)
                        }
                    }
            }
        }
    }
}
