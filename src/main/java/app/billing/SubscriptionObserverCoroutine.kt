/*
 * While the lifecycle is at least STARTED, this processes purchases and then reports to Firebase
 * whether any listed product is purchased, and it runs again each time the lifecycle returns to
 * STARTED.
 */
package app.billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.firebase.FirebaseManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager

suspend fun LifecycleManager.observeSubscriptions(subscriptionManager: BillingControllerImpl) {
    state.repeatOnLifecycle(Lifecycle.State.STARTED) {
        subscriptionManager.processPurchases()

        // Check whether any of the products has been purchased
        var premium = false
        for (product in subscriptionManager.products) {
            if (subscriptionManager.premiumStore.isPurchased(product.productId)) {
                premium = true
                break
            }
        }
        // If the product list is empty, premium stays false and false is reported.
        FirebaseManager.DefaultHolder.manager.setUserProperty(premium, "SubscriptionPurchased")
    }
}
