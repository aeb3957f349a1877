/*
 * Chooses a billing invitation to offer when the lifecycle manager runs this task. run keeps the
 * controller's unpurchased products that the catalog knows, shuffles them so the choice varies
 * between runs, and takes the first whose invitation condition is satisfied. Conditions are built
 * lazily per product and cached in the launcher's ConditionCache, so their state carries across
 * runs. The chosen product comes back wrapped in a ShowInvitationAction, which the manager invokes
 * to launch the invitation coroutine.
 */
package app.billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;
import conditions.ConditionCache;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import invitation.InvitationLauncher;
import invitation.InvitationLauncherKt;
import billing.invitation.ShowInvitationCoroutineKt;
import billing.ProductData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class InvitationCallback implements LifecycleManager.Task {
    public final BillingControllerImpl controller;

    public InvitationCallback(BillingControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final Object run(FragmentActivity activity, Continuation<? super LifecycleManager.ActionState> continuation) {
        BillingControllerImpl controller = this.controller;
        Iterable products = controller.products;
        ArrayList candidates = new ArrayList<>();
        InvitationLauncher launcher = controller.launcher;

        // Keep products that are not purchased yet and are known to the catalog
        for (Object element : products) {
            ProductData product = (ProductData) element;
            boolean eligible;
            if (!controller.isPurchased(product.groupId)) {
                launcher.getClass();
                ProductCatalog catalog = BillingControllerImpl.instance;
                // The catalog is only consulted for unpurchased products, so a missing
                // BillingControllerImpl.instance throws only when at least one product is still
                // unpurchased.
                if (catalog == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                eligible = catalog.findProduct(product.groupId) != null;
            } else {
                eligible = false;
            }
            if (eligible) {
                candidates.add(element);
            }
        }

        // Shuffling a copy leaves controller.products untouched. With no candidates, the loop
        // below ends at once and run returns NoAction.
        List shuffled = CollectionsKt.toMutableList(candidates);
        Collections.shuffle(shuffled);
        Iterator iterator = ((ArrayList) shuffled).iterator();

        // Pick the first product whose invitation condition is satisfied
        Object data;
        LifecycleManager.Condition condition;
        do {
            if (!iterator.hasNext()) {
                data = null;
                break;
            }
            data = iterator.next();
            int productId = ((ProductData) data).groupId;
            ConditionCache cache = launcher.conditionCache;
            cache.getClass();
            LinkedHashMap conditions = cache.conditions;
            // The int id is boxed both for this lookup and for the put below, so the cache stays
            // keyed by matching Integer values.
            condition = (LifecycleManager.Condition) conditions.get(productId);
            if (condition == null) {
                LifecycleManager lifecycleManager = launcher.lifecycleManager;
                DurationUnit days = DurationUnit.DAYS;
                long cooldown = DurationKt.toDuration(3L, days);
                long interval = DurationKt.toDuration(1L, days);
                // Each product gets its own named condition, built from a three-day duration, the
                // count 5, a one-day duration and true. Once cached, the condition is reused and
                // these values are not applied again on later runs.
                condition = InvitationLauncherKt.createCondition(lifecycleManager, "BillingInvitation" + productId, cooldown, 5, interval, true);
                conditions.put(productId, condition);
            }
        } while (!condition.isSatisfied());

        ProductData product = (ProductData) data;
        return product != null
                ? new LifecycleManager.ActionState.DisplayingData(new ShowInvitationAction(controller, activity, product))
                : LifecycleManager.ActionState.NoAction.INSTANCE;
    }

    /**
     * Deferred display step for one product, created by run and invoked later by the lifecycle
     * manager.
     */
    public static final class ShowInvitationAction extends Lambda implements Function0 {
        public final BillingControllerImpl controller;
        public final FragmentActivity activity;
        public final ProductData product;

        public ShowInvitationAction(BillingControllerImpl controller, FragmentActivity activity, ProductData product) {
            super(0);
            this.controller = controller;
            this.activity = activity;
            this.product = product;
        }

        @Override
        public final Object invoke() {
            InvitationLauncher launcher = this.controller.launcher;
            int productId = this.product.groupId;
            launcher.getClass();
            FragmentActivity host = this.activity;
            Intrinsics.checkNotNullParameter(host, "activity");
            // The coroutine is tied to the activity's lifecycle scope, so it is cancelled when
            // that activity is destroyed. showInvitation receives the product id, the activity and
            // false.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ShowInvitationCoroutineKt.showInvitation(productId, host, false, continuation));
            return Unit.INSTANCE;
        }
    }
}
