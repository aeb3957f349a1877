/*
 * Wraps one target object and casts it to whatever type each method needs, so an instance is only
 * usable for the methods that match its target's runtime type. setDelegate flushes a
 * MapLifecycleDelegate's queued actions, and the three completion methods finish an ae.k_2 task
 * once under its lock and then notify its listener. parseSettings picks a JSON transform by
 * version. Only a() reads kind; a method that does not match the target throws ClassCastException.
 */
package app.maps;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.status.ConfigProvider;

import bc.n7_2;
import bc.u5_2;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import error.classification.w_2;

import lb.y5_2;

import org.json.JSONObject;

import rb.h1_2;

//
// Multi-purpose adapter: map lifecycle listener, config provider,
// task completion helper and event logger, selected by kind
//
public final class DelegateAdapter
        implements y5_2, ConfigProvider, h1_2, n7_2, pe.a_2 {

    public final Object target;
    public final int kind;

    /**
     * Builds a fresh ae.k_2 target with kind 5 for the task completion methods.
     */
    public DelegateAdapter() {
        target = new ae.k_2<>();
        kind = 5;
    }

    /**
     * Stores the remote delegate on the owning MapLifecycleDelegate, replays every action onCreate
     * queued, then drops the queue and the saved Bundle.
     */
    public void setDelegate(wb.j_2 delegate) {
        MapLifecycleDelegate state = (MapLifecycleDelegate) target;

        state.delegate = delegate;

        // The delegate is assigned first because each action reads owner.delegate when it runs;
        // actions run in the order they were queued.
        for (LifecycleAction pendingAction : (LinkedList<LifecycleAction>) state.pendingActions) {
            wb.j_2 currentDelegate = state.delegate;
            pendingAction.run();
        }

        state.pendingActions.clear();
        state.savedState = null;

    }

    @Override
    public final void e(Bundle bundle) {
        ((he.a_2) target).f("clx", "_ae", bundle);
    }

    @Override
    public final void b(String s, Bundle bundle) {

        // TextUtils.isEmpty is true for null or empty, so only those names reach the logging call;
        // anything else throws.
        if (!TextUtils.isEmpty(s)) {
            ((u5_2)target).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }

        u5_2 target = (u5_2) this.target;
        target.v.I.getClass();
        target.m("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * The first completion wins: under the task lock it marks the task complete and stores obj,
     * and a later call returns without storing or notifying.
     */
    public void setResult(Object obj) {

        ae.k_2 target = (ae.k_2) this.target;

        synchronized(target.a) {
            if (target.c) {
                return;
            } else {
                target.c = true;
                target.d = obj;
            }
        }
        // The listener is called after the synchronized block, so it never runs while the task
        // lock is held.
        target.b.a(target);

    }

    /**
     * Unlike setResult and setException, a second completion here throws instead of being ignored.
     */
    public void setCompletion(td.a_2 error) {

        ae.k_2 target = (ae.k_2) this.target;

        synchronized(target.a) {
            // The double negative reads as "already complete".
            if (!(!target.c)) {
                throw new IllegalStateException("Task is already complete");
            } else {
                target.c = true;
                target.e = error;
            }
        }
        target.b.a(target);
    }

    /**
     * settings_version 3 selects ye.j_2; any other value logs an error and falls back to ye.a_2. A
     * missing field makes getInt throw JSONException, which is passed on unchecked.
     */
    public final ye.c_2 parseSettings(JSONObject jSONObject) {

        try {

            // obtaining settings version
            int settingsVersion = jSONObject.getInt("settings_version");

            // init settings JSON transform
            ye.f_2 transform;
            if (settingsVersion != 3) {

                // log error
                String format =
                        "Could not determine SettingsJsonTransform for settings version %d. Using"
                                + " default settings values.";
                String logString = String.format(Locale.US, format, settingsVersion);
                Log.e("FirebaseCrashlytics", logString, null);

                transform = new ye.a_2();

            } else {

                transform = new ye.j_2();

            }

            // return parsed settings
            return transform.a((f3.c_2)target, jSONObject);

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object a() {

        // Kind 1 reads flag_configuration from SharedPreferences, defaulting to "{}"; every other
        // kind treats the target as rb.d_2.
        switch(kind) {
            case 1:
                return ((SharedPreferences)target).getString("flag_configuration", "{}");
            default:
                rb.d_2 source = (rb.d_2)target;
                return new w_2(source.b);
        }

    }

    @Override
    public final Map getConfigs() {
        return (Map) target;
    }

    /**
     * Same first-wins completion as setResult, but stores the exception in the error slot.
     */
    public void setException(Exception exception) {

        ae.k_2 target = (ae.k_2) this.target;

        synchronized(target.a) {
            if (target.c) {
                return;
            } else {
                target.c = true;
                target.e = exception;
            }
        }
        target.b.a(target);

    }

    /**
     * The caller must pair kind with a matching target, as MapLifecycleDelegate does with kind 0
     * and itself.
     */
    public DelegateAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the original throwable, checked or not, leaves
        // unchanged.
        throw (T) thrown;
    }

}
