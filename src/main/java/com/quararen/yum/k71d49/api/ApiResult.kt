/*
 * Holds the parsed server envelope of code, message and data, and also works as a small event
 * holder for one request. post, start and finish either call a registered handler or, when none is
 * set yet, store the event and raise a flag. Registering a handler later replays the stored event.
 * A successful or failed post with a handler also calls finish, so the finish handler runs after
 * the result handler.
 */
package com.quararen.yum.k71d49.api

import com.google.gson.annotations.SerializedName

/**
 * 接口请求的统一返回
 */
data class ApiResult<T>(
    val code: Int = -1,
    @SerializedName(value = "message", alternate = ["msg"])
    var message: String? = null,
    var data: T? = null) {
    /**
     * These flags mark events that arrived before their handler existed, so registering the
     * handler can replay them.
     */
    private var isSuccessful = false
    private var isFailure = false
    private var isStarted = false
    private var isFinished = false
    private var _onSuccessful: ((data: T?) -> Unit)? = null
    private var _onFailure: ((msg: String?) -> Unit)? = null
    private var _onStarted: (() -> Unit)? = null
    private var _onFinished: (() -> Unit)? = null

    fun onSuccessful(action: (data: T?) -> Unit): ApiResult<T> {
        _onSuccessful = action
        if (isSuccessful) post(data)
        return this
    }

    fun onFailure(action: (msg: String?) -> Unit): ApiResult<T> {
        _onFailure = action
        if (isFailure) post(message)
        return this
    }

    fun onStarted(action: () -> Unit): ApiResult<T> {
        _onStarted = action
        if (isStarted) start()
        return this
    }

    fun onFinished(action: () -> Unit): ApiResult<T> {
        _onFinished = action
        if (isFinished) finish()
        return this
    }

    /**
     * For example, post(x) with no handler stores x and sets isSuccessful. A later onSuccessful(a)
     * calls post(data), which runs a(x), clears the flag and then calls finish.
     */
    fun post(data: T?) {
        val closure = _onSuccessful
        if (closure == null) {
            this.data = data
            this.isSuccessful = true
        } else {
            closure(data)
            this.isSuccessful = false
            finish()
        }
    }

    fun post(message: String?) {
        val closure = _onFailure
        if (closure == null) {
            this.message = message
            this.isFailure = true
        } else {
            closure(message)
            this.isFailure = false
            finish()
        }
    }

    /**
     * Unlike post, start does not call finish.
     */
    fun start() {
        val closure = _onStarted
        if (closure == null) {
            this.isStarted = true
        } else {
            closure()
            this.isStarted = false
        }
    }

    fun finish() {
        val closure = _onFinished
        if (closure == null) {
            this.isFinished = true
        } else {
            closure()
            this.isFinished = false
        }
    }

    /**
     * A successful check uses 200, a successful login uses 0 and an expired response uses -15, so
     * the success code differs by endpoint.
     */
    companion object {
        /** 请求成功 */
        const val CODE_SUCCESSFUL_CHECK = 200
        /** 登录成功 */
        const val CODE_SUCCESSFUL_LOGIN = 0

        /** 返回内容过期 */
        const val CODE_FAILURE_EXPIRED = -15
    }
}
