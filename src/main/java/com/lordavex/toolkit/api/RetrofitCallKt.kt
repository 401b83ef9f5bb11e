/*
 * Enqueues Retrofit calls asynchronously and hands each outcome to caller lambdas on the main
 * thread, posting through a Handler bound to the main Looper. callBase unwraps a BaseEntity
 * envelope and treats only Toolkit.successfulCode as success; other envelope codes, non-2xx
 * responses and transport failures go to onFailure. call does the same for a body with no
 * envelope, and callHead passes on only the response headers. Transport failures report
 * Error.SERVER.code with the throwable's message, or an empty string. Each function returns its
 * receiver, or null when the receiver is null, so the caller keeps the Call.
 */
package com.lordavex.toolkit.api

import android.os.Handler
import android.os.Looper
import com.lordavex.toolkit.Toolkit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * T is reified so that T::class.java and TypeToken<T> resolve at runtime for the empty-data
 * fallback; the lambdas are crossinline because the anonymous Callback invokes them.
 */
inline fun <reified T> Call<BaseEntity<T>>?.callBase(crossinline onFailure: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
                                                    crossinline onSuccessful: (result: T) -> Unit = {}): Call<BaseEntity<T>>? {
    if (this == null) return null
    // The Handler is on the main looper, so the lambdas run on the main thread whichever thread
    // Retrofit calls back on.
    val handler = Handler(Looper.getMainLooper())
    this.enqueue(object : Callback<BaseEntity<T>> {
        override fun onFailure(call: Call<BaseEntity<T>>, t: Throwable) {
            handler.post {
                onFailure(Error.SERVER.code, t.message ?: "")
            }
        }

        override fun onResponse(call: Call<BaseEntity<T>>, response: Response<BaseEntity<T>>) {
            // isSuccessful covers only HTTP 2xx; a 200 response can still carry a failing envelope
            // code, which is checked below.
            if (response.isSuccessful) {
                val entity =
                    response.body()
                if (entity == null) {
                    handler.post {
                        onFailure(Error.NULL.code,
                            Error.NULL.msg)
                    }
                } else {
                    val code = entity.code
                    // Only an exact match succeeds; for example, a 200 response whose envelope
                    // code is 401 goes to onFailure with entity.message.
                    if (code == Toolkit.successfulCode) {
                        val data = entity.data
                        if (data == null) {
                            // No data in the envelope: hand out an empty value of the expected type
                            when (T::class.java) {
                                // This compares erased classes, so T = List<Foo> matches here,
                                // while a T declared as ArrayList falls through to the else
                                // branch.
                                List::class.java -> {
                                    val gson = Gson()
                                    // The anonymous TypeToken captures the full inlined generic
                                    // type, so Gson builds an empty list of the right element type
                                    // from "[]".
                                    val obj: T = gson.fromJson(
                                        "[]",
                                        object : TypeToken<T>() {}.type
                                    )
                                    handler.post {
                                        onSuccessful(obj)
                                    }
                                }
                                String::class.java -> {
                                    handler.post {
                                        onSuccessful("" as T)
                                    }
                                }
                                else -> {
                                    val gson = Gson()
                                    // "{}" gives Gson an object with no properties, so it returns
                                    // an instance of T with no fields set from JSON.
                                    val obj: T = gson.fromJson(
                                        "{}",
                                        object : TypeToken<T>() {}.type
                                    )
                                    handler.post {
                                        onSuccessful(obj)
                                    }
                                }
                            }
                        } else handler.post {
                            onSuccessful(data)
                        }
                    } else {
                        handler.post {
                            onFailure(code,
                                entity.message)
                        }
                    }
                }
            } else {
                handler.post {
                    // Non-2xx: reports the HTTP status code and reason phrase.
                    onFailure(response.code(), response.message())
                }
            }
        }
    })
    return this
}

/**
 * Not inline, and both callbacks are optional; the body is never read, so any response type T
 * works.
 */
fun <T> Call<T>?.callHead(onFailure: ((code: Int, message: String) -> Unit)? = null,
                          onSuccessful: ((header: Headers) -> Unit)? = null): Call<T>? {
    if (this == null) return null
    val handler = Handler(Looper.getMainLooper())
    this.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            handler.post {
                onFailure?.invoke(Error.SERVER.code, t.message ?: "")
            }
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                handler.post {
                    onSuccessful?.invoke(response.headers())
                }
            } else {
                handler.post {
                    onFailure?.invoke(response.code(), response.message())
                }
            }
        }
    })
    return this
}

/**
 * No envelope: the whole deserialized body is the result, and there is no application-level code
 * check.
 */
inline fun <reified T> Call<T>?.call(crossinline onFailure: (code: Int, message: String) -> Unit = { _: Int, _: String -> },
                                     crossinline onSuccessful: (result: T) -> Unit = {}): Call<T>? {
    if (this == null) return null
    val handler = Handler(Looper.getMainLooper())
    this.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            // Only this variant prints the stack trace before reporting the failure.
            t.printStackTrace()
            handler.post {
                onFailure(Error.SERVER.code, t.message ?: "")
            }
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (!response.isSuccessful) {
                handler.post {
                    onFailure(response.code(), response.message())
                }
            } else if (response.body() == null) {
                // Empty body: build an empty list or object of the expected type
                val gson = Gson()
                val result: T =
                    gson.fromJson(if (T::class.java == List::class.java) "[]" else "{}", object : TypeToken<T>() {}.type)
                handler.post {
                    onSuccessful(result)
                }
            } else {
                handler.post {
                    // The body is read again inside the posted runnable, on the main thread.
                    val body = response.body()
                    if (body != null) onSuccessful(body)
                    else throw NullPointerException()
                }
            }
        }
    })
    return this
}
