/*
 * Article states, each with an integer code.
 */
package com.quararen.yum.k71d49.data.enumeration

/*
 * @discription 文章状态的枚举
 */
enum class ManuscriptStatus(chinese: String, val value: Int) {
    DELETED("已删除", 0),
    NORMAL("正常", 1)
}
