package app.billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import billing.invitation.showInvitation
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.launch

/**
 * Lifecycle task: picks a random eligible product and, if that product's invitation condition
 * holds, returns an action that shows the invitation.
 */
class InvitationCallback(private val controller: BillingControllerImpl) : LifecycleManager.Task {

    override suspend fun run(advertDetails: FragmentActivity): LifecycleManager.ActionState {
        val launcher = controller.launcher
        // Keep products that are not purchased yet and are known to the catalog
        val candidates = controller.products.filter { product ->
            !controller.isPurchased(product.groupId) &&
                requireNotNull(BillingControllerImpl.instance).findProduct(product.groupId) != null
        }
        // Each run tries the candidates in random order. The first one whose condition is
        // satisfied wins; none gives NoAction.
        val product = candidates.shuffled().firstOrNull { product ->
            // Conditions are created once per product id and cached, so their state carries over
            // between runs: e.g. "BillingInvitation7" for id 7, 3 days or 5 calls apart, 1 day
            // after any shared condition, true the first time.
            launcher.conditionCache.conditions.getOrPut(product.groupId) {
                launcher.lifecycleManager.createCondition("BillingInvitation${product.groupId}", 3.days, 5, 1.days, true)
            }.isSatisfied()
        } ?: return LifecycleManager.ActionState.NoAction.INSTANCE
        return LifecycleManager.ActionState.DisplayingData {
            // Launched in the host's lifecycle scope, so it is cancelled together with the host.
            advertDetails.lifecycleScope.launch { showInvitation(product.groupId, advertDetails, false) }
        }
    }
}
