package com.lordavex.toolkit.util

import android.util.Log
import com.lordavex.toolkit.api.Error

/**
 * Level-filtered wrapper over android.util.Log: nothing is printed until init raises the level
 * above LEVEL_NONE, and each message is prefixed with the calling class and method found from the
 * stack. The String extensions at the end route through the same filter.
 */
object LogUtils {

    private var level = LEVEL_NONE
    const val LEVEL_NONE = 0
    const val LEVEL_ERROR = 1
    const val LEVEL_WARN = 2
    const val LEVEL_INFO = 3
    const val LEVEL_DEBUG = 4
    const val LEVEL_VERBOSE = 5

    /**
     * 初始化
     *
     * @param level 日志等级
     */
    fun init(level: Int) {
        LogUtils.level = level
    }

    fun v(msg: String?) {
        log(LEVEL_VERBOSE, msg)
    }

    fun d(msg: String?) {
        log(LEVEL_DEBUG, msg)
    }

    fun i(msg: String?) {
        log(LEVEL_INFO, msg)
    }

    fun w(msg: String?) {
        log(LEVEL_WARN, msg)
    }

    fun e(msg: String?) {
        log(LEVEL_ERROR, msg)
    }

    fun onFailure(tips: String, code: Int, msg: String?) {
        i(tips + "：" + code + "，" + msg)
    }

    fun onFailure(tips: String, error: Error) {
        onFailure(tips, error.code, error.msg)
    }

    fun onSuccessful(tips: String, msg: String? = null) {
        i(if (msg.isNullOrEmpty()) tips else tips + "：" + msg)
    }

    private fun log(level: Int, msg: String?, tag: String = this::class.java.simpleName) {
        // A message passes when its level is at or below the set one: after init(LEVEL_INFO), i, w
        // and e print while d and v are dropped.
        if (level > LogUtils.level) {
            return
        }
        when (level) {
            LEVEL_VERBOSE -> Log.v(tag, msg.asMessage())
            LEVEL_DEBUG -> Log.d(tag, msg.asMessage())
            LEVEL_INFO -> Log.i(tag, msg.asMessage())
            LEVEL_WARN -> Log.w(tag, msg.asMessage())
            LEVEL_ERROR -> Log.e(tag, msg.asMessage())
        }
    }

    private fun String?.asMessage(): String {
        val trace = Throwable().stackTrace
        // Skips frames of LogUtils and of this source file, which includes the top-level logX
        // helpers, so the first match is the caller; the last frame is the fallback.
        val element = trace.firstOrNull {
            it.className != LogUtils::class.java.name && (it.fileName == null || it.fileName != trace[0].fileName)
        } ?: trace[trace.size - 1]
        // Keeps only the simple name after the last dot of the fully qualified class name.
        val className = element.className.let { it.substring(it.lastIndexOf(".") + 1) }
        val methodName = element.methodName
        return "$className.$methodName()：$this"
    }
}

fun String?.logV() {
    LogUtils.v(this)
}

fun String?.logD() {
    LogUtils.d(this)
}

fun String?.logI() {
    LogUtils.i(this)
}

fun String?.logW() {
    LogUtils.w(this)
}

fun String?.logE() {
    LogUtils.e(this)
}
