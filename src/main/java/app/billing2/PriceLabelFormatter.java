package app.billing2;

import android.content.Context;

import bi.c_2;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import app.billing7.j_2;

/**
 * Turns a pricing phase into a display label such as "price / 1 month" from localized strings.
 */
public final class PriceLabelFormatter {

    /**
     * Throws IllegalArgumentException until LifecycleManagerImpl.instance is set, so no label can
     * be built before that.
     */
    public static Context getAppContext() {
        LifecycleManagerImpl manager = LifecycleManagerImpl.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return manager.appContext;
    }

    public final String formatPhase(j_2.b_2 pricingPhase) {
        Intrinsics.f(pricingPhase, "pricingPhase");
        String cycleLabel;
        c_2.a_2 companion = c_2.Companion;
        String billingPeriod = pricingPhase.c;
        Intrinsics.e(billingPeriod, "getBillingPeriod(...)");
        companion.getClass();
        c_2 period = c_2.a_2.a(billingPeriod);
        // Checks i(), then d(), then a(), and the first nonzero one picks the unit. With i() == 1
        // and d() == 6 the label is "1 " plus the year string. If all three are zero the result is
        // "0 " plus the days string.
        if (period.i() == 1) {
            cycleLabel = "1 " + getAppContext().getString(R.string.year);
        } else if (period.i() != 0) {
            cycleLabel = period.i() + " " + getAppContext().getString(R.string.years);
        } else if (period.d() == 1) {
            cycleLabel = "1 " + getAppContext().getString(R.string.month);
        } else if (period.d() != 0) {
            cycleLabel = period.d() + " " + getAppContext().getString(R.string.months);
        } else if (period.a() == 1) {
            cycleLabel = "1 " + getAppContext().getString(R.string.day);
        } else {
            cycleLabel = period.a() + " " + getAppContext().getString(R.string.days);
        }
        // When field d is 1 the result is "a / cycle". Otherwise the mFor string sits between the
        // price and the cycle.
        return pricingPhase.d == 1
                ? pricingPhase.a + " / " + cycleLabel
                : pricingPhase.a + " " + getAppContext().getString(R.string.mFor) + " " + cycleLabel;
    }
}
