/*
 * Downloads the APK described by AppInfo.newApp into the external Download folder, optionally with
 * an ongoing notification. start() launches the service and posts UpdateEvent(0). On completion
 * the listener posts UpdateEvent(1) with the file path. On error it shows a toast and broadcasts
 * to UpdateReceiver, which stops the service and posts UpdateEvent(2). onStartCommand must set
 * path before initNotification and download read it. onDestroy removes the temp file, pauses the
 * task and clears the notification.
 */
package com.quararen.yum.k71d49.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lordavex.toolkit.util.delete
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.App
import com.quararen.yum.k71d49.data.event.UpdateEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.receiver.UpdateReceiver
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import java.io.File

class UpdateService : Service() {

    companion object {
        private const val RECEIVER_ACTION = "UpdateReceiver"
        private const val INTENT_IS_SHOW_NOTIFICATION = "IsShowNotification"
        private const val CHANNEL_ID = "0"
        private const val NOTIFICATION_ID = 100

        /**
         * UpdateEvent(0) is posted even when context is null and no service is started.
         */
        fun start(context: Context?, isShowNotification: Boolean = true) {
            context?.startService(Intent(context, UpdateService::class.java).apply {
                putExtra(INTENT_IS_SHOW_NOTIFICATION, isShowNotification)
            })
            EventBus.getDefault().postSticky(UpdateEvent(0))
        }

        /**
         * Returns null when context is null; otherwise returns stopService's result.
         */
        fun stop(context: Context?) = context?.stopService(Intent(context, UpdateService::class.java))
    }

    /**
     * Read once when the service instance is created. If it is null, onStartCommand skips all
     * download work.
     */
    private val app: App? = AppInfo.newApp
    /**
     * Assigned only in onStartCommand when app is non-null, so onDestroy checks isInitialized
     * before using it.
     */
    private lateinit var path:String
    private var isShowNotification = true
    private lateinit var task:BaseDownloadTask

    /**
     * builder and manager are assigned only when the notification is shown. started() returns
     * early otherwise, so they are never touched uninitialised.
     */
    private lateinit var builder : NotificationCompat.Builder
    private lateinit var manager : NotificationManagerCompat

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        app?.run {
            // For example, a versionName of 2.1.0 gives <external storage>/Download/2.1.0.apk.
            path = Environment.getExternalStorageDirectory().path + "/Download/${versionName}.apk"
            // A missing extra or a null intent defaults to showing the notification.
            isShowNotification = intent?.getBooleanExtra(INTENT_IS_SHOW_NOTIFICATION, true)?:true
            if (isShowNotification){
                initNotification()
            }
            download()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Reads path for the title, so it must run after path is assigned.
     */
    private fun initNotification(){
        manager = NotificationManagerCompat.from(this)
        val intent = Intent(this, UpdateReceiver::class.java)
        // The analytics hooks wrap getBroadcast with the same request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetBroadcast(this, 1000, intent, PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getBroadcast(this, 1000, intent, PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this, 1000, intent, PendingIntent.FLAG_IMMUTABLE)
        // Android O (API 26) and later require a registered channel before a notification can
        // post.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "UpdateNotification", NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            NotificationCompat.Builder(this, CHANNEL_ID)
        } else {
            NotificationCompat.Builder(this)
        }.apply {
            setOngoing(true)
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(File(path).name)
            setContentText(getString(R.string.notification_update_content))
            // An indeterminate bar: max 100, progress 0, indeterminate flag set.
            setProgress(100, 0, true)
            // Tapping the notification broadcasts to UpdateReceiver, which stops this service and
            // so cancels the download.
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }
    }

    private fun download(){
        // The target file and its .temp sibling are cleared before the task is created.
        path.delete()
        "$path.temp".delete()
        // app!! holds because download is only called inside app?.run.
        task = FileDownloader
            .getImpl()
            .create(app!!.url)
            .setPath(path)
            .setCallbackProgressMinInterval(1000)
            .setListener(object : FileDownloadSampleListener(){
                override fun started(task: BaseDownloadTask?) {
                    super.started(task)
                    if (!isShowNotification) {return}
                    manager.notify(NOTIFICATION_ID, builder.build())
                }

                // UpdateReceiver stops the service. onDestroy then pauses the task and cancels the
                // notification.
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    Toast.makeText(this@UpdateService, R.string.update_download_failure, Toast.LENGTH_LONG).show()
                    UpdateReceiver.send(this@UpdateService)
                }

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    // Subscribers receive the downloaded file's path through the event.
                    EventBus.getDefault().postSticky(UpdateEvent(1).apply {
                        this.path = this@UpdateService.path
                    })
                }
            })
        task.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lateinit field may never have been set, for example when app is null or the
        // notification is off, so each is checked before use.
        if (::path.isInitialized) {
            "$path.temp".delete()
        }
        if (::task.isInitialized) {
            task.pause()
        }
        if (::manager.isInitialized) {
            manager.cancel(NOTIFICATION_ID)
        }
    }
}
