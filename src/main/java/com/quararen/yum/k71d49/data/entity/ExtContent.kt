/*
 * Serializable holder of upper-case document fields, all nullable, plus three string lists:
 * terminal types, distribution levels and selected region ids. The lists default to empty rather
 * than null.
 */
package com.quararen.yum.k71d49.data.entity

import java.io.Serializable

class ExtContent : Serializable{
    /**
     * 文件id
     */
    var DATAID: String? = null
    var DOCTYPE: String? = null
    var DOCTITLE: String? = null
    var COVERIMAGE: String? = null
    var AREANAME: String? = null
    var CITYNAME: String? = null


    /**
     * 终端类型数组
     */
    var fyType: List<String> = emptyList()

    /**
     * 分发级别
     */
    var fyLevel: List<String> = emptyList()

    /**
     * 选择的地区ID
     */
    var LOACTION: List<String> = emptyList()
}
