/*
 * Collects the report files accepted by ReportFileFilter from the report directory, keeps the
 * valid ones, and sorts them with ReportComparator. It then uploads at most the first five as one
 * JSON array to "anr_reports". The upload callback receives the whole sorted list, not only the
 * uploaded slice. Any throwable goes to CrashGuard.
 */
package app.crashreport;

import app.crash.CrashGuard;

import compare.ReportComparator;

import error.classification.CrashReportingFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

import report.CrashReport;
import report.ReportFileFilter;

import util.AppUtils;

public final class CrashReportSender {

    public static final AtomicBoolean sending;

    static {
        new CrashReportSender();
        sending = new AtomicBoolean(false);
    }

    public static final void sendCachedReports() {

        if (CrashGuard.isTracked(CrashReportSender.class)) {
            return;
        }
        try {
            // Nothing is read or sent while crash reporting is disabled.
            if (CrashReportingFlags.isCrashReportingDisabled()) {
                return;
            }
            File[] listFiles;
            File reportDir = AppUtils.getReportDirectory();
            if (reportDir != null) {
                listFiles = reportDir.listFiles(new ReportFileFilter(0));
            } else {
                listFiles = null;
            }
            // A missing directory or a failed listing becomes an empty array, so the code still
            // runs on and uploads an empty payload.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            Collection allReports = new ArrayList(listFiles.length);

            for (File file : listFiles) {
                CrashReport it = new CrashReport(file);
                allReports.add(it);
            }

            Iterable srcReports = (Iterable) ((List) allReports);
            Collection validReports = new ArrayList();

            for (Object report : srcReports) {
                if (((CrashReport) report).isValid()) {
                    validReports.add(report);
                }
            }

            List<CrashReport> reports = CollectionsKt.sortedWith((List) validReports, new ReportComparator(1));

            JSONArray payload = new JSONArray();

            // Indices run from 0 up to but not including min(size, 5): eight reports give 0 to 4,
            // and three give 0 to 2.
            IntIterator indices = RangesKt.until(0, Math.min(reports.size(), 5)).iterator();
            while (indices.hasNext()) {
                payload.put(reports.get(indices.nextInt()));
            }

            AppUtils.upload("anr_reports", payload, new ReportUploadCallback(0, reports));

        } catch (Throwable th) {
            CrashGuard.reportCrash(CrashReportSender.class, th);
        }
    }
}
