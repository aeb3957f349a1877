/*
 * Decides whether a work spec can run now. For each constraint controller it asks whether the spec
 * uses that constraint and whether the current tracker state blocks it. The controllers are built
 * once from a Trackers bundle, and the four network controllers share the network-state tracker.
 * areConstraintsMet reads the states fresh on every call and logs the blocking controllers at
 * debug level.
 */
package app.work;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlincollections.CollectionJoiner;

import kotlinfunctions.Function1;

import kotlinsupport.LifecycleOwnerKt;

import model.SortDialog;

import trackers.ConstraintTracker;
import trackers.Trackers;

import workruntime.Logger;

public final class WorkConstraintsChecker {
    public final List<ConstraintController<?>> checkers;

    public WorkConstraintsChecker(Trackers trackers) {
        ConstraintTracker<NetworkState> networkState = trackers.networkStateTracker;
        // The list order sets the order of the names in the log line.
        checkers = LifecycleOwnerKt.listOf(new ConstraintController[]{
                new BatteryChargingController(trackers.batteryChargingTracker),
                new BatteryNotLowController(trackers.batteryNotLowTracker),
                new StorageNotLowController(trackers.storageNotLowTracker),
                new NetworkConnectedController(networkState),
                new NetworkUnmeteredController(networkState),
                new NetworkNotRoamingController(networkState),
                new NetworkMeteredController(networkState)
        });
    }

    /**
     * Returns true when no controller both applies to the spec and is constrained, so a spec with
     * no constraints always passes. Example: if only the battery-charging and network-unmetered
     * controllers apply and report constrained, it returns false and logs the names of both
     * classes.
     */
    public boolean areConstraintsMet(SortDialog spec) {
        // Controllers that apply to this work and whose constraint currently holds it back
        ArrayList unmet = new ArrayList<>();
        Iterator it = checkers.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ConstraintController controller = (ConstraintController) next;
            // readState runs only for controllers whose constraint the spec has, because &&
            // short-circuits.
            if (controller.hasConstraint(spec) && controller.isConstrained(controller.tracker.readState())) {
                unmet.add(next);
            }
        }
        if (!unmet.isEmpty()) {
            Logger logger = Logger.get();
            // Shares its tag with WorkConstraintsTrackerKt.
            String tag = WorkConstraintsTrackerKt.TAG;
            StringBuilder sb = new StringBuilder("Work ");
            sb.append(spec.id);
            sb.append(" constrained by ");
            sb.append(CollectionJoiner.joinToString(unmet, (CharSequence) null, (CharSequence) null, (CharSequence) null, (Function1) SimpleNameMapper.INSTANCE, 31));
            logger.debug(tag, sb.toString());
        }
        return unmet.isEmpty();
    }
}
