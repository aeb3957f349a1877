/*
 * One shared DialogInterface click listener whose onClick does nothing, for buttons that need a
 * listener but no action.
 */
package com.quanoria.android.apps.ads.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public NoOpClickListener() {
    }

    static {
        NoOpClickListener instance = new NoOpClickListener();
        INSTANCE = instance;
    }
}
