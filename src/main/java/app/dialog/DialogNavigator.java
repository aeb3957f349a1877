/*
 * Declares paired operations for the app's measurement dialogs: each create method builds and
 * shows a dialog, and each show method registers the listener that receives that dialog's result.
 * A pair works only when both sides use the same fragment result tag. The show method hands the
 * outcome to a Kotlin function callback instead of returning it.
 */
package app.dialog;

import android.os.Bundle;

import app.dialog2.EditTextDialog;
import app.dialog2.SimpleDialog;
import app.dialogs.ListDialogFragment;
import app.measure.SavedMeasurementWithSegmentsCompat;
import app.measure.SavedSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import transmitter.LocationExporter;

public interface DialogNavigator {

	EditTextDialog createRenameDialog(SavedSummary key);

	EditTextDialog createNewNameDialog();

	SimpleDialog createDeleteMeasurementDialog(SavedSummary measurement);

	SimpleDialog createDeleteAllDialog();

	ListDialogFragment createExportDialog(List<? extends SavedSummary> measurements);

	SimpleDialog createUnsavedChangesDialog();

	SimpleDialog createLockedFeatureDialog( Bundle additionalArgs);

	SimpleDialog createResetConfirmDialog();

	SimpleDialog createImportResultDialog(List<SavedMeasurementWithSegmentsCompat> results);

	/**
	 * In the implementation, this and the other show methods only register a result listener; the
	 * dialog itself appears through the matching create method.
	 */
	void showDeleteConfirmDialog(final Function1<SavedSummary, Unit> callback);

	void showDeleteAllDialog(final Function0<Unit> callback);

	void showExportDialog(final Function2<List<? extends SavedSummary>, LocationExporter.ExporterType, Unit> callback);

	void showUnsavedChangesDialog(final Function1<Boolean, Unit> callback);

	void showLockedFeatureDialog(final Function0<Unit> callback, final Function1<Bundle, Unit> extraBundleCallback);

	void showResetConfirmDialog(final Function0<Unit> callback);

	void showImportConfirmDialog(final Function1<List<SavedMeasurementWithSegmentsCompat>, Unit> callback);

	void showRenameDialog(final Function2<SavedSummary, String, Unit> callback);

	void showNewNameDialog(final Function1<String, Unit> callback);
}
