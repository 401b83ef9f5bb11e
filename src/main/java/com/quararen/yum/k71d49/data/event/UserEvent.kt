/*
 * Event carrying an int action code for initialization, avatar change or info change. As a data
 * class, two events with the same code compare equal.
 */
package com.quararen.yum.k71d49.data.event

data class UserEvent(val action: Int) {
    companion object {
        /**
         * 初始化
         */
        const val ACTION_INITIALIZED = 0

        /**
         * 修改头像
         */
        const val ACTION_MODIFY_AVATAR = 1

        /**
         * 修改信息
         */
        const val ACTION_MODIFY_INFO = 2
    }
}
