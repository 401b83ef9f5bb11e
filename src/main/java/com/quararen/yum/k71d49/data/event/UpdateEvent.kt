/*
 * Event carrying a download, install or cancel code, plus a mutable path that defaults to empty.
 */
package com.quararen.yum.k71d49.data.event

@Suppress("ConstructorParameterNeverUsedAsPropertyWarning")
class UpdateEvent(val action: Int) {
    companion object {
        /**
         * 下载
         */
        const val ACTION_DOWNLOAD = 0

        /**
         * 安装
         */
        const val ACTION_INSTALL = 1

        /**
         * 取消
         */
        const val ACTION_CANCEL = 2
    }

    /**
     * Not a constructor parameter, so it stays empty unless it is assigned after the event is
     * created.
     */
    var path: String = ""
}
