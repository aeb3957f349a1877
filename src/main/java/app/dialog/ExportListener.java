/*
 * Converts the export dialog's result into a callback call with the chosen exporter and the
 * summaries to export. The Integer is an index into ExporterType.values(), which matches the order
 * in which createExportDialog lists its items. The list is read from the bundle's "data" entry.
 */
package app.dialog;

import android.os.Bundle;

import app.measure.SavedSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import transmitter.LocationExporter;

public final class ExportListener extends Lambda<Unit> implements Function2<Integer, Bundle, Unit> {
	public final Function2<List<? extends SavedSummary>, LocationExporter.ExporterType, Unit> callback;

	@Override
	public Unit invoke(Integer type, Bundle additionalArgs) {
		Intrinsics.checkNotNullParameter(additionalArgs, "additionalArgs");
		// A null index fails on unboxing, and an index outside the enum range throws
		// ArrayIndexOutOfBoundsException.
		LocationExporter.ExporterType exporterType = LocationExporter.ExporterType.values()[type];
		Object value = additionalArgs.get("data");
		List list = value instanceof List<?> ? (List<?>)value : null;
		if( list != null ) {
			callback.invoke(list, exporterType);
			return Unit.INSTANCE;
		} else {
			throw new IllegalArgumentException("Bundle.getValue(data) returned null".toString());
		}
	}

	public ExportListener(Function2<List<? extends SavedSummary>, LocationExporter.ExporterType, Unit> callback) {
		super(2);
		this.callback = callback;
	}
}
