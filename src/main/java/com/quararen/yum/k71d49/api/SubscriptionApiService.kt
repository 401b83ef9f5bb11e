/*
 * Wraps the subscribe and unsubscribe endpoints so that callers pass plain values instead of
 * request bodies.
 */
package com.quararen.yum.k71d49.api

import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.asJsonBody
import com.quararen.yum.k71d49.data.entity.Result

class SubscriptionApiService {
    companion object {

        private val service: SubscriptionApi = Toolkit.getService(SubscriptionApi::class.java)
        fun getService() = service

        /**
         * Sends the id as "targetId" and the name as "attention".
         */
        suspend fun subscribe(id: String, name: String): Result{
            val params = mapOf(
                "targetId" to id,
                "attention" to name
            )
            return getService().subscribe(asJsonBody(params))
        }

        /**
         * Only the target id is needed to remove a subscription.
         */
        suspend fun unsubscribe(id: String): Result{
            val params = mapOf<String, Any>(
                "targetId" to id,
            )
            return getService().unsubscribe(asJsonBody(params))
        }
    }
}
