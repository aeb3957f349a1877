package com.quanoria.android.apps.lifecycle.manager.lib.android;

import androidx.lifecycle.t_2;

import hh.l_2;

import ih.i_2;

import ug.a0_2;

import y1.AdvertHost;

public interface LifecycleManager {
    /**
     * Always 0.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    interface Task {
        Object run(AdvertHost advertDetails, yg.d_2<? super ActionState> continuation);
    }

    /**
     * Implementations may change stored state when asked, as ThrottleCondition does, so two
     * consecutive calls can give different answers.
     */
    interface Condition {
        boolean isSatisfied();
    }

    interface Priority {
        double getPriority();

        /**
         * equals uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ; hashCode works
         * from the same bits, which keeps the two consistent.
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

                return Double.compare(priority, one.priority) == 0;
            }

            public int hashCode() {
                long bits = Double.doubleToLongBits(priority);
                return (int) (bits ^ (bits >>> 32));
            }

            public String toString() {
                return "CallIfNoMoreImportantActions(priority=" + priority + ")";
            }
        }

        /**
         * Same value rules as CallIfNoMoreImportant, but an instance of one class never equals an
         * instance of the other, even with equal priority.
         */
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
            public final hh.a_2<a0_2> task;

            public DisplayingData(hh.a_2<a0_2> task) {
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
                if (!i_2.a(this.task, other.task)) {
                    return false;
                }
                return true;
            }

            /**
             * A null task throws NullPointerException here.
             */
            public int hashCode() {
                return this.task.hashCode();
            }

            public String toString() {
                return "DisplayingData(task=" + this.task + ")";
            }
        }

        class DisplayingDataWithPendingResult implements ActionState {
            public final l_2<yg.d_2<? super a0_2>, Object> task;

            public DisplayingDataWithPendingResult(l_2<? super yg.d_2<? super a0_2>, ? extends Object> task) {
                // The wildcard type is narrowed by an unchecked cast; generics are erased, so
                // nothing is checked at runtime.
                this.task = (l_2<yg.d_2<? super a0_2>, Object>) task;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DisplayingDataWithPendingResult)) {
                    return false;
                }
                DisplayingDataWithPendingResult other = (DisplayingDataWithPendingResult) obj;
                if (!i_2.a(this.task, other.task)) {
                    return false;
                }
                return true;
            }

            /**
             * A null task throws NullPointerException here.
             */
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
             * Shared instance; equals also accepts any other NoAction, and the fixed hash keeps
             * such instances consistent.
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
        void accept(AdvertHost details);
    }

    final class Provider {
        /**
         * Throws IllegalArgumentException, rather than returning null, until
         * LifecycleManagerImpl.instance has been set.
         */
        public static LifecycleManagerImpl get() {
            LifecycleManagerImpl instance = LifecycleManagerImpl.instance;
            if (instance == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return instance;
        }
    }

    void addTask(Task task, Priority priority);

    /**
     * Returns a ThrottleCondition, whose constructor throws IllegalArgumentException for rejected
     * limits.
     */
    ThrottleCondition createCondition(String key, qh.a_2 minTime, Integer minNumberOfCalls, qh.a_2 sharedMinTime,
            boolean firstTimeDefault);

    long getTimestamp();

    String getKey();

    void register(h8.d_2 owner);

    boolean isRunning();

    String getName();

    t_2 getState();

    void reset();

    AdvertHost getHost();
}
