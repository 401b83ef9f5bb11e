/*
 * Cancels an app-update download. Any broadcast it receives stops UpdateService and posts a sticky
 * UpdateEvent(2). UpdateService routes both its notification tap and its download-error path here.
 */
package com.quararen.yum.k71d49.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quararen.yum.k71d49.data.event.UpdateEvent
import com.quararen.yum.k71d49.service.UpdateService
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class UpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        UpdateService.stop(context)
        EventBus.getDefault().postSticky(UpdateEvent(2))
    }

    companion object {
        private const val ACTION = "custom.action.UPDATE"

        /**
         * The explicit component delivers the broadcast to this receiver. onReceive never checks
         * ACTION. A null context sends nothing.
         */
        fun send(context: Context?) =
            context?.sendBroadcast(Intent(context, UpdateReceiver::class.java).apply {
                action = ACTION
            })
    }
}
