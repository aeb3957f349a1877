/*
 * Adapts a LatLngSelectHandler into a two-argument dialog result callback. On a PositiveAction it
 * pulls the "additionalArgs" Bundle and the "latLng" LatLngString out of the result bundle, such
 * as the one LatLngDialogFragment.getResultBundle builds, and passes both to the handler.
 */
package app.dialogs;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.location.LatLngString;
import app.map2.LatLngSelectHandler;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LatLngArgsHandler extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function2<Bundle, LatLngString, Unit> handler;

    public LatLngArgsHandler(LatLngSelectHandler handler) {
        // super(2) gives the Lambda an arity of two, matching invoke's parameters.
        super(2);
        this.handler = handler;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction firstArgument, Bundle secondArgument) {
        BaseDialog.DialogAction dialogAction = (BaseDialog.DialogAction) firstArgument;
        Bundle bundle = (Bundle) secondArgument;
        Intrinsics.checkNotNullParameter(dialogAction, "action");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Any action other than PositiveAction skips the handler and returns Unit.
        if (Intrinsics.areEqual(dialogAction, BaseDialog.DialogAction.PositiveAction.INSTANCE)) {
            Object additionalArgs = bundle.get("additionalArgs");
            // A missing key or a value of another type both end up as null, which the check below
            // turns into an IllegalArgumentException.
            if (!(additionalArgs instanceof Bundle)) {
                additionalArgs = null;
            }
            Bundle additionalArgsBundle = (Bundle) additionalArgs;
            if (additionalArgsBundle != null) {
                Object latLng = bundle.get("latLng");
                LatLngString latLngString = (LatLngString) (latLng instanceof LatLngString ? latLng : null);
                if (latLngString != null) {
                    this.handler.invoke(additionalArgsBundle, latLngString);
                } else {
                    throw new IllegalArgumentException("Bundle.getValue(latLng) returned null".toString());
                }
            } else {
                throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null".toString());
            }
        }
        return Unit.INSTANCE;
    }
}
