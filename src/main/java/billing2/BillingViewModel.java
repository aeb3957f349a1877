/*
 * Abstract contract for a billing view model: a shared state flow, a products state flow, a
 * connect call and a handler for a chosen PurchaseOffer.
 */
package billing2;

import app.navigation.BaseViewModel;

import billing.PurchaseOffer;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BillingViewModel extends BaseViewModel {
    public abstract MutableSharedFlow getState();

    public abstract StateFlow getProducts();

    public abstract void connect();

    public abstract void handleAction(PurchaseOffer purchaseOffer);
}
