/*
 * Adapts ad-load callbacks to BannerAdController: a failed load passes its LoadAdError to
 * host.reportError, and a successful load calls reportError with null, so null there means
 * success.
 */
package ads.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ListenerBridge extends AdListener {
    public final BannerAdController host;

    public ListenerBridge(BannerAdController bannerAdController) {
        super();
        this.host = bannerAdController;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.host.reportError(adError);
    }
    @Override
    public final void onAdLoaded() { this.host.reportError(null); }
}
