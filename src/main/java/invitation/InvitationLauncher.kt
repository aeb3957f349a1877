package invitation

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import conditions.ConditionCache

/** What the premium invitation needs to decide when to show: the lifecycle library and its conditions. */
class InvitationLauncher(@JvmField val lifecycleManager: LifecycleManager) {
    @JvmField val conditionCache = ConditionCache()
}
