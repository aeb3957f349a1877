package advert;

import app.ads.AdsManager;

import hh.l_2;

import ih.j_2;

import ug.a0_2;

/**
 * Compares the stored setting value with the current one, then always reports the current value to
 * onResult.
 */
public final class ConsentUpdateLambda extends j_2 implements hh.a_2 {

    public final boolean previousValue;

    public final AdvertManager advertManager;

    public final l_2<Boolean, a0_2> onResult;

    public ConsentUpdateLambda(boolean previousValue, AdvertManager advertManager, l_2<? super Boolean, a0_2> onResult) {
        super(0);
        this.previousValue = previousValue;
        this.advertManager = advertManager;
        this.onResult = (l_2<Boolean, a0_2>) onResult;
    }

    @Override
    public final Object d() {
        boolean currentValue = ((AdvertSettings) AdsManager.getSettings()).getShouldBlockUserIfNoConsent();
        // Banners are only invalidated when the value has changed.
        if (this.previousValue != currentValue) {
            this.advertManager.bannerRegistry.invalidate();
        }
        // Called whether or not the value changed.
        this.onResult.m(Boolean.valueOf(currentValue));
        return a0_2.a;
    }
}
