/*
 * Describes a presenter for one ad format, plus static helpers that manage the single shared
 * AdShowController.current slot. showIfPossible claims the slot for a presenter when no controller
 * with a created activity holds it. Otherwise it reports an error and runs the callback at once.
 * dismissFor and handlePresentError release or report against the same slot, and errors reach
 * AdResultReporter with the format name and the active flag.
 */
package ads3;

import ads.result.AdFormatSpec;

import app.ads.AdShowController;
import app.ads.AdsManager;

import com.google.android.gms.ads.AdError;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdResultReporter;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;



public interface AdPresenter {
    AdFormatSpec getAdType();

    Boolean isActive();

    void onPresentationFinished();

    void notifyAdError(AdError adError, boolean doNotify);

    final class AdPresenterHelper {

        public static void handlePresentError(AdPresenter abstractAdPresenter, AdError adError) {
            AdShowController current = AdShowController.current;
            // doNotify is true only when a current controller exists and matches this presenter's
            // format; the presentation is finished in either case.
            abstractAdPresenter.notifyAdError(adError, (current == null || !current.matchesAdType(abstractAdPresenter.getAdType()) ? null : current) != null);
            abstractAdPresenter.onPresentationFinished();
        }

        public static boolean showIfPossible(AdPresenter abstractAdPresenter, Function0<Unit> callback) {
            // A null callback counts as success and leaves the slot untouched.
            if (callback == null) {
                return true;
            }
            AdShowController ac = AdShowController.current;
            String message;
            if (ac != null && ac.isActivityCreated()) {
                message = "Already presenting ad";
            } else {
                // A controller whose activity is not created is released before a new one is
                // claimed.
                if (ac != null) {
                    ac.release();
                }
                FragmentActivity activity = AdsManager.getCurrentActivity();
                if (activity != null) {
                    AdFormatSpec type = abstractAdPresenter.getAdType();
                    // Throws if the slot is still occupied after the release above.
                    if (!(AdShowController.current == null)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    AdShowController.current = new AdShowController(
                            type.getFormat(),
                            activity,
                            callback);
                    return true;
                }
                message = "No activity";
            }
            // On failure the error is reported with doNotify set, and the callback runs at once,
            // so the caller still gets its callback.
            abstractAdPresenter.notifyAdError(AdsManager.createError(message), true);
            callback.invoke();
            return false;
        }

        public static void dismissFor(AdPresenter abstractAdPresenter) {
            AdShowController ac = AdShowController.current;
            if (ac != null) {
                AdFormatSpec format = abstractAdPresenter.getAdType();
                // Only a controller for the same format is released.
                if (ac.matchesAdType(format)) {
                    ac.release();
                }
            }
        }

        public static void notifyAdError(AdPresenter abstractAdPresenter, AdError adError, boolean doNotify) {
            AdResultReporter.reportAdResult(abstractAdPresenter.getAdType().getAdFormat().name(), doNotify, adError, abstractAdPresenter.isActive());
        }
    }
}
