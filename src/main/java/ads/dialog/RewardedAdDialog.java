/*
 * Asks the user to watch an advert to unlock a locked feature, with a message giving a duration in
 * whole hours taken from the "duration" string argument. getDialogData builds a dialog with no
 * title and two buttons, watch advert and cancel. The nested launcher dismisses any
 * RewardedAdDialog found under the tag "RewardedAdDialog".
 */
package ads.dialog;

import android.content.Context;

import app.ads.AdsManager;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class RewardedAdDialog extends BaseDialog {
    public static final int defaultValue = 0;

    @Override
    public final BaseDialog.DialogData getDialogData() {
        Context context = AdsManager.getContext();
        Object[] formatArgs = new Object[1];
        Object duration = requireArguments().get("duration");
        // A missing or non-String value becomes null and raises the IllegalArgumentException
        // below.
        String durationText = (String) (!(duration instanceof String) ? null : duration);
        if (durationText == null) {
            String error = "Bundle.getValue(duration) returned null".toString();
            throw new IllegalArgumentException(error);
        }
        // Parsed duration converted to whole hours and cast to int for the message placeholder.
        formatArgs[0] = (int) time.Durations.inWholeHours(time.Durations.parse(durationText));
        String message = context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.thisFeatureIsLockedWatchAd,
                formatArgs);
        String positiveText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.watchAdvert, this);
        String negativeText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.cancel, this);
        // The title is null and both positive and negative texts are set, giving a choice that a
        // listener such as DialogActionCallback turns into true or false.
        return new BaseDialog.DialogData(null, message, positiveText, negativeText, null, null, null, 483);
    }

    public static final class RewardedAdLauncher {

        public static void show(FragmentActivity advertHost) {
            BaseDialog baseDialog;
            Fragment fragmentByTag = advertHost.getSupportFragmentManager().findFragmentByTag("RewardedAdDialog");
            if (fragmentByTag != null) {
                baseDialog = (RewardedAdDialog) fragmentByTag;
            } else {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }
    }
}
