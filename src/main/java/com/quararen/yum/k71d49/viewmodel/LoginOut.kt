/*
 * Logs out by fetching an anonymous token into AppInfo and clearing isLoggedIn; onResult gets a
 * default Result on failure or an empty token, otherwise a successful one.
 */
package com.quararen.yum.k71d49.viewmodel

import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo

/*
 * 登出 Result
 */
internal suspend fun loginOut(appViewModel: AppViewModel, onResult: suspend (Result) -> Unit) {
    val body = try {
        ApiHelper.loginAnonymously()
    } catch (e: Throwable) {
        e.printStackTrace()
        onResult(Result())
        return
    }
    val token: String = body.string()
    if (token.isEmpty()) {
        onResult(Result())
        return
    }
    AppInfo.token = token
    AppInfo.isLoggedIn = false
    onResult(
        Result(
            isSuccessful = true
        )
    )
    //获取匿名登录用户详细信息
    if (AppInfo.anonymousAccountId.isEmpty()) {
        appViewModel.getUserInfo()
    } else {
        UserInfo.init(AppInfo.anonymousAccountId)
    }
}
