/*
 * A Runnable that dispatches on an integer kind. Only kind 2 does anything; any other kind runs as
 * a no-op.
 */
package app.util;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * A task posted to a view, chosen by kind. Kind 2 hides a loader (ContentLoadingProgressBar), as
 * the account panel does when nothing is left to sync.
 */
public final class ViewRunnable implements Runnable {
    private final int kind;
    private final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // Kind 2 must come with a ContentLoadingProgressBar; any other view throws
        // ClassCastException here.
        if (kind == 2) {
            ((ContentLoadingProgressBar) view).hide();
        }
    }
}
