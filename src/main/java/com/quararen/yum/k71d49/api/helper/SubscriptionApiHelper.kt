/*
 * Sends subscribe and unsubscribe requests as JSON bodies keyed by targetId through one shared
 * SubscriptionApiService; subscribe also sends the given name under attention.
 */
package com.quararen.yum.k71d49.api.helper

import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.asJsonBody
import com.quararen.yum.k71d49.api.service.SubscriptionApiService

class SubscriptionApiHelper {

    companion object {
        val service = Toolkit.getService(SubscriptionApiService::class.java)

        suspend fun subscribe(id: String, name: String) =
            service.subscribe(asJsonBody(mapOf("targetId" to id, "attention" to name)))

        suspend fun unsubscribe(id: String) = service.unsubscribe(asJsonBody(mapOf("targetId" to id)))
    }
}
