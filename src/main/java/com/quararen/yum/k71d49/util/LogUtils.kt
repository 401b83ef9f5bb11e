/*
 * Sets up and uses the Logger library. init installs one Android adapter with the fixed on/off
 * switch and log depends on it, so call init first. Each init call adds another adapter.
 */
package com.quararen.yum.k71d49.util

import com.google.gson.Gson
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object LogUtils {
    private val gson = Gson()

    fun init(isLoggable:Boolean){
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)  // (可选)是否显示线程信息。 默认值为true
            .tag(javaClass.name)   // (可选)每个日志的全局标记。 默认PRETTY_LOGGER
            .build()

        Logger.addLogAdapter(
            object: AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    // Ignores priority and tag, so every level logs or none does.
                    return isLoggable
                }
            }
        )
    }

    fun log(any: Any?,isJson:Boolean=false) =
        if(isJson)
            /**
             * Null becomes the literal string "null" instead of going to Gson.
             */
            Logger.json(if(any==null) "null" else gson.toJson(any))
        else
            Logger.d(any)
}
