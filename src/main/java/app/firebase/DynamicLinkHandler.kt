/*
 * Resolves the Firebase dynamic link carried by an incoming intent and logs its URI, or null when
 * the intent holds none; any thrown error is logged instead of propagated.
 */
package app.firebase

import android.content.Intent
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await

@Suppress("TooGenericExceptionCaught")
suspend fun FirebaseManagerImpl.handleDynamicLink(intent: Intent) {
    try {
        val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent).await()
        val receivedLink = dynamicLink?.link
        Log.d("halo_firebase_lib", "Received dynamic link ($receivedLink)")
    } catch (throwable: Throwable) {
        Log.d("halo_firebase_lib", throwable.toString(), throwable)
    }
}
