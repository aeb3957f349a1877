package app.maps;

/**
 * Interface represents an operation run from the
 * android lifecycle handler on a remote delegate.
 */
public interface LifecycleAction {

    void run();

    /**
     * pruneActions removes trailing queued actions whose level is at or above its argument.
     */
    int getLevel();

}
