/*
 * Logs the user out by requesting an anonymous ticket, which becomes the new token; user info is
 * then loaded or restored.
 */
package com.quararen.yum.k71d49.vm

import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.util.LogUtils
import okhttp3.ResponseBody

/**
 * 主动登出
 */
suspend fun loginOut(model: AppViewModel, callback: suspend (result: Result) -> Unit) {
    val anonymousTicket: ResponseBody
    try {
        anonymousTicket = ApiService.loginAnonymously()
    } catch (e: Throwable) {
        e.printStackTrace()
        LogUtils.log("匿名登录失败")
        callback(Result())
        return
    }
    // An empty ticket is handled like a request failure: an unsuccessful Result, with AppInfo left
    // unchanged.
    val ticket = anonymousTicket.string()
    if (ticket.isEmpty()) {
        LogUtils.log("匿名登录失败")
        callback(Result())
        return
    }
    LogUtils.log("匿名登录成功")
    AppInfo.token = ticket
    AppInfo.loggedIn = false
    callback(Result(success = true))
    // Without a stored anonymous account id, the view model fetches user info; otherwise UserInfo
    // is initialised from that id.
    if (AppInfo.anonymousAccountId.isEmpty()) {
        model.getUserInfo()
    } else {
        UserInfo.init(AppInfo.anonymousAccountId)
    }
}
