/*
 * Builds the app's dialogs on a host fragment and routes their results back to Kotlin callbacks.
 * Each create method resolves strings from the context, packs any payload into a Bundle under
 * "data", and shows the dialog under a fixed tag. Each show method registers a listener from this
 * package under that same tag, so the two tags in a pair must stay identical. The listeners later
 * read the payload back from the result bundle, and that is how the chosen measurement or list
 * reaches the callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;

import app.dialog2.BaseDialog;
import app.dialog2.EditTextDialog;
import app.dialog2.SimpleDialog;
import app.dialog2.TextActionCallback;
import app.dialogs.ActionResultHandler;
import app.dialogs.ListDialogFragment;
import app.measure.SavedMeasurementWithSegmentsCompat;
import app.measure.SavedSummary;

import com.quanoria.android.apps.gps.tape.measure.R;

import sharing.ShareConfig;

import transmitter.LocationExporter;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public final class DialogNavigatorImpl implements DialogNavigator {
	/**
	 * Only the fragment is null-checked. Every create method uses context, and
	 * createImportResultDialog also uses wrapper, so a null in either fails later when those
	 * methods run.
	 */
	public DialogNavigatorImpl(Fragment fragment, Context context, ShareConfig wrapper) {
		super();

		Intrinsics.checkNotNullParameter(fragment, "fragment");
		this.fragment = fragment;
		this.context = context;
		this.wrapper = wrapper;
	}

	public final Fragment fragment;
	public final Context context;
	public final ShareConfig wrapper;


	@Override
	public ListDialogFragment createExportDialog(List<? extends SavedSummary> data) {
		int requestCode = ListDialogFragment.DEFAULT_ID;
		String title = context.getString(R.string.export);
		Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
		// Items are listed in ExporterType.values() order, so the position the user picks equals
		// the ordinal that ExportListener maps back with values()[index].
		LocationExporter.ExporterType[] types = LocationExporter.ExporterType.values();
		ArrayList items = new ArrayList<>(types.length);

		for( LocationExporter.ExporterType type : types ) {
			String str;
			// Only ordinals 0 and 1 have labels. Any further ExporterType constant throws
			// NoWhenBranchMatchedException here, so a new exporter needs a label added.
			switch( type.ordinal() ) {
				case 0 -> str = "KML";
				case 1 -> str = "GPX";
				default -> throw new NoWhenBranchMatchedException();
			}

			items.add(str);
		}

		// The summaries are copied into an ArrayList and nested under "additionalArgs".
		// ExportListener expects a "data" list in the bundle it receives.
		Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair<>("data", new ArrayList<>(data))});
		int baseRequestCode = BaseDialog.DEFAULT_ID;
		Bundle arguments = BundleKt.bundleOf(new Pair[]{
				new Pair<>("title", title),
				new Pair<>("items", new ArrayList<>(items)),
				new Pair<>("additionalArgs", bundle)
		});
		BaseDialog dialog = null;
		// When the fragment is not added, nothing is shown and null is returned, so callers must
		// handle a null dialog.
		if( fragment.isAdded() ) {
			FragmentManager fragmentManager = fragment.getParentFragmentManager();
			// Falls back to the fragment itself when its view lifecycle owner is not available
			LifecycleOwner lifecycleOwner;
			try {
				lifecycleOwner = fragment.getViewLifecycleOwner();
			} catch( Throwable e ) {
				lifecycleOwner = fragment;
			}
			// Reuses a dialog already attached under the tag, otherwise creates a new one
			Fragment existing = fragmentManager.findFragmentByTag("GpsExportDialog");
			if( existing != null ) {
				dialog = (ListDialogFragment) existing;
			}
			// A reused dialog is shown as it is; the arguments built above are attached only to a
			// newly created instance.
			if( dialog != null ) {
				dialog.show(fragmentManager, lifecycleOwner, "GpsExportDialog");
			} else {
				BaseDialog created;
				try {
					// Reflection needs ListDialogFragment's no-argument constructor, and a checked
					// failure is rethrown unchanged through sneakyThrow.
					created = ListDialogFragment.class.getDeclaredConstructor().newInstance();
				} catch( ReflectiveOperationException e ) {
					throw sneakyThrow(e);
				}
				created.setArguments(arguments);
				created.show(fragmentManager, lifecycleOwner, "GpsExportDialog");
				dialog = created;
			}
		}
		return (ListDialogFragment) dialog;
	}

	@Override
	public SimpleDialog createUnsavedChangesDialog() {
		int requestCode = SimpleDialog.DEFAULT_ID;
		String message = context.getString(R.string.youHaveUnsavedChanges);
		String positiveText = context.getString(R.string.yes);
		String negativeText = context.getString(R.string.cancel);
		String neutralText = context.getString(R.string.abort);
		// No title is given. Through UnsavedChangesListener, the yes button yields true, the
		// neutral abort button yields false, and cancel yields no callback.
		return SimpleDialog.Launcher.showDialogWithDefaults(
				fragment,
				"UnsavedChangesDialog",
				null,
				message,
				positiveText,
				negativeText,
				neutralText,
				BundleKt.bundleOf(),
				4
		);
	}

	@Override
	public SimpleDialog createLockedFeatureDialog(Bundle key) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		String title = context.getString(R.string.lockedFeature);
		String message = context.getString(R.string.unlockThisFeatureBy, 24);
		String positiveText = context.getString(R.string.openSubscriptions);
		String neutralText = context.getString(R.string.cancel);
		// Open subscriptions fills the positive slot and watch advert the negative one.
		// LockedFeatureListener runs its first callback for the former and passes a bundle to its
		// second callback for the latter. The caller's bundle is passed as the dialog's extra
		// arguments.
		return SimpleDialog.Launcher.showDialog(
				fragment,
				"LockedFeatureDialog",
				title,
				message,
				positiveText,
				context.getString(R.string.watchAdvert),
				neutralText,
				key
		);
	}

	@Override
	public SimpleDialog createResetConfirmDialog() {
		int requestCode = SimpleDialog.DEFAULT_ID;
		String message = context.getString(R.string.allDataWillBeErased);
		String positiveText = context.getString(R.string.yes);
		String negativeText = context.getString(R.string.no);
		return SimpleDialog.Launcher.showDialogWithDefaults(
				fragment,
				"ResetConfirmDialog",
				null,
				message,
				positiveText,
				negativeText,
				null,
				BundleKt.bundleOf(),
				68
		);
	}

	@Override
	public SimpleDialog createDeleteAllDialog() {
		int requestCode = SimpleDialog.DEFAULT_ID;
		String message = context.getString(R.string.removeAllSavedMeasurements);
		String positiveText = context.getString(R.string.delete);
		String negativeText = context.getString(R.string.cancel);
		return SimpleDialog.Launcher.showDialogWithDefaults(
				fragment,
				"DeleteAllConfirmDialog",
				null,
				message,
				positiveText,
				negativeText,
				null,
				BundleKt.bundleOf(),
				68
		);
	}

	@Override
	public SimpleDialog createImportResultDialog(List<SavedMeasurementWithSegmentsCompat> data) {
		// The title and summary come from the ShareConfig context, while the buttons use the
		// navigator's context.
		Context wrapperContext = (Context) wrapper.context;
		String title = wrapperContext.getString(R.string.importResult);
		int successCount = 0;
		if( !data.isEmpty() ) {

			// An entry counts as imported when its measurement is non-null. The check throws only
			// if the count wraps past Integer.MAX_VALUE.
			for( SavedMeasurementWithSegmentsCompat item : data ) {
				if( item.measurement != null && ++successCount < 0 ) {
					throw new ArithmeticException("Count overflow has happened.");
				}
			}
		}

		// For example, five results with three non-null measurements give an imported line of 3
		// and an errors line of 2, separated by a newline.
		String summery =
				wrapperContext.getString(R.string.numberOfImportedMeasurements)
						+ ": "
						+ successCount
						+ "\n"
						+ wrapperContext.getString(R.string.numberOfErrors)
						+ ": "
						+ (data.size() - successCount);
		// The full list, failures included, goes under "data" so ImportConfirmListener can pass it
		// to the proceed callback.
		Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair<>("data", new ArrayList<>(data))});
		int requestCode = SimpleDialog.DEFAULT_ID;
		String positiveText = context.getString(R.string.proceed);
		String negativeText = context.getString(R.string.cancel);
		return SimpleDialog.Launcher.showDialogWithDefaults(
				fragment,
				"ImportConfirmDialog",
				title,
				summery,
				positiveText,
				negativeText,
				null,
				bundle,
				64
		);
	}

	@Override
	public EditTextDialog createRenameDialog(SavedSummary measurement) {
		int requestCode = EditTextDialog.DEFAULT_ID;
		String title = context.getString(R.string.enterName);
		Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
		String content = context.getString(R.string.name);
		Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
		// The current name pre-fills the text field. The measurement goes under "data", which
		// RenameListener needs to pair the typed text with the right record.
		String currentValue = measurement.getName();
		Pair[] pairs = new Pair[1];
		pairs[0] = new Pair<>("data", measurement);
		Bundle key = BundleKt.bundleOf(pairs);
		return EditTextDialog.Launcher.newInstanceWithDefaults(
				fragment,
				"RenameDialog",
				title,
				content,
				currentValue,
				0,
				key,
				96
		);
	}

	@Override
	public EditTextDialog createNewNameDialog() {
		int requestCode = EditTextDialog.DEFAULT_ID;
		String title = context.getString(R.string.enterName);
		Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
		String content = context.getString(R.string.name);
		Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
		// Uses the same title and field label as the rename dialog, but with no initial text and
		// an empty bundle, since NewNameListener passes on only the typed text.
		return EditTextDialog.Launcher.newInstanceWithDefaults(
				fragment,
				"NewNameDialog",
				title,
				content,
				null,
				0,
				BundleKt.bundleOf(),
				112
		);
	}

	@Override
	public SimpleDialog createDeleteMeasurementDialog(SavedSummary measurement) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		String message = context.getString(R.string.removeSavedMeasurements);
		String positiveText = context.getString(R.string.delete);
		String negativeText = context.getString(R.string.cancel);
		Pair[] pairs = new Pair[1];
		pairs[0] = new Pair<>("data", measurement);
		// The measurement under "data" is what DeleteConfirmListener hands to the callback;
		// without it, a positive choice throws.
		Bundle bundle = BundleKt.bundleOf(pairs);
		return SimpleDialog.Launcher.showDialogWithDefaults(
				fragment,
				"DeleteConfirmDialog",
				null,
				message,
				positiveText,
				negativeText,
				null,
				bundle,
				68
		);
	}

	@Override
	public void showNewNameDialog(Function1<String, Unit> callback) {
		int requestCode = EditTextDialog.DEFAULT_ID;
		// Each show method registers under the tag its create method shows with, so the listener
		// receives that dialog's result; here the tag is "NewNameDialog".
		NewNameListener listener = new NewNameListener(callback);
		int baseRequestCode = BaseDialog.DEFAULT_ID;
		BaseDialog.Launcher.setResultListener(fragment, "NewNameDialog", new TextActionCallback(listener));
	}

	@Override
	public void showRenameDialog(Function2<SavedSummary, String, Unit> callback) {
		int requestCode = EditTextDialog.DEFAULT_ID;
		RenameListener listener = new RenameListener(callback);
		int baseRequestCode = BaseDialog.DEFAULT_ID;
		BaseDialog.Launcher.setResultListener(fragment, "RenameDialog", new TextActionCallback(listener));
	}

	@Override
	public void showDeleteConfirmDialog(Function1<SavedSummary, Unit> callback) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		DeleteConfirmListener listener = new DeleteConfirmListener(callback);
		SimpleDialog.Launcher.setResultListener(fragment,"DeleteConfirmDialog",listener);
	}

	@Override
	public void showExportDialog(Function2<List<? extends SavedSummary>, LocationExporter.ExporterType, Unit> callback) {
		int requestCode = ListDialogFragment.DEFAULT_ID;
		ExportListener listener = new ExportListener(callback);
		int baseRequestCode = BaseDialog.DEFAULT_ID;
		// The export listener takes an Integer index, so it is wrapped in ActionResultHandler
		// rather than TextActionCallback.
		BaseDialog.Launcher.setResultListener(fragment, "GpsExportDialog", new ActionResultHandler(listener));
	}

	@Override
	public void showDeleteAllDialog(Function0<Unit> callback) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		DeleteAllConfirmListener listener = new DeleteAllConfirmListener(callback);
		SimpleDialog.Launcher.setResultListener(fragment, "DeleteAllConfirmDialog", listener);
	}

	@Override
	public void showImportConfirmDialog(Function1<List<SavedMeasurementWithSegmentsCompat>, Unit> callback) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		ImportConfirmListener listener = new ImportConfirmListener(callback);
		SimpleDialog.Launcher.setResultListener(fragment, "ImportConfirmDialog", listener);
	}

	@Override
	public void showResetConfirmDialog(Function0<Unit> callback) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		ResetConfirmListener listener = new ResetConfirmListener(callback);
		SimpleDialog.Launcher.setResultListener(fragment, "ResetConfirmDialog", listener);
	}

	@Override
	public void showLockedFeatureDialog(final Function0<Unit> callback, final Function1<Bundle, Unit> extraBundleCallback) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		LockedFeatureListener listener = new LockedFeatureListener(
				callback,
				extraBundleCallback
		);
		SimpleDialog.Launcher.setResultListener(fragment, "LockedFeatureDialog", listener);
	}

	@Override
	public void showUnsavedChangesDialog(final Function1<Boolean, Unit> callback) {
		int requestCode = SimpleDialog.DEFAULT_ID;
		UnsavedChangesListener listener = new UnsavedChangesListener(callback);
		SimpleDialog.Launcher.setResultListener(fragment, "UnsavedChangesDialog", listener);
	}

	// Rethrows a checked exception unchanged, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The declared RuntimeException return type lets callers write throw sneakyThrow(e) to
		// satisfy the compiler, although the method never returns normally.
		throw (T) thrown;
	}
}
