package com.lordavex.toolkit.api

/**
 * 自定义Bean封装的返回实体类
 */
data class BaseBean<T>(
    /**
     * 返回的具体数据，泛型化
     */
    val data: T,

    /**
     * 返回代码
     */
    val code: Int = 0,

    /**
     * 服务器返回的具体错误信息
     */
    val message: String = "",

    val page: Int = 0,

    val size: Int = 0,

    val total: Int = 0
)
