/*
 * Holds a target object and implements several callback interfaces; each method casts target to
 * the type it expects, so a mismatched target fails at call time. Only onResult reads kind: 0
 * handles a permission result for an ActivityPermissionRequester, and any other value handles a
 * picked file for SavedFragment. The remaining methods forward a bundle, load from a store, group
 * cursor rows into the target map and turn a report task's outcome into a boolean.
 */
package app.permissions;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;

import codec.Format;
import events.BundleListener;
import fragments.HostActivity;
import internal.Intrinsics;
import launch.ResultCallback;
import logging.Logger;
import persistence.SortDialog;
import persistence.Store;
import relay.BundleRelay;
import reports.ReportSender;
import reports.ReportWithId;
import sync.Guard;
import tasks.TaskContinuation;
import tasks.TaskState;
import util.AutoDisposerHelperKt;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ForwardingCallback implements ResultCallback, Guard.CriticalSection, SortDialog.CursorFunction, BundleListener, TaskContinuation {

    public final int kind;
    public final Object target;

    public ForwardingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object o) {
        // kind selects which owner the result is delivered to
        switch (kind) {
            case 0: {
                ActivityPermissionRequester that = (ActivityPermissionRequester) target;
                // The permission map is not read; the grant state is re-checked through isGranted.
                Map<String, ?> result = (Map<String, ?>) o;
                Intrinsics.checkNotNullParameter(that, "this$0");
                String string = that.request.denyInfoText;
                if (!that.isGranted()) {
                    FragmentActivity host = that.host;
                    if (host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) && string != null) {
                        // The deny text appears only when not granted, the host is at least
                        // CREATED and the text is non-null.
                        AutoDisposerHelperKt.showMessage(host, string);
                    }
                }
                // Resumes and clears the requester's waiting caller whether or not a message was
                // shown.
                that.flushPending();
                return;
            }
            default: {
                SavedFragment that = (SavedFragment) target;
                Uri gpsFileUri = (Uri) o;
                int i = SavedFragment.COMPANION_ID;
                Intrinsics.checkNotNullParameter(that, "this$0");
                LifecycleManager lifecycleManager = that.lifecycleManager;
                if (lifecycleManager == null) {
                    // An uninitialized lifecycleManager throws before any reset.
                    Intrinsics.throwUninitializedPropertyAccessException("lifecycleManager");
                    throw null;
                }
                // The reset runs before the URI check, so it also happens when no file was picked.
                lifecycleManager.reset();
                if (gpsFileUri != null) {
                    // Both null and Uri.EMPTY count as no file, and nothing is passed to the view
                    // model.
                    if (!Intrinsics.areEqual(gpsFileUri, Uri.EMPTY)) {
                        that.requireViewModel().onFileSelected(gpsFileUri);
                    }
                }
            }
        }
    }

    @Override
    public final void onBundle(Bundle result) {
        BundleRelay that = (BundleRelay) target;
        that.listener.onBundle(result);
    }

    @Override
    public final Object execute() {
        Store that = (Store) target;
        return that.load();
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) obj;
        Format format = SortDialog.DEFAULT_FORMAT;
        // Rows are read as id, name and description from columns 0, 1 and 2.
        while (cursor.moveToNext()) {
            long longValue = cursor.getLong(0);
            String name = cursor.getString(1);
            String description = cursor.getString(2);
            // Example: rows (7, a, x) and (7, b, y) create one set under key 7 on the first row
            // and add the second entry to that same set on the next row.
            Set categoryNames = (Set) map.get(Long.valueOf(longValue));
            if (categoryNames == null) {
                categoryNames = new HashSet();
                map.put(Long.valueOf(longValue), categoryNames);
            }
            SortDialog.Entry entry = new SortDialog.Entry(name, description);
            categoryNames.add(entry);
        }
        // The target map holds the result; the returned null carries nothing.
        return null;
    }

    @Override
    public final Object then(TaskState task) {
        boolean enqueued;
        ((ReportSender) target).getClass();
        if (task.isSuccessful()) {
            ReportWithId report = (ReportWithId) task.getResult();
            Logger.DEFAULT.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getId());
            File f = report.getFile();
            // A failed delete is only logged as a warning; the result stays true because the task
            // succeeded.
            if (f.delete()) {
                Logger.DEFAULT.debug("Deleted report file: " + f.getPath());
            } else {
                Logger.DEFAULT.warn("Crashlytics could not delete report file: " + f.getPath(), null);
            }
            enqueued = true;
        } else {
            // On failure the task's exception is logged, the file is left in place and false is
            // returned.
            enqueued = false;
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        return Boolean.valueOf(enqueued);
    }
}
