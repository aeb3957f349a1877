/*
 * Singleton no-argument function that asks the current AdShowController whether an interstitial
 * may be shown. It returns tryShow's result, or null when no controller is set;
 * InterstitialController gives it to AdController.
 */
package app.ads2;

import ads.result.AdFormatSpec;
import app.ads.AdShowController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProvider extends Lambda implements Function0 {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    public SettingsProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdShowController current = AdShowController.current;
        return current != null ? current.tryShow(AdFormatSpec.Interstitial.INSTANCE) : null;
    }
}
