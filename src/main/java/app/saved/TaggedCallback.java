/*
 * One callback class serves several listener interfaces: kind picks what apply does, and target is
 * cast to whatever each callback needs. In apply, kind 1 walks cursor rows and hands each row's
 * columns to the target store. Any other kind encodes the value to a string, logs it and returns
 * its bytes. The event callback forwards events to the target holder under its lock. The task
 * callback, on a successful task, updates the Firebase Remote Config target's cache and forwards
 * the activated experiments to A/B testing.
 */
package app.saved;

import android.database.Cursor;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ec.l_2;

import java.io.IOException;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

import tf.r_2;

import z9.s_2;

public final class TaggedCallback implements SwipeRefreshLayout.f_2, s_2.a_2, qe.b_2, ec.a_2, p9.e {
    public final Object target;
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        // Only kind 1 has its own branch; every other value, 0 included, takes the default
        // encoding branch.
        switch (this.kind) {
            default:
                r_2 value = (r_2)obj;
                gf.d_2 encoder = tf.s_2.a;
                StringWriter writer = new StringWriter();
                try {
                    encoder.a(value, writer);
                } catch (IOException ignored) {
                    // Encoding errors are ignored.
                }
                String encodedValue = writer.toString();
                Log.d("EventGDTLogger", "Session Event: " + encodedValue);
                byte[] bytes = encodedValue.getBytes(ph.a_2.b);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
            case 1:
                s_2 store = (s_2) this.target;
                Cursor c = (Cursor) obj;
                p9.b_2 constant = s_2.A;
                store.getClass();
                // Column 0 is read as an int and column 1 as a string, and each row is passed on
                // with the same fixed status constant.
                while (c.moveToNext()) {
                    int messageId = c.getInt(0);
                    String defaultMessage = c.getString(1);
                    store.d(messageId, v9.c_2.a_2.MESSAGE_TOO_OLD, defaultMessage);
                }
                return null;
        }
    }

    @Override
    public final void a(qe.a_2 event) {
        ne.a_2 holder = (ne.a_2)this.target;
        // The type check, the add and the forward all run under the holder's lock, so they see the
        // same b.
        synchronized (holder) {
            if (holder.b instanceof qe.c_2) {
                holder.c.add(event);
            }
            holder.b.a(event);
        }
    }

    @Override
    public final Object f(ec.i_2 activatedTask) {
        boolean activated;
        rf.d_2 remoteConfig = (rf.d_2)this.target;
        // An unsuccessful task returns false and changes nothing.
        if (activatedTask.k()) {
            sf.e configCache = remoteConfig.c;
            synchronized (configCache) {
                configCache.c = l_2.e(null);
            }
            configCache.b.a();
            // A null result is logged and the experiment update skipped, but the method still
            // returns true.
            if (activatedTask.h() == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            } else {
                JSONArray experiments = ((sf.f_2)activatedTask.h()).d;
                ee.c_2 firebaseABTesting = remoteConfig.a;
                // With no A/B testing instance, experiments are not forwarded; update and JSON
                // parse failures are only logged.
                if (firebaseABTesting != null) {
                    try {
                        firebaseABTesting.c(rf.d_2.c(experiments));
                    } catch (ee.a_2 e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    } catch (JSONException e2) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
                    }
                }
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
