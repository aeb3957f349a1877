/*
 * Bundles the lifecycle manager with a condition cache that is made new with each launcher. It
 * also gives Java a static createCondition. Inside that extension, Kotlin resolves the call to
 * LifecycleManager's own member, because members win over extensions, so the extension delegates
 * with the same arguments and does not call itself.
 */
package invitation

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import conditions.ConditionCache
import kotlin.time.Duration

/** What the premium invitation needs to decide when to show: the lifecycle library and its conditions. */
class InvitationLauncher(@JvmField val lifecycleManager: LifecycleManager) {
    @JvmField val conditionCache = ConditionCache()
}

/** For Java callers, which hold a Duration as its raw value and can't box it for createCondition. */
@JvmName("createCondition")
fun LifecycleManager.createCondition(
    key: String, minTime: Duration, minNumberOfCalls: Int, sharedMinTime: Duration, firstTimeDefault: Boolean
): LifecycleManager.Condition = createCondition(key, minTime, minNumberOfCalls, sharedMinTime, firstTimeDefault)
