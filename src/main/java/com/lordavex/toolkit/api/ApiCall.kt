/*
 * Extension helpers that enqueue an OkHttp call, read the response body and parse it with Gson.
 * Every outcome is posted through a main-looper Handler, so both callbacks run on the main thread.
 * Transport errors, non-2xx statuses, parse exceptions and null results all go to onFailure with a
 * code and message. callBase also unwraps a BaseBean envelope and checks its code against
 * Toolkit.successfulCode. toUrl joins a path onto ApiClient.baseUrl.
 */
package com.lordavex.toolkit.api

import android.os.Handler
import android.os.Looper
import com.lordavex.toolkit.Toolkit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Deprecated(message = "")
fun String?.toUrl(): String{
    // A base URL must be set before this is called; a null receiver appends nothing, so the result
    // is the base URL alone.
    if (ApiClient.baseUrl.isEmpty()) throw ApiClient.exception
    return ApiClient.baseUrl + (this ?: "")
}

/**
 * Enqueues the call and parses the whole response body as [T]; a [String] target gets the raw body.
 * Both callbacks run on the main thread.
 */
@Deprecated(message = "")
inline fun <reified T> Call?.call(crossinline onFailure: (code: Int, msg: String) -> Unit = { _, _ -> }, crossinline onSuccessful: (data: T) -> Unit = {}) {

    // A null call returns at once, and neither callback ever fires.
    this ?: return

    // OkHttp invokes Callback methods off the main thread, so every result is handed to this
    // Handler before user code sees it.
    val handler = Handler(Looper.getMainLooper())

    this.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            handler.post {
                // The IOException itself is discarded; callers only ever get Error.SERVER's code
                // and message.
                onFailure(Error.SERVER.code, Error.SERVER.msg)
            }
        }
        override fun onResponse(call: Call, response: Response) {
            try {
                if (!response.isSuccessful) {
                    handler.post {
                        onFailure(response.code, response.message)
                    }
                    // The error path closes the response explicitly because the body is never read
                    // here.
                    response.close()
                    return
                }
                // A missing body becomes "", which Gson turns into null, so it ends in the
                // Error.NULL branch below.
                val json = response.body?.string() ?: ""
                // A String target skips Gson, so the raw text is passed through, even when it is
                // empty.
                val data: T? = if (T::class.java == String::class.java) {
                    (json as T)
                } else {
                    val gson = Gson()
                    // The reified T lets TypeToken keep generic arguments, so a target such as
                    // List<Foo> parses with its element type.
                    gson.fromJson(json, object : TypeToken<T>(){}.type)
                }
                if (data == null) {
                    handler.post {
                        onFailure(Error.NULL.code, Error.NULL.msg)
                    }
                    return
                }
                handler.post {
                    onSuccessful(data)
                }

            } catch (e: Exception) {
                // Gson parse errors land here and are reported under Error.NULL's code with the
                // exception text.
                handler.post {
                    onFailure(Error.NULL.code, e.message ?: Error.NULL.msg)
                }
            }
        }
    })
}


/**
 * Enqueues the call and parses the body as a [BaseBean] wrapping [T]; a code other than
 * [Toolkit.successfulCode] is reported through [onFailure]. Both callbacks run on the main thread.
 */
@Deprecated(message = "")
inline fun <reified T> Call?.callBase(
    crossinline onFailure: (code: Int, msg: String) -> Unit = { _, _ -> },
    crossinline onSuccessful: (data: T) -> Unit = {}
) {

    this ?: return

    val handler = Handler(Looper.getMainLooper())

    this.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            handler.post {
                onFailure(Error.SERVER.code, Error.SERVER.msg)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                if (!response.isSuccessful) {
                    handler.post {
                        onFailure(response.code, response.message)
                    }
                    response.close()
                    return
                }
                val json = response.body?.string() ?: ""
                val gson = Gson()
                // The reified T lets the envelope's data field be parsed as the real payload type.
                val base: BaseBean<T>? = gson.fromJson<BaseBean<T>>(json, object : TypeToken<BaseBean<T>>(){}.type)
                if (base == null) {
                    handler.post {
                        onFailure(Error.NULL.code, Error.NULL.msg)
                    }
                    return
                }
                // An HTTP success can still fail here, passing on the server's own code and
                // message.
                if (base.code != Toolkit.successfulCode) {
                    handler.post {
                        onFailure(base.code, base.message)
                    }
                    return
                }
                // a String target accepts a missing payload as an empty string
                if (T::class.java.name == String::class.java.name) {
                    handler.post {
                        onSuccessful(base.data ?: ("" as T))
                    }
                    return
                }
                // For a non-String target, a successful code with no data still counts as a
                // failure.
                if (base.data == null) {
                    handler.post {
                        onFailure(Error.NULL.code, Error.NULL.msg)
                    }
                    return
                }
                handler.post {
                    onSuccessful(base.data!!)
                }
            } catch (e: Exception) {
                handler.post {
                    onFailure(Error.NULL.code, e.message ?: Error.NULL.msg)
                }
            }
        }
    })
}
