/*
 * Bundles several unrelated callbacks into one class: target holds the object each callback works
 * on, and kind picks the branch of onActivityResult. handle hooks an analytics connector into the
 * proxy held in target, registers a listener, and publishes the objects stored as
 * breadcrumbReceiver and eventLogger. execute forwards to a task runner. onActivityResult finishes
 * a Google sign-in, a permission request or the GPS fragment's pending callback. Each method casts
 * target to the type it needs, so an adapter must only be used through the interface that matches
 * the object it was built with.
 */
package app.auth.login;

import analytics.AnalyticsListener;
import analytics.AnalyticsProxy;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.y0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.z_2;

import app.permissions.FragmentPermissionRequester;
import app.ui.ext.ExtensionsKt;

import breadcrumbs.BreadcrumbHandler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import eventlog.BlockingEventLogger;

import gpsenabled.GpsEnabledHandlerFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import origin.OriginEventLogger;

import sync.SyncGuard;

import tasks.TaskRunner;

public final class CallbackAdapter implements ActivityResultCallback, y0_2.a_2, SyncGuard.CriticalSection, Deferred.DeferredHandler {
    public final Object target;
    /**
     * Read only by onActivityResult: 0 selects the sign-in branch, 1 the permission branch, and
     * any other value the GPS branch.
     */
    public final int kind;

    public CallbackAdapter(int i, final Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsProxy analyticsConnectorService = (AnalyticsProxy) this.target;
        // Throws NullPointerException if target is null, before any work is done.
        analyticsConnectorService.getClass();
        Logger logger = Logger.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        final AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
        final OriginEventLogger originLogger = new OriginEventLogger(6, analyticsConnector);
        final AnalyticsListener firebaseListener = new AnalyticsListener();
        // Registration is tried first under the "clx" origin, and a null handle means it was
        // refused. "crash" is tried next; if that succeeds, a hint to update the SDK is logged.
        // registration ends up holding whichever handle succeeded, or null if both failed.
        AnalyticsConnector.AnalyticsConnectorHandle registration = analyticsConnector.registerAnalyticsConnectorListener("clx", firebaseListener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            AnalyticsConnector.AnalyticsConnectorHandle crashRegistration = analyticsConnector.registerAnalyticsConnectorListener("crash", firebaseListener);
            if (crashRegistration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
            registration = crashRegistration;
        }
        if (registration != null) {
            logger.debug("Registered Firebase Analytics listener.");
            z_2 breadcrumbReceiver = new z_2(4);
            final BlockingEventLogger eventLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // Handing each handler already queued on the proxy to the new receiver, and publishing
            // both new objects, happen under the proxy's lock. Code that also locks the proxy
            // therefore sees either none or all of these changes.
            synchronized (analyticsConnectorService) {
                for (BreadcrumbHandler deferredHandler : (ArrayList<BreadcrumbHandler>) analyticsConnectorService.breadcrumbHandlers) {
                    breadcrumbReceiver.a(deferredHandler);
                }
                firebaseListener.breadcrumbReceiver = breadcrumbReceiver;
                firebaseListener.eventLogger = eventLogger;
                analyticsConnectorService.breadcrumbReceiver = breadcrumbReceiver;
                analyticsConnectorService.eventLogger = eventLogger;
            }
            return;
        }
        // Reached only when both origins returned null.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final Object execute() {
        // target must be a TaskRunner here, and its return value is passed back unchanged.
        return ((TaskRunner) this.target).call();
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                GoogleLoginEngine engine = (GoogleLoginEngine) target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(engine, "this$0");

                Object result2;

                // Any throwable raised while reading the sign-in result is captured as a failure
                // Result instead of escaping the callback.
                try {
                    result2 = (GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult();
                } catch (Throwable th) {
                    result2 = ResultKt.createFailure(th);
                }

                Throwable th2 = (Throwable) Result.exceptionOrNull(result2);
                ApiException apiException = (ApiException) (th2 instanceof ApiException ? th2 : null);
                Integer status = apiException != null ? Integer.valueOf(apiException.getStatusCode()) : null;
                // 12501: sign-in cancelled, 12502: sign-in already in progress.
                if ((status != null && status.intValue() == 12501) || (status != null && status.intValue() == 12502)) {
                    Function1 function1 = engine.resultCallback;
                    if (function1 != null) {
                        function1.invoke(null);
                    }
                } else {
                    Function1 function12 = engine.resultCallback;
                    if (function12 != null) {
                        function12.invoke(new Result(result2));
                    }
                }
                // Cleared after one delivery so a later result cannot reach the same callback; if
                // the callback was already null, the result is dropped.
                engine.resultCallback = null;
                return;
            case 1:
                FragmentPermissionRequester permissionRequester = (FragmentPermissionRequester) target;
                Map it = (Map) obj;
                Intrinsics.checkNotNullParameter(permissionRequester, "this$0");
                String rationale = permissionRequester.request.rationale;
                // The rationale message is shown only when the permission is still not granted,
                // the host has reached at least CREATED, and a rationale was supplied. The result
                // map itself is not read.
                if (!permissionRequester.isGranted() && permissionRequester.host.lifecycleRegistry.state.isAtLeast(Lifecycle.State.CREATED) && rationale != null) {
                    ExtensionsKt.showInfoMessage(permissionRequester.host, rationale);
                }
                // Runs on every result, whether or not the message was shown.
                permissionRequester.flushPending();
                return;
            default:
                GpsEnabledHandlerFragment gpsEnabledHandlerFragment = (GpsEnabledHandlerFragment) target;
                ActivityResult gpsEnabledCallback = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(gpsEnabledHandlerFragment, "this$0");
                // The ActivityResult contents are ignored; the pending callback runs once and is
                // then cleared, so a repeated result does nothing.
                Function0<Unit> callback = gpsEnabledHandlerFragment.pendingCallback;
                if (callback != null) {
                    callback.invoke();
                }
                gpsEnabledHandlerFragment.pendingCallback = null;
                return;
        }
    }
}
