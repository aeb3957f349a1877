/*
 * Turns a positive result from the delete-measurement dialog into a callback call carrying the
 * measurement to delete. The measurement travels in the result bundle under "data", where
 * createDeleteMeasurementDialog in DialogNavigatorImpl put it. Any other action returns without
 * reading the bundle.
 */
package app.dialog;

import android.os.Bundle;

import app.dialog2.BaseDialog;
import app.measure.SavedSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmListener extends Lambda<Unit> implements Function2<BaseDialog.DialogAction, Bundle, Unit> {
	public final Function1<SavedSummary, Unit> callback;

	public DeleteConfirmListener(Function1<SavedSummary, Unit> callback) {
		super(2);
		this.callback = callback;
	}

	@Override
	public Unit invoke(BaseDialog.DialogAction action, Bundle additionalArgs) {
		Intrinsics.checkNotNullParameter(action, "action");
		Intrinsics.checkNotNullParameter(additionalArgs, "additionalArgs");
		if( Intrinsics.areEqual(action, BaseDialog.DialogAction.PositiveAction.INSTANCE) ) {
			Object data = additionalArgs.get("data");
			// A missing key and a value of another type both become null here, so either case ends
			// in the IllegalArgumentException below rather than a ClassCastException.
			Object value2 = data instanceof SavedSummary ? (SavedSummary)data : null;
			if( value2 != null ) {
				callback.invoke((SavedSummary) value2);
			} else {
				throw new IllegalArgumentException("Bundle.getValue(data) returned null".toString());
			}
		}
		return Unit.INSTANCE;
	}
}
