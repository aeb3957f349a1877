/*
 * Shows a reward dialog with a title, a message taken from the "message" argument and an OK
 * button. The launcher's showSuccess picks a message for one of three known tags and puts it into
 * a bundle. It then either re-shows an existing dialog under that tag or creates one by reflection
 * with the bundle as its arguments. showWithCallback registers a result listener under a tag, and
 * show dismisses any RewardDialog found under the given tag. Every path is keyed by the fragment
 * tag, so one dialog is shown, listened to and dismissed through the same tag.
 */
package ads.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.Pair;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class RewardDialog extends BaseDialog {
    public static final int defaultValue = 0;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        String title = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.reward, this);
        Object message = requireArguments().get("message");
        // A missing or non-String value becomes null and triggers the exception below, so callers
        // must supply the message before showing.
        String messageText = (String) (!(message instanceof String) ? null : message);
        if (messageText == null) {
            String error = "Bundle.getValue(message) returned null".toString();
            throw new IllegalArgumentException(error);
        }
        String positiveText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.ok, this);
        // No custom layout is given; only the title, message and positive text are set.
        return new BaseDialog.DialogData(title, messageText, positiveText, null, null, null, null, 497);
    }

    public static final class RewardDialogLauncher {

        public static void show(FragmentActivity advertHost, String str) {
            BaseDialog baseDialog;
            Fragment fragmentByTag = advertHost.getSupportFragmentManager().findFragmentByTag(str);
            if (fragmentByTag != null) {
                baseDialog = (RewardDialog) fragmentByTag;
            } else {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }

        public static void showSuccess(FragmentActivity activity, String key, long duration) {
            try {
                String string;
                // The hash is compared first and equals confirms the match, so a different key
                // with a colliding hash still falls through to the unknown-key error.
                int hashCode = key.hashCode();
                if (hashCode == -1593365010 && key.equals("RewardedInterstitialAdSuccessDialog")) {
                    string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.forTheNextNHoursReducedAds,
                            Integer.valueOf((int) time.Durations.inWholeHours(duration)));
                } else if (hashCode == -766982223 && key.equals("RemoveAdsRewardedSuccessDialog")) {
                    string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.forTheNextNHoursAdsWillNotAppear,
                            Integer.valueOf((int) time.Durations.inWholeHours(duration)));
                } else if (hashCode == -584465273 && key.equals("FeatureRewardedSuccessDialog")) {
                    string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.thisFeatureIsNowUnlocked,
                            Integer.valueOf((int) time.Durations.inWholeHours(duration)));
                } else {
                    // An unknown tag throws here, before any fragment lookup, and the catch below
                    // rethrows it unchanged.
                    throw new IllegalStateException("Unknown key=".concat(key).toString());
                }
                Bundle bundle = BundleKt.bundleOf(new Pair<>("message", string));
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment fragmentByTag = fragmentManager.findFragmentByTag(key);
                BaseDialog baseDialog;
                if (fragmentByTag != null) {
                    baseDialog = (RewardDialog) fragmentByTag;
                } else {
                    baseDialog = null;
                }
                // An existing dialog is shown again with the arguments it already has; the freshly
                // built bundle only reaches a newly created instance.
                if (baseDialog != null) {
                    baseDialog.showDialog(fragmentManager, activity, key);
                } else {
                    // The reflective constructor call can throw checked exceptions, which is why
                    // the whole body sits in a try that rethrows through rethrow.
                    BaseDialog newDialog = RewardDialog.class.getDeclaredConstructor().newInstance();
                    newDialog.setArguments(bundle);
                    newDialog.showDialog(fragmentManager, activity, key);
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static void showWithCallback(FragmentActivity advertHost, String str, final Function0<Unit> callback) {
            final class ResultListener extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
                public ResultListener() {
                    super(2);
                }

                @Override
                public final Unit invoke(BaseDialog.DialogAction action, Bundle bundle) {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            }
            // The listener ignores the action and the bundle, so the callback runs for every
            // result delivered under this tag.
            BaseDialog.DialogHelper.INSTANCE.setActivityResultListener(advertHost, str, new ResultListener());
        }

        // Rethrows any throwable, checked reflection exceptions included, without wrapping it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast lets the original throwable escape without wrapping, and the
            // RuntimeException return type lets callers write throw rethrow(...) so the compiler
            // sees that path end.
            throw (T) thrown;
        }
    }
}
