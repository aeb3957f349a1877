/*
 * A BaseDialog whose createDialog builds an AlertDialog with a message, a positive button and a
 * cancel button. The positive button's handler only calls getClass() on the dialog. The cancel
 * button uses the shared NoOpClickListener. onDismiss only forwards to super.
 */
package com.quanoria.android.apps.ads.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.quanoria.android.apps.gps.tape.measure.R;

import j.b.c.j_2;

public final class RewardedDialog extends BaseDialog {

    @Override
    public boolean hasParams() {
        // Always false, so BaseDialog.l1 calls dismissDialog(activity, true) every time before it
        // builds this dialog.
        return false;
    }

    @Override
    public Dialog createDialog(j_2 activity) {
        n.o.b.j_2.e(activity, "activity");
        AlertDialog dialog = (new AlertDialog.Builder(activity)).setMessage(R.string.swatchAdvertDesc).setPositiveButton(R.string.watchAdvert, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                RewardedDialog.this.getClass();
            }
        })).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener)NoOpClickListener.INSTANCE).create();
        n.o.b.j_2.d(dialog, "AlertDialog.Builder(acti…  }\n            .create()");
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        n.o.b.j_2.e(dialog, "dialog");
        super.onDismiss(dialog);
    }
}
