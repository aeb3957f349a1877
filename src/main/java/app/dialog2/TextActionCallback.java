/*
 * Adapts a (String, Bundle) callback to a dialog result listener that receives an action and a
 * result bundle, such as the one EditTextDialog builds. Only the positive action reaches the
 * callback, with the text and additionalArgs read from the result.
 */
package app.dialog2;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Passes the entered text to the callback when the positive action is chosen.
 */
public final class TextActionCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final Function2<String, Bundle, Unit> callback;

    public TextActionCallback(Function2<? super String, ? super Bundle, Unit> function2) {
        super(2);
        this.callback = (Function2<String, Bundle, Unit>) function2;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        BaseDialog.DialogAction action = (BaseDialog.DialogAction) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Any action other than the positive one returns Unit without calling the callback or
        // reading the bundle.
        if (Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE)) {
            // May be null, which is how blank input arrives from the text dialog, so the callback
            // must accept null text.
            String string = bundle.getString("text");
            Object value = bundle.get("additionalArgs");
            Bundle additionalArgs = (Bundle) (value instanceof Bundle ? value : null);
            // additionalArgs must be a Bundle; a missing or differently typed value throws before
            // the callback runs.
            if (additionalArgs == null) {
                throw new IllegalArgumentException("Bundle.getValue(additionalArgs) returned null".toString());
            }
            this.callback.invoke(string, additionalArgs);
        }
        return Unit.INSTANCE;
    }
}
