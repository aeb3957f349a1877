package app.dialogs;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.location.LatLngString;
import app.map2.LatLngSelectHandler;

import hh.p_2;

import ih.i_2;
import ih.j_2;

import ug.a0_2;

/**
 * Passes a dialog result to handler. Only the positive action is forwarded, with the
 * additionalArgs bundle and the entered LatLngString.
 */
public final class LatLngArgsHandler extends j_2 implements p_2 {
    public final p_2<Bundle, LatLngString, a0_2> handler;

    public LatLngArgsHandler(LatLngSelectHandler handler) {
        super(2);
        this.handler = handler;
    }

    @Override
    public final Object k(Object firstArgument, Object secondArgument) {
        BaseDialog.DialogAction dialogAction = (BaseDialog.DialogAction) firstArgument;
        Bundle bundle = (Bundle) secondArgument;
        i_2.f(dialogAction, "action");
        i_2.f(bundle, "bundle");
        // Any other action returns without calling handler.
        if (i_2.a(dialogAction, BaseDialog.DialogAction.PositiveAction.INSTANCE)) {
            Object additionalArgs = bundle.get("additionalArgs");
            // A value of the wrong type counts as missing.
            if (!(additionalArgs instanceof Bundle)) {
                additionalArgs = null;
            }
            Bundle additionalArgsBundle = (Bundle) additionalArgs;
            // A positive result missing either value throws IllegalArgumentException instead of
            // being dropped. additionalArgs is checked first.
            if (additionalArgsBundle != null) {
                Object latLng = bundle.get("latLng");
                LatLngString latLngString = (LatLngString) (latLng instanceof LatLngString ? latLng : null);
                if (latLngString != null) {
                    this.handler.k(additionalArgsBundle, latLngString);
                } else {
                    throw new IllegalArgumentException("Bundle.getValue(latLng) returned null".toString());
                }
            } else {
                throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null".toString());
            }
        }
        return a0_2.a;
    }
}
