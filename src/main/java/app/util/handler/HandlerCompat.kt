package app.util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher as HandlerCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerCompat {
    @Volatile
    private var choreographer: Choreographer? = null

    // Dispatcher on the main looper, or null when it cannot be created
    private val mainDispatcher: HandlerCoroutineDispatcher? =
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        // On API 28 and above the public async factory is reached by reflection; its failures are
        // not caught here.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Hidden async constructor; falls back to a plain handler when it is missing
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

}
