/*
 * Base ViewModel that exposes read-only shared flows for error, data, loading and progress events,
 * each backed by a mutable flow that subclasses emit into, plus two boolean state flows.
 * Subclasses override no-op hooks. onReady runs in viewModelScope shortly after construction.
 * launchWithLoader counts running blocks on loader so that loaderState tracks whether any are
 * active.
 */
package app.navigation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel: ViewModel() {

    @JvmField val errorEvents = MutableSharedFlow<Pair<String, Throwable>>()
    @JvmField val dataEvents = MutableSharedFlow<Any>()
    @JvmField val loadingEvents = MutableSharedFlow<Any>()
    @JvmField val progressEvents = MutableSharedFlow<Any>()
    @JvmField val loadingState = MutableStateFlow(false)
    @JvmField val loaderState = MutableStateFlow(false)
    @JvmField val errors = errorEvents.asSharedFlow()
    @JvmField val data = dataEvents.asSharedFlow()
    @JvmField val loading = loadingEvents.asSharedFlow()
    @JvmField val progress = progressEvents.asSharedFlow()

    /**
     * The delay suspends the coroutine, so onReady runs after construction and subclass
     * initializers have finished, not inside the base constructor.
     */
    init { viewModelScope.launch { delay(1); onReady() } }

    open fun onCreate() = Unit
    open fun onResume() = Unit
    open fun onReady() = Unit
    open fun onStop() = Unit
    open fun onCleanup() = Unit
    /**
     * onCleared is final, so subclasses put their teardown in onCleanup.
     */
    final override fun onCleared() = onCleanup()

    /**
     * This throws IllegalArgumentException while LifecycleManagerImpl.instance is null.
     */
    val context: Context get() = requireNotNull(LifecycleManagerImpl.instance).context
    fun string(id: Int): String = context.getString(id)
    @JvmField val loader = DelayedBoolChanger(viewModelScope, 200.milliseconds, loaderState)

    fun launchWithLoader(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            // Entering a block adds one to the count. A change from 0 to 1 schedules true, while a
            // second concurrent block going from 1 to 2 schedules nothing.
            val currentCount = loader.count
            val newCount = currentCount + 1
            loader.count = newCount
            if (currentCount == 0 && newCount == 1) {
                loader.scheduleJob(true)
            } else if (currentCount == 1 && newCount == 0) {
                loader.scheduleJob(false)
            }
            block()
            // Leaving a block subtracts one. From 1 to 0 schedules false, and from 2 to 1 leaves
            // the loader as it is.
            val oldCount = loader.count
            val newCount2 = oldCount - 1
            loader.count = newCount2
            if (oldCount == 0 && newCount2 == 1) {
                loader.scheduleJob(true)
            } else if (oldCount == 1 && newCount2 == 0) {
                loader.scheduleJob(false)
            }
        }
    }

    /**
     * Each value is emitted in its own coroutine, so non-suspending callers can emit. These shared
     * flows have no replay or buffer, so a value emitted while nobody collects is dropped.
     */
    infix fun <T> MutableSharedFlow<T>.mEmit(value: T) { viewModelScope.launch { emit(value) } }
    fun emitError(message: String, ex: Throwable) = errorEvents mEmit (message to ex)
    fun <T> sendEvent(flow: MutableSharedFlow<T>, value: T) { flow mEmit value }
}
