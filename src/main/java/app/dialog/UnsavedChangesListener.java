/*
 * Reduces the unsaved-changes dialog result to a boolean: positive gives true, neutral gives
 * false, and any other action, including negative, leaves the callback uncalled. With the labels
 * from createUnsavedChangesDialog, yes yields true, abort yields false and cancel yields nothing.
 */
package app.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnsavedChangesListener extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {

	public UnsavedChangesListener(Function1<Boolean, Unit> callback) {
		super(2);
		this.callback = callback;
	}

	public final Function1<Boolean, Unit> callback;

	@Override
	public Unit invoke(
			BaseDialog.DialogAction action,
			Bundle bundle
	) {
		Intrinsics.checkNotNullParameter(action, "action");
		Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
		if( Intrinsics.areEqual(action, BaseDialog.DialogAction.Neutral.INSTANCE) ) {
			callback.invoke(false);
		} else if( Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE) ) {
			callback.invoke(true);
		}
		return Unit.INSTANCE;
	}
}
