/*
 * Watchdog thread that starts itself in its constructor and waits up to timeoutMillis on a
 * one-count latch. If the wait runs out, or the thread is interrupted while waiting, it calls b()
 * on the a_2 it holds and sets timedOut. The a_2 is held weakly, so an object that has been
 * collected is simply skipped.
 */
package app.watchdog;

import com.google.android.gms.common.util.VisibleForTesting;

import app.watchdog.a_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class TimeoutThread extends Thread {
    public final long timeoutMillis;
    public final CountDownLatch startedLatch;
    public final WeakReference<a_2> activityRef;
    public boolean timedOut;

    public TimeoutThread(a_2 activity, long timeoutMillis) {
        this.activityRef = new WeakReference<a_2>( activity );
        this.timeoutMillis = timeoutMillis;
        this.startedLatch = new CountDownLatch( 1 );
        this.timedOut = false;
        this.start();
    }

    @Override
    public void run() {
        Reference weakReference = this.activityRef;
        try {
            // await returns false when the count is still 1 at the end of the wait, for example
            // timeoutMillis 3000 with no countDown within 3 s.
            if (!this.startedLatch.await( timeoutMillis, TimeUnit.MILLISECONDS )) {
                a_2 activity = (a_2) weakReference.get();
                if (activity != null) {
                    activity.b();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            a_2 activity = (a_2) weakReference.get();
            if (activity != null) {
                activity.b();
                timedOut = true;

            }
        }

    }
}
