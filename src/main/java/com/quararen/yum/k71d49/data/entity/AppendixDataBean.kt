/*
 * Serializable attachment record: every text field is nullable and starts null, and isSelect
 * starts false.
 */
package com.quararen.yum.k71d49.data.entity

import java.io.Serializable

class AppendixDataBean :Serializable{
    var appfile: String? = null
    var appdesc: String? = null
    var appflag: String? = null
    var appdocid: String? = null
    var appfiletype: String? = null
    var appsern: String? = null

    //默认都未选择
    var isSelect=false
}
