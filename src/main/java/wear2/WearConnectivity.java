/*
 * Contract for talking to a connected wearable device. Suspend functions that take a Continuation
 * find the best node, install the app on a node and send a message, while a single Listener gets
 * data, message and node-change callbacks. Send and lookup results come back as one of four
 * WearResult classes: Success and NotInstalled carry a node id, Failure carries the exception, and
 * NotFound is a stateless singleton. Each class defines value equality.
 */
package wear2;

import kotlin.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface WearConnectivity {
    /**
     * Following Kotlin's suspend convention, it returns either the WearResult or the coroutine
     * suspension marker, and in the latter case resumes the continuation later.
     */
    Object getBestNode(Continuation<? super WearConnectivity.WearResult> continuation);

    void setListener(WearConnectivity.Listener listener);

    /**
     * Any failure is carried inside kotlin.Result rather than as a WearResult.
     */
    Object installAppOnDevice(String key, Continuation<? super Result<Unit>> continuation);

    /**
     * Reports its outcome with the same WearResult classes as getBestNode.
     */
    Object sendMessage(String pathToSend, String value,
                        String destination, Continuation<? super WearConnectivity.WearResult> continuation);

    public interface Listener {
        void onDataChanged(WearConnectivityData data);

        /**
         * Takes the concrete WearMessageImpl, not the WearMessage interface, so implementations
         * must build that class.
         */
        void onMessageReceived(WearMessageImpl message);

        void onNodesChanged();
    }

    public interface WearMessage {
        String getSenderNodeId();

        String getValue();
    }

    public interface WearResult {

        /**
         * Throwable does not override equals, so two Failures are equal only when they wrap the
         * same exception instance, unless that exception class overrides equals.
         */
        public static final class Failure implements WearConnectivity.WearResult {
            public final Throwable exception;

            public Failure(Throwable exception) {
                this.exception = exception;
            }

            public int hashCode() {
                int result = exception.hashCode();
                return result;
            }

            public String toString() {
                return "Failure(exception=" + this.exception + ")";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof WearConnectivity.WearResult.Failure)) {
                    return false;
                } else {
                    WearConnectivity.WearResult.Failure failure = (WearConnectivity.WearResult.Failure) other;
                    return !Intrinsics.areEqual(exception, failure.exception) ? false : true;
                }
            }
        }

        public static final class NotFound implements WearConnectivity.WearResult {
            /**
             * Stateless singleton: equals treats every NotFound as equal, and hashCode returns a
             * fixed constant to match.
             */
            public static final WearConnectivity.WearResult.NotFound INSTANCE = new WearConnectivity.WearResult.NotFound();

            public int hashCode() {
                return 790588220;
            }

            public String toString() {
                // Prints NoDevice, not the class name.
                return "NoDevice";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof WearConnectivity.WearResult.NotFound)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public static final class NotInstalled implements WearConnectivity.WearResult {
            public final String nodeId;

            public NotInstalled(String nodeId) {
                // Rejects a null node id at construction with Kotlin's parameter check, so
                // hashCode and equals can use nodeId without null handling.
                Intrinsics.checkNotNullParameter(nodeId, "nodeId");
                this.nodeId = nodeId;
            }

            public int hashCode() {
                int result = nodeId.hashCode();
                return result;
            }

            public String toString() {
                return "NotInstalled(nodeId=" + this.nodeId + ")";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof WearConnectivity.WearResult.NotInstalled)) {
                    return false;
                } else {
                    WearConnectivity.WearResult.NotInstalled notInstalled = (WearConnectivity.WearResult.NotInstalled) other;
                    // Two NotInstalled results are equal exactly when their node ids are equal
                    // strings.
                    return !Intrinsics.areEqual(nodeId, notInstalled.nodeId) ? false : true;
                }
            }
        }

        /**
         * Same shape as NotInstalled, but the instanceof check means a Success and a NotInstalled
         * with the same node id are never equal.
         */
        public static final class Success implements WearConnectivity.WearResult {
            public final String nodeId;

            public Success(String nodeId) {
                Intrinsics.checkNotNullParameter(nodeId, "nodeId");
                this.nodeId = nodeId;
            }

            public int hashCode() {
                int result = nodeId.hashCode();
                return result;
            }

            public String toString() {
                return "Success(nodeId=" + this.nodeId + ")";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof WearConnectivity.WearResult.Success)) {
                    return false;
                } else {
                    WearConnectivity.WearResult.Success success = (WearConnectivity.WearResult.Success) other;
                    return !Intrinsics.areEqual(nodeId, success.nodeId) ? false : true;
                }
            }
        }
    }
}
