/*
 * Event pairing an action code with an article ID. It is not a data class, so equality is by
 * identity.
 */
package com.quararen.yum.k71d49.data.event

class MessageEvent(val action: Int,
                   val articleID: String) {
    companion object {
        const val ACTION_OPEN = 0
    }
}
