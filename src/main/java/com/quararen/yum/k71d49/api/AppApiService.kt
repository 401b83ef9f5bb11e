/*
 * Sends user feedback through its own AppApi service instance, putting the text under "content" in
 * a one-entry map converted by asJsonBody.
 */
package com.quararen.yum.k71d49.api

import com.lordavex.toolkit.api.asJsonBody
import okhttp3.ResponseBody

@Suppress("MemberVisibilityCanBePrivate")
object AppApiService {
    val service = ApiClient.getService(AppApi::class.java)

    /**
     * 意见反馈
     */
    suspend fun submitSuggestion(content: String):ResponseBody = service.submitSuggestion(
        mapOf(
            "content" to content
        ).asJsonBody()
    )

}
