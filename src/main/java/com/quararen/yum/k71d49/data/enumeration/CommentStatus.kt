/*
 * Review states of an article comment, each mapped to an integer value.
 */
package com.quararen.yum.k71d49.data.enumeration

/*
 * @discription 文章评论状态的枚举
 */
enum class CommentStatus(chinese: String, val value: Int) {
    FAIL("不通过", -1),
    PENDING("待审", 0),
    PASSED("通过", 1)
}
