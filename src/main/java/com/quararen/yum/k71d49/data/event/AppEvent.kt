/*
 * Event carrying an int action code. ACTION_SKIN is its one defined value.
 */
package com.quararen.yum.k71d49.data.event

data class AppEvent(val action: Int) {
    companion object {
        const val ACTION_SKIN = 0
    }
}
