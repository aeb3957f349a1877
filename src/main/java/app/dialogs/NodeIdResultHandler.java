/*
 * Passes a node id string from a dialog result to a one-argument callback. The callback runs for
 * every action. On the positive action it receives the bundle's "nodeId" string, and on any other
 * action it receives null.
 */
package app.dialogs;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NodeIdResultHandler extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
    public final Function1<String, Unit> callback;

    public NodeIdResultHandler(Function1<? super String, Unit> callback) {
        super(2);
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Unit invoke(BaseDialog.DialogAction dialogAction, Bundle bundle) {
        BaseDialog.DialogAction result = dialogAction;
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String str = null;
        if (Intrinsics.areEqual(result, BaseDialog.DialogAction.PositiveAction.INSTANCE)) {
            Object value = bundle.get("nodeId");
            // On the positive action the id is required, so a missing or non-String "nodeId"
            // throws IllegalArgumentException instead of passing null on.
            str = (String) (value instanceof String ? value : throwNull("nodeId"));
        }
        this.callback.invoke(str);
        return Unit.INSTANCE;
    }

    private static Object throwNull(String key) {
        throw new IllegalArgumentException("Bundle.getValue(" + key + ") returned null");
    }
}
