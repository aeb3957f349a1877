/*
 * Turns a Play Billing pricing phase into a short price label, either a price per cycle or a price
 * for a span. formatPhase parses the phase's billing period and picks one unit from it. It joins
 * that unit to the formatted price, reading the unit words from the app context. getAppContext
 * takes that context from LifecycleManagerImpl.instance, which must be set before any call.
 */
package app.billing2;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.DateTimePeriod;

public final class PriceLabelFormatter {

    /**
     * Throws IllegalArgumentException while LifecycleManagerImpl.instance is still null, so
     * formatPhase fails the same way if called before that instance exists.
     */
    public static Context getAppContext() {
        LifecycleManagerImpl manager = LifecycleManagerImpl.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return manager.appContext;
    }

    public final String formatPhase(ProductDetails.PricingPhase pricingPhase) {
        Intrinsics.checkNotNullParameter(pricingPhase, "pricingPhase");
        String cycleLabel;
        String billingPeriod = pricingPhase.getBillingPeriod();
        Intrinsics.checkNotNullExpressionValue(billingPeriod, "getBillingPeriod(...)");
        // The billing period is an ISO-8601 duration, so for example "P3M" gives months 3 and the
        // label "3 " plus the months string. A string DateTimePeriod cannot parse makes this call
        // throw.
        DateTimePeriod period = DateTimePeriod.Companion.parse(billingPeriod);
        // Checks years, then months, then days, and the first nonzero one picks the unit. With
        // years == 1 and months == 6 the label is "1 " plus the year string. If all three are zero the result is
        // "0 " plus the days string.
        if (period.getYears() == 1) {
            cycleLabel = "1 " + getAppContext().getString(R.string.year);
        } else if (period.getYears() != 0) {
            cycleLabel = period.getYears() + " " + getAppContext().getString(R.string.years);
        } else if (period.getMonths() == 1) {
            cycleLabel = "1 " + getAppContext().getString(R.string.month);
        } else if (period.getMonths() != 0) {
            cycleLabel = period.getMonths() + " " + getAppContext().getString(R.string.months);
        } else if (period.getDays() == 1) {
            cycleLabel = "1 " + getAppContext().getString(R.string.day);
        } else {
            cycleLabel = period.getDays() + " " + getAppContext().getString(R.string.days);
        }
        // Recurrence mode 1 gives "price / cycle", for example a formatted price "4.99" with "P1M"
        // gives "4.99 / 1 " plus the month string. Any other mode puts the mFor string between the
        // price and the cycle instead.
        return pricingPhase.getRecurrenceMode() == 1
                ? pricingPhase.getFormattedPrice() + " / " + cycleLabel
                : pricingPhase.getFormattedPrice() + " " + getAppContext().getString(R.string.mFor) + " " + cycleLabel;
    }
}
