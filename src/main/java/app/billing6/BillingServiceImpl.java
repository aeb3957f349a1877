package app.billing6;

import android.os.Bundle;

import bc.v_2;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.billing.BillingControllerImpl;
import app.billing.ProductCatalog;

import app.premium.Group;
import app.premium.GroupBundleFactory;

import billing.PreviewData;
import billing.ProductData;

import ih.i_2;
import ih.u_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import vg.m_2;
import vg.r_2;

import y1.w_2;

/**
 * Must be initialized exactly once before use. The other methods throw IllegalArgumentException
 * while GroupBundleFactory.instance or BillingControllerImpl.instance is null.
 */
public final class BillingServiceImpl implements BillingService, Group.GroupCallback {

    /**
     * This is an insertion-ordered set. Listeners are notified in the order they were added, and
     * adding the same listener twice keeps one entry.
     */
    public final LinkedHashSet purchaseStateListeners = new LinkedHashSet();

    @Override
    public final void addPurchaseStateListener(OnPurchaseStateChangedListener onPurchaseStateChangedListener) {
        i_2.f(onPurchaseStateChangedListener, "onPurchaseStateChangedListener");
        this.purchaseStateListeners.add(onPurchaseStateChangedListener);
    }

    @Override
    public final Bundle getPurchaseExtras() {
        int defaultGroup = Group.defaultGroup;
        GroupBundleFactory groupBundleFactory = GroupBundleFactory.instance;
        if (groupBundleFactory == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return groupBundleFactory.createArgs(0);
    }

    @Override
    public final void initialize() {
        List featureDescriptionIds = u_2.y(new Integer[]{R.string.removeAds, R.string.uploadSavedMeasurementsToCloud,
                R.string.exportMeasurementsTo, R.string.editSavedMeasurements, R.string.connectToExternalGpsReceiver});
        Group.PreviewData previewData = new Group.PreviewData(featureDescriptionIds);
        Iterable productSources = v_2.e0(new Group.ProductData());
        Iterable previewSources = v_2.e0(previewData);
        // A second call fails here, because the factory instance is set just below.
        if (!(GroupBundleFactory.instance == null)) {
            throw new IllegalArgumentException("Billing lib already initialized".toString());
        }
        GroupBundleFactory.instance = new GroupBundleFactory();
        List productDataList = new ArrayList(m_2.Q(productSources, 10));
        Iterator iterator = productSources.iterator();
        while (iterator.hasNext()) {
            Group.ProductData productSource = (Group.ProductData) iterator.next();
            i_2.f(productSource, "<this>");
            productDataList.add(new ProductData(productSource.productId, productSource.groupId));
        }
        Set productDataSet = r_2.n0(productDataList);
        List previewDataList = new ArrayList(m_2.Q(previewSources, 10));
        Iterator iterator2 = previewSources.iterator();
        while (iterator2.hasNext()) {
            Group.PreviewData previewSource = (Group.PreviewData) iterator2.next();
            i_2.f(previewSource, "<this>");
            previewDataList.add(new PreviewData(previewSource.groupId, previewSource.featuresDescriptionsIds, previewSource.topIconId, previewSource.backgroundColorId));
        }
        Set previewDataSet = r_2.n0(previewDataList);
        // Stores the controller in the static BillingControllerImpl.instance, where isBillingReady
        // and launchPurchaseFlow read it.
        ProductCatalog productCatalog = BillingControllerImpl.instance = new BillingControllerImpl(productDataSet, previewDataSet);
        if (!(GroupBundleFactory.instance == null)) {
            // Registers this object as a listener with the catalog.
            productCatalog.addListener(this);
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override
    public final boolean isBillingReady() {
        int defaultGroup = Group.defaultGroup;
        if (GroupBundleFactory.instance == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        int catalogDefaultGroup = ProductCatalog.defaultGroup;
        ProductCatalog productCatalog = BillingControllerImpl.instance;
        if (productCatalog == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // Reports group 0 only, the same group that onGroupChanged filters on.
        return productCatalog.isPurchased(0);
    }

    @Override
    public final void launchPurchaseFlow(w_2 activity) {
        i_2.f(activity, "activity");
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
        // Changes to other groups do not reach listeners.
        if (group != 0) {
            return;
        }
        // The set's iterator is fail-fast. A listener that adds or removes listeners during its
        // callback causes a ConcurrentModificationException.
        Iterator it = this.purchaseStateListeners.iterator();
        while (it.hasNext()) {
            ((OnPurchaseStateChangedListener) it.next()).onPurchaseStateChanged();
        }
    }

    @Override
    public final void removePurchaseStateListener(OnPurchaseStateChangedListener onPurchaseStateChangedListener) {
        i_2.f(onPurchaseStateChangedListener, "onPurchaseStateChangedListener");
        this.purchaseStateListeners.remove(onPurchaseStateChangedListener);
    }
}
