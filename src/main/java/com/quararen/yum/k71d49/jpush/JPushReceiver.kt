/*
 * Handles a tapped push notification. When both context and message are present, the open is
 * reported to the analytics helper. The notification's JSON extras are then parsed and their id is
 * posted as a sticky MessageEvent, so a subscriber that registers later still receives it.
 */
package com.quararen.yum.k71d49.jpush

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.quararen.yum.k71d49.data.event.MessageEvent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class JPushReceiver:JPushMessageReceiver() {

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        if (context != null && message != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                message.notificationExtras,
                message.notificationTitle,
                message.notificationContent,
                null
            )
        }
        // Any parse failure falls back to an empty Extra, so an event is still posted, carrying an
        // empty id.
        val extra = try {
            // Gson returns null for missing or empty extras
            Gson().fromJson(message?.notificationExtras, Extra::class.java) ?: Extra()
        } catch (e: Exception) {
            Extra()
        }
        EventBus.getDefault().postSticky(MessageEvent(0, extra.id))
    }

    /**
     * Every field has a default, so a key missing from the extras keeps its default. Only id is
     * read afterwards.
     */
    private data class Extra(
        val targetType: String = "",
        val type: Int = 0,
        val id: String = ""
    )
}
