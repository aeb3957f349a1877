/*
 * Checks whether the system lists this app's process as not responding; if so, it saves a crash
 * report holding the main thread's current stack as a JSON array of frame strings. A report is
 * written only when that text differs from the last one saved and the main thread is judged
 * blocking. Any throwable goes to CrashGuard instead of propagating.
 */
package app.crashreport;

import android.app.ActivityManager;
import android.os.Looper;
import android.os.Process;

import app.crash.CrashGuard;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import report.CrashReport;

import runner.ThrottledRunner;

import util.AppUtils;

public final class AnrDetector {

    /**
     * Read once at class load and compared with each error entry's uid, so entries from other
     * processes are skipped.
     */
    public static final int uid;
    public static final ScheduledExecutorService executor;
    /**
     * Holds the trace of the last saved report, so the same hang seen on repeated checks is saved
     * only once.
     */
    public static String lastReportedTrace = "";
    public static final ThrottledRunner worker;

    static {
        new AnrDetector();
        uid = Process.myUid();
        executor = Executors.newSingleThreadScheduledExecutor();
        worker = new ThrottledRunner(1);
    }

    public static final void checkForAnr(@NotNull ActivityManager activityManager) {
        // Returns at once when CrashGuard reports this class as tracked.
        if (CrashGuard.isTracked(AnrDetector.class)) {
            return;
        }
        try {
            List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
            // getProcessesInErrorState returns null when no process is in an error state.
            if (processesInErrorState != null) {
                for (ActivityManager.ProcessErrorStateInfo procInfo : processesInErrorState) {
                    // Condition 2 is ProcessErrorStateInfo.NOT_RESPONDING.
                    if (procInfo.condition == 2 && procInfo.uid == uid) {

                        Thread mainThread = Looper.getMainLooper().getThread();
                        Intrinsics.checkNotNullExpressionValue(mainThread, "getMainLooper().thread");
                        StackTraceElement[] stackTrace = mainThread.getStackTrace();
                        JSONArray ja = new JSONArray();
                        Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTrace");
                        for (StackTraceElement ste : stackTrace) {
                            ja.put(ste.toString());
                        }

                        String trace = ja.toString();

                        if (!Intrinsics.areEqual(trace, AnrDetector.lastReportedTrace) && AppUtils.isBlocking(mainThread)) {

                            // Updated before saving, so if save throws, the same trace is not
                            // retried on the next check.
                            lastReportedTrace = trace;

                            CrashReport anrReport = new CrashReport(procInfo.shortMsg, trace);
                            anrReport.save();
                        }
                    }
                }
            }
        } catch (Throwable th) {
            CrashGuard.reportCrash(AnrDetector.class, th);
        }
    }
}
