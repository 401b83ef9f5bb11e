/*
 * Posts user feedback: submitSuggestion wraps the text in a one-field JSON object under content
 * and sends it through a shared ApiService.
 */
package com.quararen.yum.k71d49.api.helper

import com.lordavex.toolkit.api.asJsonBody
import com.quararen.yum.k71d49.api.ApiClient
import com.quararen.yum.k71d49.api.service.ApiService
import okhttp3.ResponseBody

object AppApiHelper {

    val service = ApiClient.getService(ApiService::class.java)

    /**
     * 提交建议
     */
    suspend fun submitSuggestion(content: String): ResponseBody {
        val param = mapOf("content" to content).asJsonBody()
        return service.submitSuggestion(param)
    }

}
