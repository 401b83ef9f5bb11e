/*
 * Extensions that call functions defined in the page loaded in a BaseWebView, pushing detail
 * parameters or user data and reading the newspaper detail or the back-navigation result through
 * evaluateJavascript callbacks. The @file:JvmName makes Java callers see these functions as static
 * members of JSUtilsKt.
 */
@file:JvmName("JSUtilsKt")

package com.quararen.yum.k71d49.util

import android.net.Uri
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.LoginInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.view.BaseWebView

/**
 *  设置 DetailParams 表达式
 */
fun BaseWebView.setDetailParams(module: Module, id : String = "") {
    // Each module picks which login and app tokens go to the page; any other module sends an empty
    // object, and id defaults to an empty string.
    val params = when(module) {
        Module.DRAFT_DETAIL, Module.DRAFT_COMMENTARY -> {
            object {
                val token = AppInfo.token
                val id = id
                val appToken = LoginInfo.wcnToken.appToken
            }
        }
        Module.FIND_REVELATION_DETAIL -> {
            object {
                val id = id
                val cookie = LoginInfo.wcnToken.cookie
                val requestToken = LoginInfo.wcnToken.requestToken
                val appToken = LoginInfo.wcnToken.appToken
            }
        }
        Module.MY_SCORES -> {
            object {
                val token = AppInfo.token
                val userName = UserInfo.user.userName
            }
        }
        else -> {
            object { }
        }
    }
    // The JSON is passed as a quoted, escaped string literal, so the page function receives it as a string.
    evaluateJavascript("javascript:getDetailsParams(${JSON.toJSONString(JSON.toJSONString(params))})")
}

/**
 * 获取报纸详情
 */
fun BaseWebView.getNewspaperDetail(onResult: (String) -> Unit) {
    evaluateJavascript("javascript:getDocDetails()", onResult)
}

/**
 * 设置用户信息
 */
fun BaseWebView.setUserInfo() {
    // The user JSON is percent-encoded so its double quotes, braces and spaces travel as escapes
    // inside the single-quoted argument.
    val user = Gson().toJson(UserInfo.user).encode()
    evaluateJavascript("javascript:goToNewMsg('$user')")
}

/**
 * 留言板返回
 */
fun BaseWebView.msgBoardGoBack(onResult: (Boolean) -> Unit) {
    // The result arrives as text, so only the exact string "true" counts as true; false, null or
    // anything else gives false.
    evaluateJavascript("javascript:goBack()") { onResult(it == "true") }
}

/**
 * 字符串 URLEncode
 */
fun String.encode(): String {
    // Percent-encodes everything except letters, digits, the usual unreserved marks and the listed
    // URL punctuation, so characters such as :/?&= keep their meaning.
    return Uri.encode(this, ":/-![].,?&=;@")
}
