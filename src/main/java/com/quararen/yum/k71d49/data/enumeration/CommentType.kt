/*
 * Kinds of comment, each with an integer code.
 */
package com.quararen.yum.k71d49.data.enumeration

/*
 * @discription 评论类型的枚举
 */
enum class CommentType(chinese: String, val value: Int) {
    REPLY("回复", 1),
    COMMENT("评论", 2)
}
