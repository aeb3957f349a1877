/*
 * Immutable snapshot of four network flags with value equality, so two readings with the same
 * flags compare equal and hash alike. WorkConstraintsChecker gives its four network controllers
 * one shared tracker of these.
 */
package app.work;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState otherState = (NetworkState) other;
        // Compares every flag that hashCode folds in, which keeps equals and hashCode consistent.
        if (isConnected != otherState.isConnected) {
            return false;
        }
        if (isValidated != otherState.isValidated) {
            return false;
        }
        if (isMetered != otherState.isMetered) {
            return false;
        }
        return isNotRoaming == otherState.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Folds the flags with the usual 31 multiplier, counting true as 1. All true gives
        // ((1·31+1)·31+1)·31+1 = 30784, and all false gives 0.
        int result = isConnected ? 1 : 0;
        result = 31 * result + (isValidated ? 1 : 0);
        result = 31 * result + (isMetered ? 1 : 0);
        result = 31 * result + (isNotRoaming ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + isConnected + ", isValidated=" + isValidated
                + ", isMetered=" + isMetered + ", isNotRoaming=" + isNotRoaming + ")";
    }
}
