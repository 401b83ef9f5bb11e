/*
 * Lets any value, null included, log itself through LogUtils.log.
 */
@file:JvmName("LogUtilsKt")

package com.quararen.yum.k71d49.util

fun Any?.toLog(isJson: Boolean=false) =LogUtils.log(this,isJson)
