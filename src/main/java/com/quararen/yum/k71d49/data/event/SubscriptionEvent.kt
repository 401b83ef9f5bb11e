/*
 * Event carrying an int action code. ACTION_UNSUBSCRIBE is its one defined value.
 */
package com.quararen.yum.k71d49.data.event

data class SubscriptionEvent(val action: Int) {
    companion object {
        const val ACTION_UNSUBSCRIBE = 0
    }
}
