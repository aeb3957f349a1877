package modules;

import cloud.dalvetec.CloudSyncImpl;

/**
 * Provides the one cloud sync store of the process; the cloud manager and the sync helper share it.
 */
public final class ClockProvider {
    private static CloudSyncImpl instance;

    private ClockProvider() {
    }

    public static synchronized CloudSyncImpl provide() {
        if (instance == null) {
            instance = new CloudSyncImpl();
        }
        return instance;
    }
}
