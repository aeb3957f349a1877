/*
 * A loading dialog that cannot be cancelled. It shows params.text and is paired with a
 * LoadingTimeoutController that comes from controller.getValue(). n1 shows the dialog and then
 * sets the controller running. dismissDialog stops the controller and, for a dismiss that is not
 * forced, invokes params.dismissCallback. The controller's factory reads params.timeOutTime, using
 * 0 when params is null, so params should be set before the controller is first read. Params is a
 * value holder whose equals, hashCode and toString cover all three of its fields.
 */
package com.quanoria.android.apps.ads.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanoria.android.apps.ads.core.LoadingTimeoutController;
import com.quanoria.android.apps.ads.loading.LoadingTimeoutCallback;
import com.quanoria.android.apps.gps.tape.measure.R;

import j.n.b.q;

import n.o.b.j_2;
import n.o.b.k_2;

public final class LoadingDialog extends BaseDialog {
    /**
     * May be null. In that case hasParams returns false, and BaseDialog.l1 force-dismisses before
     * it builds the dialog.
     */
    public LoadingDialog.Params params;

    @Override
    public boolean hasParams() {
        return this.params != null;
    }

    @Override
    public void O0() {
        this.H = true;
        // Both setter calls are skipped when i0 is null.
        Dialog dialog = this.i0;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        this.e0 = false;
        dialog = this.i0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }

    }

    @Override
    public void n1(q manager, String tag) {
        j_2.e(manager, "manager");
        super.n1(manager, tag);
        ((LoadingTimeoutController) this.controller.getValue()).setRunning(true);
    }

    @Override
    public Dialog createDialog(j.b.c.j_2 activity) {
        j_2.e(activity, "activity");
        LayoutInflater inflator = LayoutInflater.from(activity);
        View view = null;
        // Inflated without a parent. If the result is null, the builder receives a null view.
        View dialogView = inflator.inflate(R.layout.loading_dialog, null);
        if (dialogView != null) {
            TextView textView = dialogView.findViewById(R.id.loadingText);
            j_2.d(textView, "view.findViewById<TextView>(R.id.loadingText)");
            // With no params, the text view is given null.
            textView.setText(this.params != null ? this.params.text : null);
            view = dialogView;
        }
        AlertDialog dialog = (new AlertDialog.Builder(activity)).setView(view).create();
        j_2.d(dialog, "AlertDialog.Builder(acti…ew)\n            .create()");
        return dialog;
    }

    @Override
    public void dismissDialog(j.b.c.j_2 activity, boolean force) {
        j_2.e(activity, "activity");
        // The controller is stopped even when super only recorded a pending dismiss because the
        // activity was not started.
        super.dismissDialog(activity, force);
        ((LoadingTimeoutController) this.controller.getValue()).setRunning(false);
        // A deferred dismiss that was not forced has already run the callback here, so its forced
        // replay from f does not run it again. The forced dismiss from l1 never runs it.
        if (!force) {
            LoadingDialog.Params currentParams = this.params;
            if (currentParams != null) {
                n.o.a.a<n.j_2> callback = currentParams.dismissCallback;
                if (callback != null) {
                    callback.a();
                }
            }
        }
    }

    public static final class Params {
        public final long timeOutTime;
        public final String text;
        public final n.o.a.a<n.j_2> dismissCallback;

        public Params(long timeOutTime, String text, n.o.a.a<n.j_2> dismissCallback) {
            j_2.e(text, "text");
            j_2.e(dismissCallback, "dismissCallback");
            this.timeOutTime = timeOutTime;
            this.text = text;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LoadingDialog.Params) {
                    LoadingDialog.Params that = (LoadingDialog.Params)other;
                    // The callbacks are compared with their own equals, so two different callback
                    // objects make two Params unequal.
                    return this.timeOutTime == that.timeOutTime && j_2.a(this.text, that.text) && j_2.a(this.dismissCallback, that.dismissCallback);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields as (h(time)*31 + h(text))*31 + h(callback). For example, time 5
            // and text "a" (hash 97) give (155+97)*31 = 7812, plus the callback's hash.
            int result = Long.hashCode(this.timeOutTime);
            int hash = result * 31;
            String currentText = this.text;
            result = currentText != null ? currentText.hashCode() : 0;
            hash = (hash + result) * 31;
            n.o.a.a<n.j_2> callback = this.dismissCallback;
            result = callback != null ? callback.hashCode() : 0;
            return hash + result;
        }

        @Override
        public String toString() {
            return "Params(timeOutTime=" + this.timeOutTime + ", text=" + this.text + ", dismissCallback=" + this.dismissCallback + ")";
        }
    }

    /**
     * Holds the result of passing a ControllerFactory to k.d.b.c.a.d0. Its getValue() is cast to
     * LoadingTimeoutController wherever it is used.
     */
    public final n.c controller;

    public LoadingDialog() {

        class ControllerFactory extends k_2 implements n.o.a.a<LoadingTimeoutController> {
            @Override
            public LoadingTimeoutController a() {
                long timeOutTime = LoadingDialog.this.params != null ? LoadingDialog.this.params.timeOutTime : 0L;
                // Here `this` is the ControllerFactory, not the dialog, so the factory object is
                // what LoadingTimeoutCallback receives.
                return new LoadingTimeoutController(timeOutTime, new LoadingTimeoutCallback(this));
            }

            ControllerFactory() {
                super(0);
            }
        }

        this.controller = k.d.b.c.a.d0(new ControllerFactory());
    }
}
