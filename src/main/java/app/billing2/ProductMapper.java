/*
 * Builds the OfferView shown for one subscription offer. buildPlanItem reads the offer's
 * ProductDetails and SubscriptionOfferDetails and formats every pricing phase through the shared
 * PriceLabelFormatter. It picks the action button text from the purchase state, then packs the
 * trimmed title and description with these strings into the OfferView. The context comes from
 * LifecycleManagerImpl.instance in the constructor, so a mapper can only be created once that
 * instance is set.
 */
package app.billing2;

import android.content.Context;

import app.offers.model.OfferView;

import billing.PurchaseOffer;
import app.billing4.BillingUtilsKt;

import com.android.billingclient.api.Purchase;
import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.List;

public final class ProductMapper {
    public final PriceLabelFormatter formatter = new PriceLabelFormatter();
    /**
     * Context taken once in the constructor and used for every string lookup in buildPlanItem.
     */
    public final Context context;

    public ProductMapper() {
        LifecycleManagerImpl manager = LifecycleManagerImpl.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.context = manager.appContext;
    }

    public final OfferView buildPlanItem(PurchaseOffer offer, boolean showChangePlan) {
        ProductDetails productDetails = offer.productDetails;
        String title = productDetails.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
        String description = productDetails.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "getDescription(...)");
        ProductDetails.SubscriptionOfferDetails offerDetails = offer.offerDetails;
        List pricingPhaseList = offerDetails.getPricingPhases().getPricingPhaseList();
        Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "getPricingPhaseList(...)");
        // Phases are joined in list order with a newline plus the mThen string as separator, and
        // -1 means no limit. For two phases formatted as A and B the text is "A", a newline, the
        // mThen string and " B", then a newline and the cancelAnytime string. An empty phase list
        // leaves only the newline and the cancelAnytime string.
        String pricingText = CollectionsKt.joinToString(pricingPhaseList, "\n" + this.context.getString(R.string.mThen) + " ", "", "", -1, "...", new Function1() {
            @Override
            public final Object invoke(Object obj) {
                ProductDetails.PricingPhase it = (ProductDetails.PricingPhase) obj;
                PriceLabelFormatter priceLabelFormatter = ProductMapper.this.formatter;
                Intrinsics.checkNotNull(it);
                return priceLabelFormatter.formatPhase(it);
            }
        }) + "\n" + this.context.getString(R.string.cancelAnytime);
        Intrinsics.checkNotNullExpressionValue(pricingText, "toString(...)");
        ProductDetails.PricingPhases pricingPhases = offerDetails.getPricingPhases();
        int buttonTextRes;
        // Button text priority: changePlan when requested, else manage for a purchased offer, else
        // tryFree when the first phase costs 0 micros, else purchase. An empty phase list falls
        // through to purchase.
        if (showChangePlan) {
            buttonTextRes = R.string.changePlan;
        } else {
            Purchase purchase = offer.purchase;
            if (purchase != null && BillingUtilsKt.isPurchased(purchase)) {
                buttonTextRes = R.string.manage;
            } else {
                List pricingPhaseList2 = pricingPhases.getPricingPhaseList();
                Intrinsics.checkNotNullExpressionValue(pricingPhaseList2, "getPricingPhaseList(...)");
                ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(pricingPhaseList2);
                buttonTextRes = pricingPhase != null && pricingPhase.getPriceAmountMicros() == 0L ? R.string.tryFree : R.string.purchase;
            }
        }
        String string = this.context.getString(buttonTextRes);
        List pricingPhaseList3 = pricingPhases.getPricingPhaseList();
        Intrinsics.checkNotNullExpressionValue(pricingPhaseList3, "getPricingPhaseList(...)");
        // The last phase is formatted on its own as the OfferView's fourth argument, and with no
        // phases that argument becomes "-".
        ProductDetails.PricingPhase pricingPhase2 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList3);
        String s = pricingPhase2 != null ? this.formatter.formatPhase(pricingPhase2) : null;
        if (s == null) {
            s = "-";
        }
        Intrinsics.checkNotNull(string);
        return new OfferView(StringsKt.trim((CharSequence) title).toString(), StringsKt.trim((CharSequence) description).toString(), pricingText, s, string, offer);
    }
}
