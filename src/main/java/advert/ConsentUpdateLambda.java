/*
 * Runs after a consent change and rereads from AdsManager settings whether ads should be shown. If
 * that answer differs from previousValue, it destroys every banner in the viewer's registry, then
 * reports the current answer to onResult.
 */
package advert;

import app.ads.AdsManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsentUpdateLambda extends Lambda<Unit> implements Function0<Unit> {

    public final boolean previousValue;

    public final AdvertViewerImpl advertManager;

    public final Function1<Boolean, Unit> onResult;

    /**
     * previousValue is the answer captured before the change. super(0) marks the lambda as taking
     * no arguments.
     */
    public ConsentUpdateLambda(boolean previousValue, AdvertViewerImpl advertManager, Function1<? super Boolean, Unit> onResult) {
        super(0);
        this.previousValue = previousValue;
        this.advertManager = advertManager;
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    @Override
    public final Unit invoke() {
        boolean currentValue = AdsManager.getSettings().shouldShowAds();
        // Banners are only invalidated when the value has changed.
        if (this.previousValue != currentValue) {
            this.advertManager.getBannerRegistry().destroyAll();
        }
        // onResult is called on every invoke, whether or not the value changed.
        this.onResult.invoke(Boolean.valueOf(currentValue));
        return Unit.INSTANCE;
    }
}
