/*
 * Contract for a billing product catalog: purchase state and preview data per product id, listener
 * registration and connecting with a host. Its two suspend operations are callable from Java
 * through an explicit Continuation, and their outcome arrives as a Result.
 */
package app.billing;

import java.util.List;

import base.Result;
import base.Unit;
import app.billing7.BillingProductDetails;
import coroutines.Continuation;
import app.premium.PremiumConfig;
import billing.PreviewData;
import billing.PurchaseOffer;
import ui.AdvertHost;

public interface ProductCatalog {
    int defaultId = 0;

    void addListener(PremiumConfig.GroupCallback listener);

    void connect(AdvertHost activity);

    /**
     * InvitationCallback treats a null return as a product the catalog does not know.
     */
    PreviewData findProduct(int productId);

    boolean isPurchased(int productId);

    Object launchPurchaseFlow(AdvertHost activity, BillingProductDetails billingProductDetails, BillingProductDetails.OfferDetails offerDetails, PurchaseOffer purchaseOffer, Continuation<? super Result<Unit>> continuation);

    void removeListener(PremiumConfig.GroupCallback listener);

    Object queryPurchases(int productId, Continuation<? super Result<? extends List<PurchaseOffer>>> continuation);
}
