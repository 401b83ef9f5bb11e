/*
 * Event carrying an action code and, optionally, a Skin.
 */
package com.quararen.yum.k71d49.data.event

import com.quararen.yum.k71d49.data.model.Skin

data class ActionEvent(val action: Int) {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var skin: Skin

    companion object {
        const val ACTION_SET_GRAY = 0
        const val ACTION_SET_SKIN = 1
        const val ACTION_ON_USER_INFO = 2
    }
}
