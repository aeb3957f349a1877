/*
 * Receives messages from the wear app and, on the "/start_mobile_app" path, opens MainActivity;
 * any other path is ignored.
 */
package com.quanoria.android.apps.gps.tape.measure.wear

import android.content.Intent
import com.quanoria.android.apps.gps.tape.measure.main.MainActivity
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

class ListenerServiceFromWear : WearableListenerService() {

    override fun onMessageReceived(messageEvent: MessageEvent?) {
        if (messageEvent?.path == "/start_mobile_app" && application != null) {
            val intent = Intent(this, MainActivity::class.java)
            // Needed because the activity is started from a service, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
