package ads.banner;

import ea.c_2;
import ea.j_2;

public final class ListenerBridge extends c_2 {
    public final BannerAdController host;

    public ListenerBridge(BannerAdController bannerAdController) {
        super();
        this.host = bannerAdController;
    }

    @Override
    public final void d(j_2 adError) {
        this.host.reportError(adError);
    }
    /**
     * f passes null, so reportError must accept a null error.
     */
    @Override
    public final void f() { this.host.reportError(null); }
}
