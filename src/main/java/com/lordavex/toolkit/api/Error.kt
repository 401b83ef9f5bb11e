package com.lordavex.toolkit.api

/**
 * Failures that have no HTTP status of their own: [SERVER] when the request did not get through,
 * [NULL] when a successful response had no usable body.
 */
enum class Error(val code: Int, val msg: String) {
    SERVER(-1, "服务器连接失败"),
    NULL(-2, "返回数据为空")
}
