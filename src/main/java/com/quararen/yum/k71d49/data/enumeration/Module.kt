/*
 * Names in-app pages, each with a Chinese title and a web address built by appending a path to
 * ApiClient.PORTAL_URL. NEWSPAPER points under /epaper/, while the rest use '#' fragments under
 * /ylapp/.
 */
package com.quararen.yum.k71d49.data.enumeration

import com.quararen.yum.k71d49.api.ApiClient

/**
 * url defaults to an empty string when a constant supplies none.
 */
enum class Module(val chinese: String, val url: String = "") {
    NEWSPAPER("读报", ApiClient.PORTAL_URL + "/epaper/"),
    SERVICE_AGREEMENT("服务协议", ApiClient.PORTAL_URL + "/ylapp/#/fwxy"),
    PRIVACY_POLICY("隐私政策", ApiClient.PORTAL_URL + "/ylapp/#/yszc"),
    DRAFT_DETAIL("稿件详情", ApiClient.PORTAL_URL + "/ylapp/#/details"),
    DRAFT_COMMENTARY("稿件详情评论", ApiClient.PORTAL_URL + "/ylapp/#/comment"),
    FIND_REVELATION_DETAIL("爆料详情", ApiClient.PORTAL_URL + "/ylapp/#/exposeDetail"),
    MY_SCORES("我的积分", ApiClient.PORTAL_URL + "/ylapp/#/scores"),
    SCORES_RULES("积分规则", ApiClient.PORTAL_URL + "/ylapp/#/scoresRules"),
    TOPIC("专题", ApiClient.PORTAL_URL + "/ylapp/#/topic")
}
