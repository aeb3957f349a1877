/*
 * Shows a dialog about reduced ads whose message gives a duration in whole hours, with a custom
 * layout holding a progress bar driven by a countdown. getDialogData builds the title, message and
 * OK button from the "duration" string argument, which must be set before the dialog is shown.
 * When the base class inflates the custom view, inflateCustomView attaches a
 * CountdownProgressUpdater to the progress bar, scoped to the dialog's lifecycle. The nested
 * launcher only looks up a dialog under the tag "AdCountdownDialog" and dismisses it.
 */
package ads.dialog;

import android.content.Context;
import android.view.View;

import app.ads.AdsManager;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.concurrent.TimeUnit;

import com.google.android.material.progressindicator.LinearProgressIndicator;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class AdCountdownDialog extends BaseDialog {
    public static final int defaultCount = 0;
    public final long initialDelay;
    public final long tickInterval;

    public AdCountdownDialog() {
        // Both values are fixed at construction, in milliseconds: 5 seconds and 10 milliseconds.
        this.initialDelay = TimeUnit.SECONDS.toMillis(5);
        this.tickInterval = 10L;
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        String title = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.reduceNumberOfAds, this);
        // The message text is resolved through the context held by AdsManager, not through the
        // dialog itself.
        Context context = AdsManager.getContext();
        Object[] formatArgs = new Object[1];
        Object duration = requireArguments().get("duration");
        // A missing key and a value that is not a String both become null here, so either case
        // raises the IllegalArgumentException below.
        String durationText = (String) (!(duration instanceof String) ? null : duration);
        if (durationText == null) {
            throw new IllegalArgumentException("Bundle.getValue(duration) returned null".toString());
        }
        // The string is parsed as a duration and converted to whole hours, then cast to int to fill
        // the single message placeholder.
        formatArgs[0] = (int) time.Durations.inWholeHours(time.Durations.parse(durationText));
        String message = context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.reduceNumberOfAdsDesc, formatArgs);
        String positiveText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.ok, this);
        // Only the title, message, positive text and layout resource are filled; the other three
        // slots are null.
        return new BaseDialog.DialogData(title, message, positiveText, null, null, null,
                Integer.valueOf(com.quanoria.android.apps.gps.tape.measure.R.layout.ads_lib_countdown_dialog), 368);
    }

    @Override
    protected final View inflateCustomView(FragmentActivity advertHost) {
        View view;
        View inflateCustomView = super.inflateCustomView(advertHost);
        // A null view from the base class skips the countdown, so no updater is started without a
        // progress bar to drive.
        if (inflateCustomView != null) {
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) inflateCustomView.findViewById(com.quanoria.android.apps.gps.tape.measure.R.id.progressBar);
            // Runs the countdown on the progress bar in the dialog's lifecycle scope
            new CountdownProgressUpdater(linearProgressIndicator, this).launchIn(LifecycleOwnerKt.getLifecycleScope(this));
            view = inflateCustomView;
        } else {
            view = null;
        }
        return view;
    }

    public static final class AdCountdownLauncher {

        public static void show(FragmentActivity advertHost) {
            BaseDialog baseDialog;
            Fragment fragmentByTag = advertHost.getSupportFragmentManager().findFragmentByTag("AdCountdownDialog");
            if (fragmentByTag != null) {
                baseDialog = (AdCountdownDialog) fragmentByTag;
            } else {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }
    }
}
