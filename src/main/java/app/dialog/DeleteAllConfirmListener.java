/*
 * Adapts a no-argument callback into the two-argument dialog result listener that
 * DialogNavigatorImpl registers under the "DeleteAllConfirmDialog" tag. The callback runs only on
 * the positive action, and the result bundle is null-checked but otherwise ignored.
 */
package app.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteAllConfirmListener extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {

	public final Function0<Unit> callback;

	public DeleteAllConfirmListener(Function0<Unit> callback) {
		super(2);
		this.callback = callback;
	}

	@Override
	public Unit invoke(BaseDialog.DialogAction action, Bundle bundle) {
		Intrinsics.checkNotNullParameter(action, "action");
		Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
		if( Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE) ) {
			callback.invoke();
		}
		return Unit.INSTANCE;
	}
}
