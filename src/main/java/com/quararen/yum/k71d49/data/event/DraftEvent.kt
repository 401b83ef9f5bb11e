/*
 * Event carrying an int action code. ACTION_UNFAVORITE is its one defined value.
 */
package com.quararen.yum.k71d49.data.event

data class DraftEvent(val action: Int) {
    companion object {
        const val ACTION_UNFAVORITE = 0
    }
}
