/*
 * Holds a login token; its constants name statuses 503 and 510.
 */
package com.quararen.yum.k71d49.data.entity

data class LoginBind(val token: String = "") {
    companion object {
        const val STATUS_UNBOUND = 503
        const val STATUS_NEW = 510
    }
}
