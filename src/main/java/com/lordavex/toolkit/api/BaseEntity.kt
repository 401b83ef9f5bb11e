/*
 * Wraps a deserialized response: data comes from the constructor, while page, size, total, code
 * and message cannot be assigned from outside the class.
 */
package com.lordavex.toolkit.api

/**
 * 标准返回数据封装实体类
 */
data class BaseEntity<T>(
    /**
     * 返回的具体数据，泛型化
     */
    val data: T
) {
    var page: Int = 0
        private set

    var size: Int = 0
        private set

    var total: Int = 0
        private set

    /**
     * 返回代码
     */
    val code: Int = -1

    /**
     * 服务器返回的具体错误信息
     */
    // 反序列化时字段可能被置为null
    val message: String = ""
        get() = field ?: ""
}
