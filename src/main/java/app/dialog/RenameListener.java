/*
 * Pairs the text typed in the rename dialog with the measurement that createRenameDialog stored
 * under "data", and passes both to the callback. It reads the bundle on every result, so a missing
 * or wrongly typed entry always throws IllegalArgumentException.
 */
package app.dialog;

import android.os.Bundle;

import app.measure.SavedSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenameListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
	public final Function2<SavedSummary, String, Unit> callback;

	@Override
	public Unit invoke(String text, Bundle additionalArgs) {
		Intrinsics.checkNotNullParameter(additionalArgs, "additionalArgs");
		Object data = additionalArgs.get("data");
		Object value = data instanceof SavedSummary ? (SavedSummary)data : null;
		if( value != null ) {
			callback.invoke((SavedSummary) value, text);
			return Unit.INSTANCE;
		} else {
			throw new IllegalArgumentException("Bundle.getValue(data) returned null".toString());
		}
	}

	public RenameListener(Function2<SavedSummary, String, Unit> callback) {
		super(2);
		this.callback = callback;
	}
}
