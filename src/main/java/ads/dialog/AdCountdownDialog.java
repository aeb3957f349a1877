package ads.dialog;

import android.content.Context;
import android.view.View;

import app.ads.AdsManager;
import app.dialog2.BaseDialog;
import app.ui.ext.ExtensionsKt;

import bc.y_2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ih.i_2;
import ih.u_2;

import y1.o_2;
import y1.w_2;

/**
 * Dialog whose message is built from a "duration" argument and whose custom layout holds a
 * progress bar driven by a countdown.
 */
public final class AdCountdownDialog extends BaseDialog {
    public static final int defaultCount = 0;
    public final long initialDelay;
    public final long tickInterval;

    public AdCountdownDialog() {
        int i = qh.a_2.y;
        // Both values are fixed at construction: 5 seconds and 10 milliseconds.
        this.initialDelay = qh.c_2.i(5, qh.d_2.SECONDS);
        this.tickInterval = qh.c_2.i(10, qh.d_2.MILLISECONDS);
    }

    @Override
    public final BaseDialog.DialogData getDialogData() {
        String title = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.reduceNumberOfAds, this);
        Context context = AdsManager.getContext();
        Object[] formatArgs = new Object[1];
        Object duration = f0().get("duration");
        // The duration argument must be a String. A missing or non-String value throws
        // IllegalArgumentException here, before any text is built.
        String durationText = (String) (!(duration instanceof String) ? null : duration);
        if (durationText == null) {
            throw new IllegalArgumentException("Bundle.getValue(duration) returned null".toString());
        }
        int i = qh.a_2.y;
        // The string is parsed as a duration and converted by qh.a_2.k, then cast to int to fill
        // the single message placeholder.
        formatArgs[0] = (int) qh.a_2.k(qh.a_2.a_3.a(durationText));
        String message = context.getString(com.quanoria.android.apps.gps.tape.measure.R.string.reduceNumberOfAdsDesc, formatArgs);
        String positiveText = ExtensionsKt.getString(com.quanoria.android.apps.gps.tape.measure.R.string.ok, this);
        return new BaseDialog.DialogData(title, message, positiveText, null, null, null,
                Integer.valueOf(com.quanoria.android.apps.gps.tape.measure.R.layout.ads_lib_countdown_dialog), 368);
    }

    @Override
    public final View inflateCustomView(w_2 advertHost) {
        View view;
        View inflateCustomView = super.inflateCustomView(advertHost);
        // If the base class inflates no view, no countdown starts and null is returned.
        if (inflateCustomView != null) {
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) inflateCustomView.findViewById(com.quanoria.android.apps.gps.tape.measure.R.id.progressBar);
            i_2.c(linearProgressIndicator);
            // Runs the countdown on the progress bar in the dialog's lifecycle scope
            y_2.n(u_2.t(this), null, 0, new CountdownProgressUpdater(linearProgressIndicator, this, null), 3);
            view = inflateCustomView;
        } else {
            view = null;
        }
        return view;
    }

    public static final class AdCountdownLauncher {

        /**
         * Acts only on a dialog already present under the "AdCountdownDialog" tag; nothing is
         * created here.
         */
        public static void show(w_2 advertHost) {
            BaseDialog baseDialog;
            int i = BaseDialog.DEFAULT_CODE;
            o_2 fragmentByTag = advertHost.r().D("AdCountdownDialog");
            if (fragmentByTag != null) {
                baseDialog = (AdCountdownDialog) fragmentByTag;
            } else {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.m0();
            }
        }
    }
}
