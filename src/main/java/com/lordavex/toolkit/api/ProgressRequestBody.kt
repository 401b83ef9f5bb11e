/*
 * Wraps another request body so that its bytes pass through a counting sink as OkHttp writes them;
 * content type and length come unchanged from the wrapped body. writeTo reads the length, wraps
 * the sink, lets the wrapped body write into it, and calls onProgress from the sink's write path.
 */
package com.lordavex.toolkit.api

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * [OkHttp][okhttp3.OkHttpClient]的上传文件进度监听项
 *
 * @param originalBody OkHttp提供的文件上传Body
 * @param onProgress 上传进度变更回调
 */
class ProgressRequestBody(
    private val originalBody: RequestBody,
    private val onProgress: (progress: Int) -> Unit
) : RequestBody() {

    private var current = 0L
    private var total = -1L

    override fun contentType(): MediaType? = originalBody.contentType()

    override fun contentLength(): Long = originalBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        total = contentLength()
        val bufferedSink = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                current += byteCount
                if (current - total < 0) return
                val progress = ((current - total) * 100 / total).toInt()
                onProgress(progress)
            }
        }.buffer()
        originalBody.writeTo(bufferedSink)
        // Pushes bytes still held in the buffered wrapper through the counting sink before writeTo
        // returns.
        bufferedSink.flush()
    }
}
