package ads.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import hh.p_2;

import ih.i_2;
import ih.j_2;

import ug.a0_2;
import ug.l_2;

import y0.e;
import y1.j0_2;
import y1.o_2;
import y1.w_2;

public final class RewardDialog extends BaseDialog {
    public static final int defaultValue = 0;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = BaseDialog.DialogData.CREATOR;
        String title = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.reward, this);
        Object message = f0().get("message");
        // The message argument must be a String. showSuccess always supplies one; other callers
        // must do the same or this throws.
        String messageText = (String) (!(message instanceof String) ? null : message);
        if (messageText == null) {
            String error = "Bundle.getValue(message) returned null".toString();
            throw new IllegalArgumentException(error);
        }
        String positiveText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.ok, this);
        return new BaseDialog.DialogData(title, messageText, positiveText, null, null, null, null, 497);
    }

    public static final class RewardDialogLauncher {

        /**
         * The tag is supplied by the caller. The fragment found under it is cast to RewardDialog,
         * so a different fragment type under that tag throws ClassCastException.
         */
        public static void show(w_2 advertHost, String str) {
            BaseDialog baseDialog;
            int i = BaseDialog.DEFAULT_CODE;
            o_2 fragmentByTag = advertHost.r().D(str);
            if (fragmentByTag != null) {
                baseDialog = (RewardDialog) fragmentByTag;
            } else {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.m0();
            }
        }

        public static void showSuccess(w_2 activity, String key, long duration) {
            try {
                String string;
                // Each branch needs both the hash and equals to match. The hash constants must
                // stay equal to the literal's String.hashCode, or that key falls through to the
                // IllegalStateException.
                int hashCode = key.hashCode();
                if (hashCode == -1593365010 && key.equals("RewardedInterstitialAdSuccessDialog")) {
                    string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.forTheNextNHoursReducedAds,
                            Integer.valueOf((int) qh.a_2.k(duration)));
                } else if (hashCode == -766982223 && key.equals("RemoveAdsRewardedSuccessDialog")) {
                    string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.forTheNextNHoursAdsWillNotAppear,
                            Integer.valueOf((int) qh.a_2.k(duration)));
                } else if (hashCode == -584465273 && key.equals("FeatureRewardedSuccessDialog")) {
                    string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.thisFeatureIsNowUnlocked,
                            Integer.valueOf((int) qh.a_2.k(duration)));
                } else {
                    throw new IllegalStateException("Unknown key=".concat(key).toString());
                }
                i_2.c(string);
                int i = BaseDialog.DEFAULT_CODE;
                // This bundle reaches only a newly created dialog. An existing dialog under the
                // same key is shown again with the message it already had.
                Bundle bundle = e.b(new l_2<>("message", string));
                j0_2 fragmentManager = activity.r();
                o_2 fragmentByTag = fragmentManager.D(key);
                BaseDialog baseDialog;
                if (fragmentByTag != null) {
                    baseDialog = (RewardDialog) fragmentByTag;
                } else {
                    baseDialog = null;
                }
                if (baseDialog != null) {
                    baseDialog.showDialog(fragmentManager, activity, key);
                } else {
                    // Reflection can throw checked exceptions; the catch below rethrows them
                    // unwrapped.
                    BaseDialog newDialog = RewardDialog.class.getDeclaredConstructor().newInstance();
                    newDialog.j0(bundle);
                    newDialog.showDialog(fragmentManager, activity, key);
                }
            } catch (Throwable throwable) {
                // Any failure, including the unknown-key IllegalStateException, propagates
                // unchanged to the caller.
                throw rethrow(throwable);
            }
        }

        /**
         * Registers a listener for results under tag str that runs the callback whatever the
         * action.
         */
        public static void showWithCallback(w_2 advertHost, String str, final hh.a_2 callback) {
            int i = BaseDialog.DEFAULT_CODE;
            final class ResultListener extends j_2 implements p_2 {
                public ResultListener() {
                    super(2);
                }

                @Override
                public final Object k(Object action, Object bundle) {
                    callback.d();
                    return a0_2.a;
                }
            }
            BaseDialog.DialogHelper.setActivityResultListener(advertHost, str, new ResultListener());
        }

        // Rethrows any throwable, checked reflection exceptions included, without wrapping it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable is thrown as is. The
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
