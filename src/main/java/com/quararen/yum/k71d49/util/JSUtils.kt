/*
 * Bridge whose @JavascriptInterface methods a web page can call to open web or login screens, or
 * to report a like back to native code through a callback set with onLiked.
 */
package com.quararen.yum.k71d49.util

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.google.gson.Gson
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.LoginActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.data.enumeration.Module

class JSUtils(private val context: Context) {

    companion object {
        const val NAME = "android"
    }

    private var _onLiked: (() -> Unit)? = null

    /**
     * Holds one callback, so a later call replaces it; returns this so it can be chained at
     * construction.
     */
    fun onLiked(action: () -> Unit): JSUtils {
        this._onLiked = action
        return this
    }

    @JavascriptInterface
    fun goNewspaperDetail(suffix: String) {
        WebActivity.go(context, url = Module.NEWSPAPER.url + suffix)
    }

    @JavascriptInterface
    fun goLogin() {
        Toast.makeText(context, R.string.msg_board_toast_login, Toast.LENGTH_LONG).show()
        LoginActivity.go(context)
    }

    @JavascriptInterface
    fun goScoresRules() {
        WebActivity.go(context, Module.SCORES_RULES)
    }

    @JavascriptInterface
    fun clickLikeButtonHandle(json: String) {
        // Only the isLike flag is read: {"isLike":true} runs the callback, false does nothing, and
        // with no callback set nothing happens either.
        if (Gson().fromJson(json, Data::class.java).isLike)
            _onLiked?.invoke()
    }

    @Suppress("unused")
    private data class Data(
        val isLike : Boolean,
        val channelName : String?,
        val title : String?
    )

}
