/*
 * Sets up the billing library once and exposes purchase state for group 0 through the
 * BillingService interface. initialize must run first. It creates the GroupBundleFactory singleton
 * and a BillingControllerImpl built from one product entry and one preview entry, then registers
 * this object for group changes. The other methods read those static instances and throw
 * IllegalArgumentException when one they need is still null. When group 0 changes, each listener
 * in purchaseStateListeners is called in the order it was added.
 */
package app.billing6;

import android.os.Bundle;

import app.premium.PremiumConfig;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.billing.BillingControllerImpl;
import app.billing.ProductCatalog;

import kotlin.collections.CollectionsKt;
import app.premium.GroupBundleFactory;

import billing.PreviewData;
import billing.ProductData;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;



public final class BillingServiceImpl implements BillingService, PremiumConfig.GroupCallback {

    /**
     * A LinkedHashSet ignores a second add of the same listener and keeps notification order equal
     * to registration order.
     */
    public final LinkedHashSet purchaseStateListeners = new LinkedHashSet();

    @Override
    public final void addPurchaseStateListener(OnPurchaseStateChangedListener onPurchaseStateChangedListener) {
        // A null listener throws here, before it can enter the set.
        Intrinsics.checkNotNullParameter(onPurchaseStateChangedListener, "onPurchaseStateChangedListener");
        this.purchaseStateListeners.add(onPurchaseStateChangedListener);
    }

    @Override
    public final Bundle getPurchaseExtras() {
        int defaultGroup = PremiumConfig.defaultGroup;
        GroupBundleFactory groupBundleFactory = GroupBundleFactory.instance;
        if (groupBundleFactory == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // Arguments are always built for group 0.
        return groupBundleFactory.createArgs(0);
    }

    @Override
    public final void initialize() {
        // String resource IDs passed to the preview as its feature descriptions.
        List featureDescriptionIds = CollectionsKt.listOf(new Integer[]{R.string.removeAds, R.string.uploadSavedMeasurementsToCloud,
                R.string.exportMeasurementsTo, R.string.editSavedMeasurements, R.string.connectToExternalGpsReceiver});
        PremiumConfig.PreviewData previewData = new PremiumConfig.PreviewData(featureDescriptionIds);
        Iterable productSources = CollectionsKt.listOf(new PremiumConfig.ProductData());
        Iterable previewSources = CollectionsKt.listOf(previewData);
        // A second call fails here, before any singleton is replaced, so initialize succeeds at
        // most once while the factory instance exists.
        if (!(GroupBundleFactory.instance == null)) {
            throw new IllegalArgumentException("Billing lib already initialized".toString());
        }
        GroupBundleFactory.instance = new GroupBundleFactory();
        // collectionSizeOrDefault gives the source's size (here 1), or 10 when the source is not a
        // Collection, so the list is presized.
        List productDataList = new ArrayList(CollectionsKt.collectionSizeOrDefault(productSources, 10));
        Iterator iterator = productSources.iterator();
        while (iterator.hasNext()) {
            PremiumConfig.ProductData productSource = (PremiumConfig.ProductData) iterator.next();
            Intrinsics.checkNotNullParameter(productSource, "<this>");
            productDataList.add(new ProductData(productSource.productId, productSource.groupId));
        }
        // Converting to a set drops equal entries before they reach the controller.
        Set productDataSet = CollectionsKt.toSet(productDataList);
        List previewDataList = new ArrayList(CollectionsKt.collectionSizeOrDefault(previewSources, 10));
        Iterator iterator2 = previewSources.iterator();
        while (iterator2.hasNext()) {
            PremiumConfig.PreviewData previewSource = (PremiumConfig.PreviewData) iterator2.next();
            Intrinsics.checkNotNullParameter(previewSource, "<this>");
            previewDataList.add(new PreviewData(previewSource.groupId, previewSource.featuresDescriptionsIds, previewSource.topIconId, previewSource.backgroundColorId));
        }
        Set previewDataSet = CollectionsKt.toSet(previewDataList);
        // The controller is stored as the static instance that the other methods read, and is kept
        // locally so the listener can be registered.
        ProductCatalog productCatalog = BillingControllerImpl.instance = new BillingControllerImpl(productDataSet, previewDataSet);
        // The factory was assigned above, so this check normally passes and this object is added
        // as the catalog's listener.
        if (!(GroupBundleFactory.instance == null)) {
            productCatalog.addListener(this);
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override
    public final boolean isBillingReady() {
        int defaultGroup = PremiumConfig.defaultGroup;
        if (GroupBundleFactory.instance == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        int catalogDefaultGroup = ProductCatalog.defaultId;
        ProductCatalog productCatalog = BillingControllerImpl.instance;
        // Readiness means the catalog reports group 0 as purchased; without initialize this throws
        // rather than returning false.
        if (productCatalog == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return productCatalog.isPurchased(0);
    }

    @Override
    public final void launchPurchaseFlow(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (GroupBundleFactory.instance == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        ProductCatalog productCatalog = BillingControllerImpl.instance;
        if (productCatalog == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        productCatalog.connect(activity);
    }

    @Override
    public final void onGroupChanged(int group) {
        // Changes to any group other than 0 are ignored, matching the group checked in
        // isBillingReady.
        if (group != 0) {
            return;
        }
        Iterator it = this.purchaseStateListeners.iterator();
        while (it.hasNext()) {
            ((OnPurchaseStateChangedListener) it.next()).onPurchaseStateChanged();
        }
    }

    @Override
    public final void removePurchaseStateListener(OnPurchaseStateChangedListener onPurchaseStateChangedListener) {
        Intrinsics.checkNotNullParameter(onPurchaseStateChangedListener, "onPurchaseStateChangedListener");
        this.purchaseStateListeners.remove(onPurchaseStateChangedListener);
    }
}
