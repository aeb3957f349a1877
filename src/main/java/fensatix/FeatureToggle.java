/*
 * Runs one of three start-up actions in g, chosen by classId, and each action does nothing when
 * the boolean argument is false. With classId 0 it sets AppRuntime.enabled. With classId 1 it
 * enables deprecated-event filtering and loads the list, routing any failure to CrashGuard. Any
 * other classId installs a wrapping uncaught exception handler under a lock and, when m_2.c
 * reports FensaTix, posts each valid stored crash report as one batch request. The class also
 * reads a JSON object with filename and base64 contents into FileContents, and it ignores reporter
 * events.
 */
package fensatix;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.events.DeprecatedEventFilter;
import app.crash.CrashGuard;
import crashreport.CrashFileFilter;
import crashreport.CrashReport;
import crashreport.CrashReportCallback;
import gf.d_2;
import ih.Flags;
import error.classification.CrashReportingFlags;
import error.classification.ErrorReporter;
import error.classification.m_2;
import o4.c_2;
import payload.FileContents;
import reporting.Event;
import reporting.Reporter;
import serialization.Json;
import threadcheck.ThreadCheckConfig;
import util.AppUtils;

public final class FeatureToggle implements m_2.a_2, Reporter.Listener, Json.Reader {
    // Selects which feature callback this instance runs
    public final int classId;

    /**
     * Any value other than 0 or 1 selects the default branch in g.
     */
    public FeatureToggle(int i) {
        this.classId = i;
    }

    @Override
    public final void g(boolean bl) {
        // Every branch only ever sets flags to true; a false argument leaves all state unchanged.
        switch (this.classId) {
            case 0:
                if (!bl) break;
                AppRuntime.enabled = true;
                break;
            case 1:
                if (!bl) break;
                DeprecatedEventFilter filter = DeprecatedEventFilter.INSTANCE;
                // If CrashGuard.isTracked returns true for the filter class, nothing is enabled or
                // loaded.
                if (CrashGuard.isTracked(DeprecatedEventFilter.class)) break;

                // Any Throwable from enabling or loading goes to CrashGuard.reportCrash instead of
                // reaching the caller. filterEnabled stays true even if loading fails.
                try {
                    DeprecatedEventFilter.filterEnabled = true;
                    DeprecatedEventFilter.INSTANCE.loadDeprecatedEvents();
                } catch (Throwable throwable) {
                    CrashGuard.reportCrash(DeprecatedEventFilter.class, throwable);
                }
                break;
            default:
                if (!bl) break;
                // Install the crash handler only once
                synchronized (c_2.b) {
                    AppRuntime runtime = AppRuntime.INSTANCE;
                    if (VersionCheck.isSupported()) {
                        c_2.a_2.a();
                    }
                    // A second call finds c_2.c already set and only logs a warning, so the
                    // handler chain is not wrapped twice.
                    if (c_2.c != null) {
                        Log.w("o4.c", "Already enabled!");
                    } else {
                        // The previous default handler is passed to the new one, and it may be
                        // null if no default handler was set.
                        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                        c_2.c = new c_2(defaultHandler);
                        Thread.setDefaultUncaughtExceptionHandler(c_2.c);
                    }
                }
                m_2 featureManager = m_2.a;
                if (m_2.c(m_2.b_2.FensaTix)) {
                    Flags.fensaTix = true;
                    boolean isSupported = VersionCheck.isSupported();
                    if (isSupported && !CrashReportingFlags.isDisabled()) {
                        File crashDir = AppUtils.getCrashDir();
                        // listFiles returns null for a missing or unreadable directory. That case
                        // and a null crash directory both become an empty array, so the loop does
                        // nothing.
                        File[] crashFiles = crashDir != null ? crashDir.listFiles(new CrashFileFilter()) : null;
                        if (crashFiles == null) {
                            crashFiles = new File[0];
                        }
                        List requests = new ArrayList();
                        for (File file : crashFiles) {
                            CrashReport report = new CrashReport(file);
                            // Invalid reports are skipped, and a report whose JSON cannot be built
                            // produces no request.
                            if (report.isValid()) {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("crash_shield", report.toString());
                                    // Formats with a one-element argument array; for app id "123"
                                    // the path becomes "123/instruments".
                                    String path = String.format("%s/instruments", (Object[]) Arrays.copyOf(new Object[]{AppRuntime.getAppId()}, 1));
                                    requests.add(GraphApi.Companion.post(null, path, json, new CrashReportCallback(report)));
                                } catch (JSONException unused) {
                                }
                            }
                        }
                        // No request is sent when no report produced one. Otherwise
                        // ErrorReporter.register receives the batch before it is executed on
                        // AppRuntime's executor.
                        if (!requests.isEmpty()) {
                            BatchRequest batchRequest = new BatchRequest(requests);
                            String str = GraphApi.VERSION;
                            ErrorReporter.register(batchRequest);
                            new SendTask(batchRequest).executeOnExecutor(AppRuntime.getExecutor());
                        }
                    }
                    // This is set whenever the FensaTix feature is on, even when the version is
                    // unsupported or reporting is disabled.
                    CrashGuard.enabled = true;
                }
                m_2 featureManager2 = m_2.a;
                if (m_2.c(m_2.b_2.ThreadCheck)) {
                    int threadCheckMode = ThreadCheckConfig.mode;
                }
                break;
        }
    }

    @Override
    public final void onEvent(Event event) {
    }

    // Reads a file payload: its name and base64-encoded contents
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        d_2 gson = Json.GSON;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        // If a key appears twice, the later value replaces the earlier one.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            char c = '\uffff';
            switch (nextName) {
                case "contents":
                    c = 1;
                    break;
                case "filename":
                    c = 0;
                    break;
            }
            switch (c) {
                case 0:
                    str = jsonReader.nextString();
                    if (str != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null filename");
                    }
                case 1:
                    // Base64.decode throws IllegalArgumentException on malformed input, and that
                    // exception leaves this method.
                    bArr = Base64.decode(jsonReader.nextString(), 2);
                    if (bArr != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null contents");
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Collects all missing fields into one message; for example, an object with neither key
        // produces "Missing required properties: filename contents".
        String str2 = str == null ? " filename" : "";
        if (bArr == null) {
            str2 = str2.concat(" contents");
        }
        if (str2.isEmpty()) {
            return new FileContents(str, bArr);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }
}
