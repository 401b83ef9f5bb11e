/*
 * Event carrying an int action code that selects either a login-state change or a login.
 */
package com.quararen.yum.k71d49.data.event

data class LoginEvent(val action: Int) {
    companion object {
        /**
         * 改变登录状态
         */
        const val ACTION_CHANGE_STATE = 0

        /**
         * 登录
         */
        const val ACTION_LOGIN = 1
    }
}
