/*
 * Moves ProcessLifecycleOwner's registry by hand between CREATED and STARTED, and idles the main
 * looper after each move so that observers' posted work has run when the call returns. Tests call
 * fresh() in setUp and then toForeground() once for each app start.
 */
package remote

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.robolectric.Shadows.shadowOf

/**
 * The app's process lifecycle, moved by hand: Robolectric gives each test a new Application while
 * ProcessLifecycleOwner stays attached to the first one, so its state carries over between tests.
 */
object AppStarts {
    /**
     * Cast to LifecycleRegistry so that its state can be set directly; the getter reads it again
     * on every use.
     */
    private val registry get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** Before a test: the app in the background, the previous test's lifecycle manager no longer told of starts. */
    fun fresh() {
        LifecycleManagerImpl.instance?.let { registry.removeObserver(it) }
        toBackground()
    }

    fun toBackground() {
        // Lowered only from STARTED or above; at CREATED or below the registry is left as it is.
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.currentState = Lifecycle.State.CREATED
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toForeground() {
        // Moving up from CREATED dispatches ON_START to the observers, and they take that as an
        // app start.
        registry.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()
    }
}
