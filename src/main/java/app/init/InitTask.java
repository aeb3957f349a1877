/*
 * Runnable whose taskId picks one of two startup jobs. Task 0 reloads the FeatureEntry registry
 * from the JSON string in the object returned by q_2.f, unless the application info from
 * k4.a_2.a_3.a has its e flag set, and then marks BillingSetupCallback as initialized. Every other
 * id sets d4.a_2.b and stores the result of o_2.b in d4.a_2.c. Each job first asks p4.a_2.b
 * whether to skip, and passes any Throwable to p4.a_2.a.
 */
package app.init;

import android.content.Context;

import error.classification.o_2;
import error.classification.p_2;
import error.classification.q_2;

import org.json.JSONException;
import org.json.JSONObject;

import fensatix.a0_2;

public final class InitTask implements Runnable {
    public final int taskId;

    public InitTask(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        String json;
        switch (this.taskId) {
            case 0:
                if (p4.a_2.b(BillingSetupCallback.class)) {
                    return;
                }
                try {
                    Context context = a0_2.a();
                    k4.a_2 defaultClassifier = k4.a_2.f;
                    k4.a_2 applicationInfo = k4.a_2.a_3.a(context);
                    if (applicationInfo != null && applicationInfo.e) {
                        return;
                    }
                    BillingSetupCallback instance = BillingSetupCallback.INSTANCE;
                    if (!p4.a_2.b(instance)) {
                        try {
                            q_2 settingsFetcher = q_2.a;
                            p_2 fetch = q_2.f(a0_2.b(), false);
                            if (fetch != null && (json = fetch.k) != null) {
                                try {
                                    // The registry is cleared before parsing, so malformed JSON
                                    // leaves it empty rather than holding the previous entries.
                                    FeatureEntry.getRegistry().clear();
                                    FeatureEntry.FeatureParser.loadFromJson(new JSONObject(json));
                                } catch (JSONException unused) {
                                }
                            }
                        } catch (Throwable th) {
                            p4.a_2.a(instance, th);
                        }
                    }
                    // Set even when the fetch returned nothing or threw, because that failure is
                    // caught just above; it is not set after the early return for the e flag.
                    BillingSetupCallback.initialized = true;
                    return;
                } catch (Throwable th2) {
                    p4.a_2.a(BillingSetupCallback.class, th2);
                    return;
                }
            default:
                f4.c_2 featureIntegrity = f4.c_2.a;
                if (p4.a_2.b(f4.c_2.class)) {
                    return;
                }
                try {
                    d4.a_2 integrityChecks = d4.a_2.a;
                    if (!p4.a_2.b(d4.a_2.class)) {
                        try {
                            d4.a_2.b = true;
                            o_2 socialLoginHelper = o_2.a;
                            d4.a_2.c = o_2.b("FBSDKFeatureIntegritySample", a0_2.b(), false);
                        } catch (Throwable th3) {
                            p4.a_2.a(d4.a_2.class, th3);
                        }
                    }
                    return;
                } catch (Throwable th4) {
                    p4.a_2.a(f4.c_2.class, th4);
                    return;
                }
        }
    }
}
