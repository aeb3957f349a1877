package billing2;

import app.navigation.BaseViewModel;

import billing.PurchaseOffer;

import uh.c0_2;
import uh.z_2;

/**
 * Contract for billing screens: expose state and products, connect, and act on a chosen offer.
 */
public abstract class BillingViewModel extends BaseViewModel {
    public abstract z_2 getState();

    public abstract c0_2 getProducts();

    public abstract void connect();

    public abstract void handleAction(PurchaseOffer purchaseOffer);
}
