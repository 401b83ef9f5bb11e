/*
 * Adapts OkHttp's Callback into two typed callbacks, both posted to the main looper so they run on
 * the main thread. A 2xx body is passed raw when the listener's type argument is String, and is
 * otherwise deserialized into that type. Network errors report -200, non-2xx responses report the
 * HTTP status code, and exceptions while reading or parsing report -201.
 */
package com.quararen.yum.k71d49.api

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

interface ApiListener<T> : Callback {
    fun onSuccessful(obj: T)

    fun onFailure(code: Int, msg: String)

    override fun onFailure(call: Call, e: IOException) {
        getHandler(this).post { onFailure(getFailureCodeRequest(this), "请求失败") }
        Log.e("onFailure", e.message.toString())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        try {
            // Requires the implementing class to declare ApiListener<X> with a concrete X as its
            // first interface, as an anonymous object does; otherwise the cast or index throws and
            // the catch reports -201.
            val genericInterfaces = this.javaClass.genericInterfaces[0] // 获得类型
            val actualTypeArguments = (genericInterfaces as ParameterizedType).actualTypeArguments // 获得实际类型
            val dataType = actualTypeArguments[0] // 获得Listener指定的数据类型
            var result: Any? = dataType
            val body = response.body?.string() ?: ""
            val code = response.code
            val msg = response.message
            if (response.isSuccessful && dataType == String::class.java) {
                getHandler(this).post { onSuccessful(body as T) }
            } else if (response.isSuccessful) {
                // fastjson is tried first; if it throws, Gson parses the same body, and a Gson
                // failure falls through to the outer catch.
                result = try {
                    JSON.parseObject(body, dataType) // 反序列化
                } catch (e: Exception) {
                    Gson().fromJson(body, dataType)
                }
                getHandler(this).post { onSuccessful(result as T) }
            } else {
                getHandler(this).post { onFailure(code, "请求失败") }
                Log.e("Exceptionxxx", msg)
            }
        } catch (e: Exception) {

            Log.e("Exceptionxxx", e.message?:"null")
            getHandler(this).post { onFailure(getFailureCodeParsing(this), "请求失败") }
        }
    }

    private fun <T> getHandler(listener: ApiListener<T>) = Handler(Looper.getMainLooper())

    private fun <T> getFailureCodeParsing(listener: ApiListener<T>) = -201

    private fun <T> getFailureCodeRequest(listener: ApiListener<T>) = -200
}
