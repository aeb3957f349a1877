/*
 * Holds lifecycle-library conditions keyed by an Int, and the LinkedHashMap keeps them in
 * insertion order.
 */
package conditions

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager

/** Throttle conditions by product group, created once per run of the app. */
class ConditionCache {
    @JvmField val conditions = LinkedHashMap<Int, LifecycleManager.Condition>()
}
