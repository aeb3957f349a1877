/*
 * Uploads data that is not yet synced as a WorkManager job and describes the notification shown
 * while that job runs in the foreground. doWork asks the data manager to upload and maps the
 * outcome to retry or success. getForegroundInfo builds an ongoing, low-priority notification with
 * a cancel action tied to this worker's id.
 */
package com.quanoria.android.apps.gps.tape.measure.model.cloud

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quanoria.android.apps.gps.tape.measure.R
import app.cloud.sync.DataManager

/**
 * Because the constructor takes parameters beyond context and params, this worker can only be
 * created by a factory that supplies them.
 */
class UploadWorker constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val notificationManager: NotificationManager,
    private val workManager: WorkManager,
    private val dataManager: DataManager,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Serves as both the channel id and the channel name the user sees.
         */
        private const val CHANNEL_ID = "UploadChannel"
        /**
         * The id is fixed, so each upload's notification replaces any earlier one with the same
         * id.
         */
        private const val SYNC_NOTIFICATION_ID = 3522
    }

    override suspend fun doWork(): Result {
        // Only an explicit failure leads to a retry. A null result or a non-failure result counts
        // as success; for example, null?.isFailure gives null, which is not true.
        return if (dataManager.uploadNotSynced()?.isFailure == true)
            Result.retry()
        else
            Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {

        val title = applicationContext.getString(R.string.appNameTapeMeasure)
        val cancel = applicationContext.getString(R.string.cancel)

        // This PendingIntent can be used to cancel the worker
        val intent = workManager.createCancelPendingIntent(id)

        // Create a Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 (O), so older versions skip this step.
            // Creating a channel that already exists leaves it in place.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(applicationContext.getString(R.string.uploadingData))
            .setSmallIcon(R.drawable.notification_ico)
            .setShowWhen(false)
            .setOngoing(true)
            // Add the cancel action to the notification which can
            // be used to cancel the worker
            .addAction(android.R.drawable.ic_delete, cancel, intent)
            .build()
        // A foreground service type of 0 passes no specific type.
        return ForegroundInfo(SYNC_NOTIFICATION_ID, notification, 0)
    }

}
