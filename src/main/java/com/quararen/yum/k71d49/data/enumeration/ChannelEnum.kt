/*
 * Lists content channel kinds, each carrying the Chinese label it is shown under in the chinese
 * property.
 */
package com.quararen.yum.k71d49.data.enumeration

enum class ChannelEnum(val chinese: String) {
    RECOMMEND("推荐"),
    POLITICS("时政"),
    YULIN("玉林"),
    VISUAL("视听"),
    SPECIAL("专题"),
    ORGANIZATION_QUESTION("党史知识问答"),
    CLERK("书记"),
    MAYOR("市长"),
    OTHER("其它"),
    ALL("全部"),
    VIDEO("视频"),
    ARTICLE("文章"),
    APPROVAL("行政审批"),
    POLITCS_OPEN("政务公开"),
    MEDIA("云媒号"),
    INFORM("举报"),
    DISCLOSE("爆料"),
    CONVENIENCE("便民"),
    RECRUIT("招募")
}
