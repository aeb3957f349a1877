/*
 * Downloads the resource at a URL string into a given file on an AsyncTask worker thread. Back on
 * the main thread, it hands the file to a callback only when the write succeeded. doInBackground
 * forwards its parameters to download, and AsyncTask passes download's Boolean result to
 * onPostExecute. Every entry point first asks CrashGuard whether this instance is crashing and
 * returns early if so. Any Throwable escaping the inner work goes to CrashGuard.handle instead of
 * propagating.
 */
package app.download;

import android.os.AsyncTask;

import app.crash.CrashGuard;

import ih.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloadTask extends AsyncTask {
    public final String url;
    public final File file;
    public final DownloadCallback callback;

    public interface DownloadCallback {
        void onDownloaded(File file);
    }

    public FileDownloadTask(String uriStr, File file, DownloadCallback callback) {
        this.url = uriStr;
        this.file = file;
        this.callback = callback;
    }


    /**
     * Returns true once the whole body is written and false if any Exception occurs while
     * connecting, reading or writing. Returns null when CrashGuard reports a crash or a
     * non-Exception Throwable reaches the outer handlers. The args are only null-checked; the
     * source is always this.url.
     */
    public final Boolean download(String... args) {
        if (CrashGuard.isCrashing(this)) {
            return null;
        }
        try {
            if (CrashGuard.isCrashing(this)) {
                return null;
            }
            try {
                Intrinsics.checkNotNullParameter(args, "args");

                try {
                    URL url = new URL(this.url);
                    URLConnection connection = url.openConnection();

                    // A known length lets the body be read by one readFully call into an
                    // exact-size array. If the stream ends before that many bytes arrive,
                    // readFully throws EOFException and the method returns false. getContentLength
                    // gives -1 when no length is sent, which takes the else branch.
                    int contentLength = connection.getContentLength();
                    DataInputStream stream = new DataInputStream(url.openStream());

                    byte[] buffer;
                    if (contentLength >= 0) {
                        buffer = new byte[contentLength];
                        stream.readFully(buffer);
                    } else {
                        // With an unknown length the body is copied in reads of at most 8192 bytes
                        // until read returns -1. For example, a 20000-byte body may arrive as
                        // reads of 8192, 8192 and 3616 bytes.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        int n;
                        while ((n = stream.read(chunk)) != -1) {
                            bos.write(chunk, 0, n);
                        }
                        buffer = bos.toByteArray();
                    }
                    stream.close();

                    // The target is opened only after the full body is in memory, so a failed read
                    // never touches the file, while a failure during this write may leave it
                    // partly written.
                    DataOutputStream fos = new DataOutputStream(new FileOutputStream(this.file));
                    fos.write(buffer);
                    fos.flush();
                    fos.close();

                    return true;
                } catch (Exception e) {
                    return false;
                }
            } catch (Throwable e) {
                CrashGuard.handle(this, e);
                return null;
            }
        } catch (Throwable e) {
            CrashGuard.handle(this, e);
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (CrashGuard.isCrashing(this)) {
            return null;
        }
        try {
            if (CrashGuard.isCrashing(this)) {
                return null;
            }
            try {
                // The cast to String[] throws ClassCastException unless the task was executed with
                // a String array; that exception is caught below and becomes a null result.
                return download((String[]) params);
            } catch (Throwable e) {
                CrashGuard.handle(this, e);
                return null;
            }
        } catch (Throwable e) {
            CrashGuard.handle(this, e);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            if (CrashGuard.isCrashing(this)) {
                return;
            }
            try {
                // Unboxing a null result from the crash path throws NullPointerException, which
                // the enclosing catch hands to CrashGuard, so the callback runs only for a true
                // result.
                boolean success = (Boolean) result;
                if (CrashGuard.isCrashing(this)) {
                    return;
                }
                try {
                    if (CrashGuard.isCrashing(this)) {
                        return;
                    }
                    if (success) {
                        try {
                            // Runs on the main thread after doInBackground; anything the callback
                            // throws is reported to CrashGuard and not rethrown.
                            this.callback.onDownloaded(this.file);
                        } catch (Throwable e) {
                            CrashGuard.handle(this, e);
                        }
                    }
                } catch (Throwable e) {
                    CrashGuard.handle(this, e);
                }
            } catch (Throwable e) {
                CrashGuard.handle(this, e);
            }
        } catch (Throwable e) {
            CrashGuard.handle(this, e);
        }
    }

}
