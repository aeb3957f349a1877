package ads.dialog;

import android.content.Context;

import app.ads.AdsManager;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import y1.o_2;
import y1.w_2;

/**
 * Dialog with no title, a message built from the "duration" argument, and positive and negative
 * buttons.
 */
public final class RewardedAdDialog extends BaseDialog {
    public static final int defaultValue = 0;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Object creator = BaseDialog.DialogData.CREATOR;
        Context context = AdsManager.getContext();
        Object[] formatArgs = new Object[1];
        Object duration = f0().get("duration");
        // A missing or non-String duration throws IllegalArgumentException.
        String durationText = (String) (!(duration instanceof String) ? null : duration);
        if (durationText == null) {
            String error = "Bundle.getValue(duration) returned null".toString();
            throw new IllegalArgumentException(error);
        }
        int i = qh.a_2.y;
        // Parsed duration converted by qh.a_2.k and cast to int for the message placeholder.
        formatArgs[0] = (int) qh.a_2.k(qh.a_2.a_3.a(durationText));
        String message = context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.thisFeatureIsLockedWatchAd,
                formatArgs);
        String positiveText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.watchAdvert, this);
        String negativeText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.cancel, this);
        return new BaseDialog.DialogData(null, message, positiveText, negativeText, null, null, null, 483);
    }

    public static final class RewardedAdLauncher {

        /**
         * Looks the dialog up by the fixed "RewardedAdDialog" tag; if none is present, nothing
         * happens.
         */
        public static void show(w_2 advertHost) {
            BaseDialog baseDialog;
            int i = BaseDialog.DEFAULT_CODE;
            o_2 fragmentByTag = advertHost.r().D("RewardedAdDialog");
            if (fragmentByTag != null) {
                baseDialog = (RewardedAdDialog) fragmentByTag;
            } else {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.m0();
            }
        }
    }
}
