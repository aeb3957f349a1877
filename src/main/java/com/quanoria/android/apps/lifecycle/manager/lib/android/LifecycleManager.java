/*
 * Declares the contract of a manager that runs suspendable tasks against a FragmentActivity,
 * together with the value types those tasks return and the priorities they are bound with. A Task
 * is called with the activity and a Kotlin continuation and yields an ActionState: the NoAction
 * singleton, or a wrapper around a plain or a suspending callback. Provider.get hands out the
 * LifecycleManagerImpl held in that class's static field and fails until the field is set.
 * createCondition produces ThrottleCondition objects, which implement the nested Condition
 * contract.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;

public interface LifecycleManager {
    /**
     * Computed once when the interface is initialized, through initialValue, so it always holds 0.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    interface Task {
        /**
         * Has the shape of a Kotlin suspend function: the ActionState is either returned directly
         * or delivered later through the continuation if the call suspends.
         */
        Object run(FragmentActivity advertDetails, Continuation<? super ActionState> continuation);
    }

    interface Condition {
        boolean isSatisfied();
    }

    interface Priority {
        double getPriority();

        /**
         * Both Priority classes are immutable value holders that differ only in type, so a
         * CallIfNoMoreImportant and a CallAfterPriority holding the same number are never equal.
         */
        class CallIfNoMoreImportant implements Priority {
            public final double priority;

            public double getPriority() {
                return priority;
            }

            public CallIfNoMoreImportant(double priority) {
                this.priority = priority;
            }

            public boolean equals(Object other) {
                if(this == other) {
                    return true;
                }

                if(!(other instanceof CallIfNoMoreImportant)) {
                    return false;
                }

                CallIfNoMoreImportant one = (CallIfNoMoreImportant) other;

                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // keeps equals consistent with the bit-based hashCode below.
                return Double.compare(priority, one.priority) == 0;
            }

            public int hashCode() {
                long bits = Double.doubleToLongBits(priority);
                // Folds the 64 IEEE bits into 32 by XOR-ing the high and low halves, the same
                // mixing Double.hashCode uses.
                return (int) (bits ^ (bits >>> 32));
            }

            public String toString() {
                return "CallIfNoMoreImportantActions(priority=" + priority + ")";
            }
        }

        class CallAfterPriority implements Priority {
            public final double priority;

            public double getPriority() {
                return priority;
            }

            public CallAfterPriority(double priority) {
                this.priority = priority;
            }

            public boolean equals(Object other) {
                if(this == other) {
                    return true;
                }
                if(!(other instanceof CallAfterPriority)) {
                    return false;
                }
                CallAfterPriority one = (CallAfterPriority) other;
                return Double.compare(priority, one.priority) == 0;
            }

            public int hashCode() {
                long bits = Double.doubleToLongBits(priority);
                return (int) (bits ^ (bits >>> 32));
            }

            public String toString() {
                return "CallAfterMoreImportantActions(priority=" + priority + ")";
            }
        }
    }

    interface ActionState {
        class DisplayingData implements ActionState {
            /**
             * Equality and hashing both go through this callback, so two states are equal only
             * when their tasks are equal by the callback's own equals.
             */
            public final Function0<Unit> task;

            public DisplayingData(Function0<Unit> task) {
                this.task = task;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DisplayingData)) {
                    return false;
                }
                DisplayingData other = (DisplayingData) obj;
                if (!Intrinsics.areEqual(this.task, other.task)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.task.hashCode();
            }

            public String toString() {
                return "DisplayingData(task=" + this.task + ")";
            }
        }

        class DisplayingDataWithPendingResult implements ActionState {
            public final Function1<Continuation<? super Unit>, Object> task;

            /**
             * Accepts the wider wildcard type that a Kotlin lambda can be passed as, then narrows
             * it with an unchecked cast. The stored function takes only a continuation, so it is a
             * suspending action with no arguments.
             */
            public DisplayingDataWithPendingResult(Function1<? super Continuation<? super Unit>, ? extends Object> task) {
                this.task = (Function1<Continuation<? super Unit>, Object>) task;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DisplayingDataWithPendingResult)) {
                    return false;
                }
                DisplayingDataWithPendingResult other = (DisplayingDataWithPendingResult) obj;
                if (!Intrinsics.areEqual(this.task, other.task)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.task.hashCode();
            }

            public String toString() {
                return "DisplayingDataWithPendingResult(task=" + this.task + ")";
            }
        }

        // There are no actions to perform.
        class NoAction implements ActionState {
            /**
             * Shared instance for the stateless case. The constant hashCode puts every NoAction in
             * the same bucket, which matches equals accepting any NoAction object.
             */
            public static final NoAction INSTANCE = new NoAction();

            public boolean equals(Object obj) {
                return this == obj ? true : obj instanceof NoAction;
            }

            public int hashCode() {
                return 1530956709;
            }

            public String toString() {
                return "NoAction";
            }
        }
    }

    interface Listener {
        void accept(FragmentActivity details);
    }

    final class Provider {
        public static LifecycleManagerImpl get() {
            LifecycleManagerImpl instance = LifecycleManagerImpl.instance;
            // The static instance must be assigned before any call. Until then this throws
            // IllegalArgumentException instead of returning null.
            if (instance == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return instance;
        }
    }

    void bind(Task task, Priority priority);

    /**
     * The parameters line up with the ThrottleCondition constructor: a key, the optional per-key
     * interval, call count and shared interval, and the first-time default.
     */
    ThrottleCondition createCondition(String key, Duration minTime, Integer minNumberOfCalls, Duration sharedMinTime,
            boolean firstTimeDefault);

    long getTimestamp();

    String getKey();

    void dispatch(Task task);

    boolean isRunning();

    String getName();

    LifecycleOwner getState();

    void reset();

    FragmentActivity getFlow();
}
