/*
 * Path-string and Context helpers for hashing a file, formatting byte counts, reading a file in
 * fixed-size parts, measuring and deleting directory trees, clearing the app caches, starting an
 * APK install and guessing a MIME type. getBlockCount and getBlock must share one partSize so that
 * positions 0 until the count cover the file. The cache helpers build on the recursive getSize and
 * delete, where a null or empty path means nothing to do.
 */
package com.lordavex.toolkit.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获取文件MD5值
 *
 * @return 文件MD5值
 */
internal fun String?.toMD5(): String {
    if (isNullOrEmpty()) {
        return ""
    }
    val md = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(1024)
    var len: Int
    // A missing or unreadable file throws here, as nothing catches it.
    val input = File(this).inputStream()
    while (input.read(buffer).also { len = it } != -1) {
        md.update(buffer, 0, len)
    }
    input.close()
    // Signum 1 keeps the digest positive, so no minus sign appears; leading zeros are padded,
    // so the hex string is always 32 characters.
    return BigInteger(1, md.digest()).toString(16).padStart(32, '0')
}

/**
 * 获取目标大小
 *
 * @param decimal 小数点位数
 * @return 大小单位
 */
internal fun Long.getUnit(decimal: Int = 2): String {
    if (this <= 0) {
        return "0KB"
    }
    return 1024.toDouble().let {
        val kb = this / it
        val mb = kb / it
        // 1536 bytes gives kb 1.5 and prints "1.50KB"; 5242880 bytes gives kb 5120 and mb 5.0, so
        // it prints "5.00MB".
        when {
            mb >= 1024 -> String.format("%." + decimal + "fGB", mb / it)
            kb >= 1024 -> String.format("%." + decimal + "fMB", mb)
            else -> String.format("%." + decimal + "fKB", kb)
        }
    }
}

/**
 * 获取文件切片数
 *
 * @param partSize 切片大小
 * @return 文件切片数
 */
internal fun String?.getBlockCount(partSize: Long = 5 * 1024 * 1024L): Int {
    if (isNullOrEmpty()) {
        return 0
    }
    val file = File(this)
    // Rounds up: 12 MiB with 5 MiB parts is 2 whole parts plus a remainder, so 3.
    var blockCount = file.length() / partSize
    if (file.length() % partSize != 0L) {
        blockCount++
    }
    return blockCount.toInt()
}

/**
 * 获取文件切片数据
 *
 * @param position 切片位置
 * @param partSize 切片大小
 * @return 文件切片数据
 */
internal fun String?.getBlock(position: Int, partSize: Long = 5 * 1024 * 1024L): ByteArray {
    if (isNullOrEmpty()) {
        return ByteArray(0)
    }
    val file = File(this)
    var input: FileInputStream? = null
    return try {
        input = FileInputStream(file)
        val offset = position * partSize
        // The last part is cut to what remains: in a 12 MiB file, position 2 starts at 10 MiB and
        // reads 2 MiB. A position past the end gives a negative size, the array allocation throws,
        // and the catch returns an empty array.
        val size = if (partSize >= file.length() - offset) {
            file.length() - offset
        } else {
            partSize
        }
        val bytes = ByteArray(size.toInt())
        input.skip(offset)
        input.read(bytes)
        input.close()
        bytes
    } catch (e: Exception) {
        ByteArray(0)
    } finally {
        input?.close()
    }
}

/**
 * 递归获取文件或文件夹大小
 *
 * @return 文件或文件夹大小
 */
internal fun String?.getSize(): Long {
    if (isNullOrEmpty()) {
        return 0
    }
    var size = 0L
    val file = File(this)
    // A regular file gives its length; otherwise its children are summed recursively, and a
    // missing path lists as null and adds 0.
    if (file.isFile) {
        size = file.length()
    } else {
        val fileList = file.listFiles() ?: arrayOf<File>()
        for (item in fileList) {
            size += item.path.getSize()
        }
    }
    return size
}

/**
 * 删除文件或文件夹
 *
 * @return 是否删除成功
 */
internal fun String?.delete(): Boolean {
    if (isNullOrEmpty()) {
        return true
    }
    val file = File(this)
    if (file.isDirectory) {
        val fileList = file.listFiles() ?: arrayOf<File>()
        // Children go first because File.delete cannot remove a non-empty directory; the first
        // failure returns false and leaves the remaining entries in place.
        for (item in fileList) {
            val result = item.path.delete()
            if (!result) {
                return false
            }
        }
    }
    // The path itself is removed too, so clearing a cache deletes the cache directory, not only
    // its contents.
    return file.delete()
}

/**
 * 获取缓存大小
 *
 * @return 缓存大小
 */
internal fun Context.getCacheSize(): Long {
    val size = cacheDir.path.getSize()
    return size + externalCacheDir?.path.getSize()
}

/**
 * 清理缓存
 *
 * @param onNext 清理结果
 */
internal fun Context.clearCache(onNext: (Boolean) -> Unit) {
    // Deletion runs on a background coroutine; the result is posted to the main looper so onNext
    // may touch views.
    GlobalScope.launch {
        val clearCache = cacheDir.path.delete()
        // With no external cache directory the path is null, which delete counts as success.
        val clearExternalCache = externalCacheDir?.path.delete()
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            onNext(clearCache && clearExternalCache)
        }
    }
}

/**
 * 安装apk
 *
 * @param context 上下文对象
 * @param authority authority
 */
internal fun String?.install(context: Context?, authority: String) {
    if (!isNullOrEmpty() && context != null) {
        val apk = File(this)
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24 a FileProvider content URI with a read grant replaces the file URI;
        // authority must name a provider the app declares.
        val uri = if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(apk)
        } else {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            FileProvider.getUriForFile(context, authority, apk)
        }
        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}

/**
 * 获取文件mime
 *
 * @return mime
 */
internal fun String?.getMime(): String {
    if (isNullOrEmpty()) {
        return "*/*"
    }
    val index = lastIndexOf(".")
    if (index < 0) {
        return "*/*"
    }
    return when (val extension = substring(index)) {
        ".pdf" -> "application/pdf"
        ".ppt" -> "application/vnd.ms-powerpoint"
        ".xls" -> "application/vnd.ms-excel"
        ".doc" -> "application/msword"
        ".docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        ".pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        ".xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        ".mp3" -> "audio/mpeg"
        ".wav", ".aac" -> "audio/" + extension.substring(1)
        ".mid" -> "audio/midi"
        ".midi" -> "audio/x-midi"
        ".oga" -> "audio/ogg"
        ".avi" -> "video/x-msvideo"
        ".ogv" -> "video/ogg"
        ".mp4", ".webm", ".mpeg" -> "video/" + extension.substring(1)
        ".ico" -> "image/vnd.microsoft.icon"
        ".jpg" -> "image/jpeg"
        ".svg" -> "image/svg+xml"
        ".tif" -> "image/tiff"
        ".bmp", ".gif", ".png", ".jpeg", ".tiff", ".webp" -> "image/" + extension.substring(
            1
        )
        else -> "*/*"
    }
}
