/*
 * Starts ongoing constraint tracking for one work spec. trackConstraints launches
 * TrackConstraints, built from the checker, spec and listener, in a coroutine on the given
 * dispatcher. It returns the job that parents that coroutine. TAG is also the log tag that
 * WorkConstraintsChecker uses.
 */
package app.work;

import coroutinecontext.Context;

import coroutinelaunch.BuildersKt;

import coroutinesupport.Dispatcher;
import coroutinesupport.JobImpl;
import coroutinesupport.ScopeFactory;

import kotlinsupport.Intrinsics;

import model.SortDialog;

import workruntime.Logger;

public final class WorkConstraintsTrackerKt {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public static final JobImpl trackConstraints(WorkConstraintsChecker checker, SortDialog spec, Dispatcher dispatcher, ConstraintsListener listener) {
        Intrinsics.checkNotNullParameter(checker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Each call adds a fresh job to the coroutine context, so the returned job is the handle
        // on this tracking coroutine alone.
        JobImpl job = new JobImpl(null);
        BuildersKt.launch(ScopeFactory.create(Context.Defaults.plus(dispatcher, job)), null, 0, new TrackConstraints(checker, spec, listener, null), 3);
        return job;
    }
}
