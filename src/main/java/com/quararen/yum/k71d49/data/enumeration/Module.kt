package com.quararen.yum.k71d49.data.enumeration

/**
 * url defaults to an empty string. All shown entries except NEWSPAPER open hash routes under the
 * same web app path.
 */
enum class Module(val chinese: String, val url: String = "") {
    NEWSPAPER("读报", "https://www.portal.example/epaper/"),
    SERVICE_AGREEMENT("服务协议", "https://www.portal.example/ylapp/#/fwxy"),
    PRIVACY_POLICY("隐私政策", "https://www.portal.example/ylapp/#/yszc"),
    DRAFT_DETAIL("稿件详情", "https://www.portal.example/ylapp/#/details"),
    DRAFT_COMMENTARY("稿件详情评论", "https://www.portal.example/ylapp/#/comment"),
    FIND_REVELATION_DETAIL("爆料详情", "https://www.portal.example/ylapp/#/exposeDetail"),
    MY_SCORES("我的积分", "https://www.portal.example/ylapp/#/scores"),
    SCORES_RULES("积分规则", "https://www.portal.example/ylapp/#/scoresRules"),
    TOPIC("专题", "https://www.portal.example/ylapp/#/topic")
}
