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

import java.util.ArrayList;

import app.regex.m_2;

import app.billing7.j_2;

import vg.r_2;

/**
 * Maps a PurchaseOffer to an OfferView. It uses the app context and a shared PriceLabelFormatter.
 */
public final class ProductMapper {
    public final PriceLabelFormatter formatter = new PriceLabelFormatter();
    public final Context context;

    /**
     * The context is taken once here, so constructing this before LifecycleManagerImpl.instance is
     * set throws IllegalArgumentException.
     */
    public ProductMapper() {
        LifecycleManagerImpl manager = LifecycleManagerImpl.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.context = manager.appContext;
    }

    public final OfferView buildPlanItem(PurchaseOffer offer, boolean showChangePlan) {
        j_2 productDetails = offer.productDetails;
        String title = productDetails.e_3;
        Intrinsics.e(title, "getTitle(...)");
        String description = productDetails.f;
        Intrinsics.e(description, "getDescription(...)");
        j_2.d_2 offerDetails = offer.offerDetails;
        ArrayList pricingPhaseList = offerDetails.c.a;
        Intrinsics.e(pricingPhaseList, "getPricingPhaseList(...)");
        // Phases are rendered by formatPhase, with a newline plus the mThen string passed as the
        // separator. A cancelAnytime line is always appended after them.
        String pricingText = r_2.b0(pricingPhaseList, androidx.datastore.preferences.protobuf.i_2.d("\n", this.context.getString(R.string.mThen), " "), null, null, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                j_2.b_2 it = (j_2.b_2) obj;
                PriceLabelFormatter priceLabelFormatter = ProductMapper.this.formatter;
                Intrinsics.checkNotNull(it);
                return priceLabelFormatter.formatPhase(it);
            }
        }, 30) + "\n" + this.context.getString(R.string.cancelAnytime);
        Intrinsics.e(pricingText, "toString(...)");
        j_2.c_2 pricingPhases = offerDetails.c;
        int buttonTextRes;
        // Button text precedence is changePlan, then manage for a purchased offer, then tryFree
        // when the chosen phase has b == 0, else purchase.
        if (showChangePlan) {
            buttonTextRes = R.string.changePlan;
        } else {
            Purchase purchase = offer.purchase;
            // A null purchase falls through to the tryFree/purchase choice.
            if (purchase != null && BillingUtilsKt.isPurchased(purchase)) {
                buttonTextRes = R.string.manage;
            } else {
                ArrayList pricingPhaseList2 = pricingPhases.a;
                Intrinsics.e(pricingPhaseList2, "getPricingPhaseList(...)");
                j_2.b_2 pricingPhase = (j_2.b_2) r_2.Y(pricingPhaseList2);
                buttonTextRes = pricingPhase != null && pricingPhase.b == 0L ? R.string.tryFree : R.string.purchase;
            }
        }
        String string = this.context.getString(buttonTextRes);
        ArrayList pricingPhaseList3 = pricingPhases.a;
        Intrinsics.e(pricingPhaseList3, "getPricingPhaseList(...)");
        j_2.b_2 pricingPhase2 = (j_2.b_2) r_2.d0(pricingPhaseList3);
        String s = pricingPhase2 != null ? this.formatter.formatPhase(pricingPhase2) : null;
        // "-" is shown when no phase comes back from the list.
        if (s == null) {
            s = "-";
        }
        Intrinsics.checkNotNull(string);
        // Argument order is title, description, full pricing text, single-phase label, button
        // text, then the source offer.
        return new OfferView(m_2.e1(title).toString(), m_2.e1(description).toString(), pricingText, s, string, offer);
    }
}
