/*
 * Sends user-behaviour events to the Sensors Data analytics SDK, one public method per event name,
 * each building a JSONObject of properties and passing it to the shared SDK instance. Content
 * events compute their "ep" property through getEp, so the same type, url and shareUrl arguments
 * decide that field everywhere. Page timing is split across two calls: start tracks PageStart and
 * then starts a timer named PageEnd, and end closes that timer with its own properties, so end is
 * meant to follow a matching start. login binds the account id before sending its event.
 */
package com.quararen.yum.k71d49.helper

import android.util.Log
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.util.TimeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsHelper {
    /**
     * These integer codes are meant for share's platform argument, which is sent unchanged under
     * the "platform" key.
     */
    const val PLATFORM_WECHAT = 1
    const val PLATFORM_WECHAT_CIRCLE = 2
    const val PLATFORM_QQ = 3
    const val PLATFORM_WEIBO = 4
    const val PLATFORM_OTHER = 5


    fun login() {
        // The SDK identity is switched to AppInfo.currentAccountId before the Login event is
        // tracked, so that event is recorded under the logged-in account.
        SensorsDataAPI.sharedInstance().login(AppInfo.currentAccountId);
        SensorsDataAPI.sharedInstance().track("Login", JSONObject().apply {
            put("phone_number", UserInfo.user.phoneNum)
            put("gps_lng", AppInfo.longitude)
            put("gps_lat", AppInfo.latitude)
            put("appversion", "3.8.2")
        })
    }

    fun logout() {
        SensorsDataAPI.sharedInstance().logout()
    }


    fun like(
        channel: String?,
        id: String?,
        title: String?,
        type: Int? = null,
        url: String? = null,
        shareUrl: String? = null
    ) {
        SensorsDataAPI.sharedInstance().track("Like", JSONObject().apply {
            // A null channel passed to org.json put removes the key, so sort_name is simply left
            // out here, while comment and share send an empty string instead.
            put("sort_name", channel)
            put("article_id", id)
            put("name", title)
            put("ep", getEp(type, url, shareUrl))
        })
    }

    fun comment(
        channel: String?,
        id: String?,
        title: String,
        type: Int? = null,
        url: String? = null,
        shareUrl: String? = null
    ) {
        // Apart from the event name, this differs from share only in having no platform property.
        SensorsDataAPI.sharedInstance().track("Comment", JSONObject().apply {
            put("sort_name", channel ?: "")
            put("article_id", id)
            put("name", title)
            put("ep", getEp(type, url, shareUrl))
        })
    }

    fun share(
        platform: Int,
        channel: String?,
        id: String?,
        title: String,
        type: Int? = null,
        url: String? = null,
        shareUrl: String? = null
    ) {
        SensorsDataAPI.sharedInstance().track("Share", JSONObject().apply {
            put("platform", platform)
            put("sort_name", channel ?: "")
            put("article_id", id)
            put("name", title)
            put("ep", getEp(type, url, shareUrl))
        })
    }


    fun search(keyword: String) {
        SensorsDataAPI.sharedInstance().track("Search", JSONObject().apply {
            put("keyword", keyword)
        })
    }


    fun detail(
        channel: String?,
        id: String?,
        title: String,
        thumb: String,
        time: String,
        source: String,
        isOriginal: Boolean,
        keyword: String? = null
    ) {
        // The result is "是" when isOriginal is true or when source exactly equals one of the four
        // listed names; any other source, including one with different spacing, gives "否".
        val isOriginalStr =
            if (isOriginal || source == "玉林新闻网" || source == "玉林日报" || source == "玉林新闻网-玉林日报" || source == "掌中玉林")
                "是"
            else
                "否"
        SensorsDataAPI.sharedInstance().track("readArticle", JSONObject().apply {
            put("sort_name", channel)
            put("article_id", id)
            put("title", title)
            put("thumbnail", thumb)
            // The value from TimeUtils.toTimestamp is divided by 1000 before sending, so a result
            // of 1700000000000 is sent as 1700000000.
            put("publish_date", (TimeUtils.run { time.toTimestamp() } / 1000))
            put("is_original", isOriginalStr)
            put("keyword", keyword)
            // content_type repeats the channel value already sent as sort_name.
            put("content_type", channel)
        })
    }


    fun collect(url: String, channel: String?, id: String?, title: String, type: Int? = null,
                shareUrl: String? = null) {
        SensorsDataAPI.sharedInstance().track("Favor", JSONObject().apply {
            // The same url is sent as link and passed to getEp, so for types 4, 5 and 8 ep matches
            // link.
            put("link", url)
            put("sort_name", channel)
            put("article_id", id)
            put("name", title)
            put("ep", getEp(type, url, shareUrl))
        })
    }

    fun uncollect(url: String, channel: String?, id: String?, title: String, type: Int? = null,
                  shareUrl: String? = null) {
        SensorsDataAPI.sharedInstance().track("UnFavor", JSONObject().apply {
            put("link", url)
            put("sort_name", channel)
            put("article_id", id)
            put("name", title)
            put("ep", getEp(type, url, shareUrl))
        })
    }

    fun list(channel: String?, id: String?, title: String, type: Int? = null,
             url: String? = null, shareUrl: String? = null) {
        SensorsDataAPI.sharedInstance().track("readCount", JSONObject().apply {
            put("sort_name", channel)
            put("article_id", id)
            put("title", title)
            put("ep", getEp(type, url, shareUrl))
        })
    }

    fun set() {
        SensorsDataAPI.sharedInstance().track("menuClickCount", JSONObject().apply {
            put("name", "menu")
        })
    }

    fun start(name: String, id: String? = null, title: String? = null, channel: String? = null,
              type: Int? = null, url: String? = null, keyword: String? = null,
              shareUrl: String? = null) {
        SensorsDataAPI.sharedInstance().track("PageStart", JSONObject().apply {
            put("name", name)
            put("article_id", id)
            put("title", title)
            put("keyword", keyword)
            put("content_type", channel)
            put("ep", getEp(type, url, shareUrl))
        })
        // The timer starts only after PageStart is queued, and end closes it through trackTimerEnd
        // under the same PageEnd name.
        trackTimerStart()
    }

    private fun trackTimerStart() {
        SensorsDataAPI.sharedInstance().trackTimerStart("PageEnd")
    }

    fun end(name: String, id: String? = null, title: String? = null, channel: String? = null,
            type: Int? = null, url: String? = null, keyword: String? = null,
            shareUrl: String? = null) {
        // The properties here are rebuilt from end's own arguments, so callers must pass the page
        // details again rather than relying on those given to start.
        SensorsDataAPI.sharedInstance().trackTimerEnd("PageEnd", JSONObject().apply {
            put("name", name)
            put("article_id", id)
            put("title", title)
            put("keyword", keyword)
            put("content_type", channel)
            put("ep", getEp(type, url, shareUrl))
        })
    }

    /**
     * 第三方服务
     * @param serviceName 服务名称
     * @param serviceType 服务类型
     * @param link 跳转链接
     * @param id 打开id
     */
    fun thirdService(serviceName: String, serviceType: String, link: String? = null, id: String? = null) {
        // ref is null when link is null, falls back to id when link is empty, and otherwise equals
        // link; for example, link "" with id "42" gives ref "42".
        val ref = if (link == null) null else if (link.isEmpty()) id else link
        Log.e("SensorsHelper", "thirdService: $serviceName, $serviceType, $link, $id, $ref")
        SensorsDataAPI.sharedInstance().track("thirdService", JSONObject().apply {
            put("serviceName", serviceName)
            put("serviceType", serviceType)
            put("link", link)
            put("oid", id)
            put("ref", ref)
        })
    }


    // Types 4, 5 and 8 report their own url; all others report the share url or a default page
    private fun getEp(type: Int?, url: String?, shareUrl: String?): String {
        // For type 5 with a null url, ep is an empty string; for type 1, a null or empty shareUrl
        // gives the fixed details page, and a non-empty shareUrl is returned as it is.
        return if (type == 4 || type == 5 || type == 8)
            url ?: ""
        else if (shareUrl.isNullOrEmpty())
            "https://www.news.example/app/#/details"
        else
            shareUrl
    }

}
