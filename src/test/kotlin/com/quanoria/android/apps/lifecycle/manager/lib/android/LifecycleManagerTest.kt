/*
 * Tests two parts of the lifecycle manager. The first is the order in which tasks bound to the app
 * start run. The second is ThrottleCondition's rules for when an action may run again, kept in
 * SharedPreferences. Recorder is a task that adds its name to a shared list and returns a fixed
 * ActionState, so the order of calls can be asserted.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.ActionState
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.hours

@RunWith(RobolectricTestRunner::class)
class LifecycleManagerTest {
    private class Recorder(val name: String, val calls: MutableList<String>, val result: ActionState) : LifecycleManager.Task {
        override suspend fun run(advertDetails: FragmentActivity): ActionState {
            calls += name
            return result
        }
    }

    @Test
    fun appStartRunsBoundTasksByPriority() {
        // Clearing the instance keeps a manager from an earlier test from carrying over into this
        // start-up.
        LifecycleManagerImpl.instance = null
        Robolectric.setupContentProvider(InitializationProvider::class.java,
            "com.quanoria.android.apps.gps.tape.measure.androidx-startup")
        val manager = LifecycleManager.Provider.get()
        val calls = mutableListOf<String>()
        // 0.9 outranks 0.1, so top runs first. Its pending result then skips low, while the
        // CallAfterPriority task still runs.
        manager.bind(Recorder("low", calls, ActionState.NoAction.INSTANCE), Priority.CallIfNoMoreImportant(0.1))
        manager.bind(Recorder("after", calls, ActionState.NoAction.INSTANCE), Priority.CallAfterPriority(0.5))
        manager.bind(Recorder("top", calls, ActionState.DisplayingDataWithPendingResult { _ -> calls += "pending"; Unit }),
            Priority.CallIfNoMoreImportant(0.9))
        // The bound tasks run once an activity is set up; idling the main looper lets them finish
        // before the calls are checked.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // After a pending result only CallAfterPriority tasks still run.
        assertEquals(listOf("top", "pending", "after"), calls)
    }

    @Test
    fun throttleConditionRules() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("t", Context.MODE_PRIVATE)
        // Each condition here uses its own key in the shared "t" file, so they do not affect one
        // another.
        val byCalls = ThrottleCondition(prefs, "calls", null, 3, null, true)
        // First time passes, then the third call after that.
        assertEquals(listOf(true, false, false, true), List(4) { byCalls.isSatisfied() })
        // With no limits given and the last argument false, the condition passes at once.
        val notFirst = ThrottleCondition(prefs, "late", null, null, null, false)
        assertTrue(notFirst.isSatisfied())
        // A one-hour interval: the first check passes, and a second check right after fails.
        val byTime = ThrottleCondition(prefs, "time", java.time.Duration.ofHours(1), null, null, true)
        assertTrue(byTime.isSatisfied())
        assertFalse(byTime.isSatisfied())
        // Moving lastTime_time two hours back, past the one-hour interval, lets the condition pass
        // again.
        prefs.edit().putLong("lastTime_time", System.currentTimeMillis() - 2.hours.inWholeMilliseconds).apply()
        assertTrue(byTime.isSatisfied())
    }
}
