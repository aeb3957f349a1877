/*
 * Asks for runtime permissions on behalf of an activity and lets a coroutine wait for a boolean
 * outcome. requestPermission stores a one-shot resume callback in pendingCallback and then takes
 * one of three paths: it resumes at once, it shows the rationale dialog tagged with requestKey, or
 * it launches the system request. The dialog's answer, the system result and onDestroy all end in
 * flushPending. flushPending resumes the caller with the current grant state and clears the slot.
 * Because the constructor registers with the activity's result registry using the activity as
 * lifecycle owner, androidx requires it to run before the activity reaches STARTED.
 */
package app.permissions;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.dialog2.BaseDialog;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import androidx.core.os.BundleKt;
import androidx.core.app.ActivityCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.activity.result.ActivityResultLauncher;
import app.ui.ext.ExtensionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

public final class ActivityPermissionRequester implements PermissionRequester, DefaultLifecycleObserver {
    public final PermissionData request;
    public final FragmentActivity host;
    /**
     * Random key for each instance. It serves as both the dialog fragment tag and the dialog
     * result key, so two requesters in one activity never pick up each other's dialog.
     */
    public final String requestKey;
    public final ActivityResultLauncher launcher;
    /**
     * Resume callback of the request in flight, or null when idle; at most one caller waits at a
     * time.
     */
    public Function1<? super Boolean, Unit> pendingCallback;

    public ActivityPermissionRequester(FragmentActivity activity, PermissionData request) {
        this.host = activity;
        this.request = request;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        this.requestKey = uuid;
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        // The registry key carries this requester's own random key.
        String str = "activity_rq#" + uuid;
        // Permission results come back through onPermissionsResult.
        this.launcher = activity.getActivityResultRegistry().register(str, activity, contract, this::onPermissionsResult);
        int dialogId = PermissionRationaleDialog.COMPANION_ID;
        // Handles the answer given in the rationale dialog
        final class RationaleAnswer extends Lambda implements Function1 {
            public RationaleAnswer() {
                super(1);
            }

            @Override
            public final Object invoke(Object o1) {
                boolean booleanValue = (Boolean) o1;
                ActivityPermissionRequester that = ActivityPermissionRequester.this;
                // If the host dropped below CREATED while the dialog was showing, nothing is
                // launched and the caller is resumed with the current grant state.
                if (booleanValue && that.host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    that.launchRequest();
                } else {
                    that.flushPending();
                }
                return Unit.INSTANCE;
            }
        }
        final RationaleAnswer resultCallback = new RationaleAnswer();
        int baseDialogId = BaseDialog.COMPANION_ID;
        // The dialog's action arrives here under requestKey, the same key used as the dialog's tag
        // in requestPermission.
        BaseDialog.DialogHelper.INSTANCE.setActivityResultListener(activity, this.requestKey, new ActionResultListener(resultCallback));
        // Observing the host lets onDestroy resume a still-suspended caller.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public final boolean isGranted() {
        // Delegates to a shared helper over the listed keys; the grant state is read anew on each
        // call and never stored.
        return ExtensionsKt.allMatchConfig(this.request.permissionKeys);
    }

    @Override
    public final Object requestPermission(final Continuation<? super Boolean> continuation) {
        try {
            // SafeContinuation accepts a resume either synchronously inside this call or later;
            // getOrThrow below tells the two cases apart.
            SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
            ActivityResultContinuation activityResultContinuation = new ActivityResultContinuation(safeContinuation);
            Function1<? super Boolean, Unit> callback = this.pendingCallback;
            // A request already in flight is not joined: a second caller gets the current grant
            // state at once and the first keeps waiting.
            if (callback == null) {
                if (this.host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    // Stored before branching so flushPending, the dialog answer and the
                    // permission result can all reach it; when already granted, flushPending
                    // resumes it immediately.
                    this.pendingCallback = activityResultContinuation;
                    if (isGranted()) {
                        flushPending();
                    } else {
                        boolean z = false;
                        // Looks for the first key that the system says needs a rationale; an empty
                        // key list skips the scan and leaves z false.
                        if (!(this.request.permissionKeys instanceof Collection) || !this.request.permissionKeys.isEmpty()) {
                            Iterator it = this.request.permissionKeys.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.host, (String) it.next())) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                        // Example: with two keys where only the second needs a rationale, the loop
                        // sets z on its second pass, and the dialog is shown instead of the system
                        // request.
                        if (z) {
                            int dialogId = PermissionRationaleDialog.COMPANION_ID;
                            FragmentActivity activity = this.host;
                            String str = this.requestKey;
                            String str2 = this.request.rationaleInfoText;
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Intrinsics.checkNotNullParameter(str, "key");
                            // A null rationale text throws here, before any dialog is created.
                            Intrinsics.checkNotNullParameter(str2, "message");
                            int baseDialogId = BaseDialog.COMPANION_ID;
                            // The message is stored under messageKey, which
                            // PermissionRationaleDialog reads back and requires.
                            Bundle b = BundleKt.bundleOf(new Pair("messageKey", str2));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                            // An existing dialog under this tag is shown again instead of a second
                            // one being added; a fragment of another type under the tag would fail
                            // the cast.
                            Fragment existing = fragmentManager.findFragmentByTag(str);
                            BaseDialog baseDialog = null;
                            if (existing != null) {
                                baseDialog = (PermissionRationaleDialog) existing;
                            }
                            if (baseDialog != null) {
                                baseDialog.showDialog(fragmentManager, activity, str);
                            } else {
                                // Reflective creation can throw checked exceptions, which the
                                // outer catch passes on unchanged through rethrow.
                                Object newInstance = PermissionRationaleDialog.class.getDeclaredConstructor().newInstance();
                                BaseDialog created = (BaseDialog) newInstance;
                                created.setArguments(b);
                                created.showDialog(fragmentManager, activity, str);
                                Intrinsics.checkNotNullExpressionValue(newInstance, "apply(...)");
                                baseDialog = (BaseDialog) newInstance;
                            }
                            PermissionRationaleDialog permissionRationaleDialog = (PermissionRationaleDialog) baseDialog;
                        } else {
                            launchRequest();
                        }
                    }
                } else {
                    // Host below CREATED: no UI is started and the caller resumes immediately with
                    // the current grant state.
                    activityResultContinuation.invoke(Boolean.valueOf(isGranted()));
                }
            } else {
                activityResultContinuation.invoke(Boolean.valueOf(isGranted()));
            }
            // Returns the value if a callback already resumed the continuation; otherwise it
            // returns COROUTINE_SUSPENDED and the coroutine waits.
            Object outcome = safeContinuation.getOrThrow();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return outcome;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shows the deny text when the permissions were not granted and the activity is still at least
     * CREATED, then resumes the waiting caller.
     */
    public final void onPermissionsResult(java.util.Map<String, Boolean> result) {
        String string = this.request.denyInfoText;
        // The result map is not consulted; the grant state is re-read through isGranted.
        if (!isGranted()) {
            if (this.host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) && string != null) {
                ExtensionsKt.showActivityInfoDialog(this.host, string);
            }
        }
        // Runs for every result so a waiting caller resumes even when no message was shown.
        flushPending();
    }

    public final void flushPending() {
        Function1<? super Boolean, Unit> callback = this.pendingCallback;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(isGranted()));
        }
        // Cleared after the call so a later flush cannot resume the same SafeContinuation a second
        // time, which it would reject with an exception.
        this.pendingCallback = null;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // Resumes any waiting caller with the current grant state so its coroutine does not stay
        // suspended after the host is gone.
        flushPending();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    public final void launchRequest() {
        LifecycleManagerImpl lifecycleManagerImpl;
        // On API 30 and above, a request containing background location first sets
        // ignoreNextBackground on the lifecycle manager singleton. If that singleton is absent, an
        // IllegalArgumentException is thrown and nothing is launched.
        if (Build.VERSION.SDK_INT >= 30 && this.request.permissionKeys.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            if (LifecycleManagerImpl.instance != null) {
                lifecycleManagerImpl = LifecycleManagerImpl.instance;
            } else {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            lifecycleManagerImpl.ignoreNextBackground = true;
        }
        // The zero-length array only fixes the element type; toArray allocates one of the list's
        // size.
        String[] stringArray = (String[]) this.request.permissionKeys.toArray(new String[0]);
        this.launcher.launch(stringArray);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
