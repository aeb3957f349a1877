package app.firebase;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

public interface FirebaseManager {

    /**
     * Points at the holder instance; the manager itself is a static field there.
     */
    public static final DefaultHolder defaults = DefaultHolder.instance;

    Object generateIssueId(Throwable th, Continuation<? super Result<String>> continuation);

    Intent createIntent(String str);

    Set<String> getKeys();

    String getUserId();

    String getValue(String str);

    boolean isCollectionEnabled();

    void logEvent(String str, Map<String, String> map);

    void recordException(Throwable th, Map<String, String> map);

    void setRemoteConfigListener(RemoteConfigChangeListener remoteConfigChangeListener);

    void setScreenName(String str, LifecycleOwner lifecycleOwner);

    void setUserDataProvider(UserDataProvider userDataProvider);

    void setUserProperty(Object obj, String str);

    String getAppVersion();

    /**
     * Logs the event through the current default manager, with no parameters.
     */
    static void logSimpleEvent(String name) {
        Companion.logSimpleEvent(DefaultHolder.manager, name);
    }

    /** The kind of an event logged by logEvent(EventType, name); all are logged as simple events. */
    enum EventType {
        SIMPLE
    }

    /** Logs the event through the current default manager, with no parameters. */
    static void logEvent(EventType type, String name) {
        logSimpleEvent(name);
    }

    public interface RemoteConfigChangeListener {
        void onRemoteConfigChanged();
    }

    final class Companion {
        /**
         * Sends the event with an empty parameter map, never null.
         */
        public static void logSimpleEvent(FirebaseManager firebaseManager, String str) {
            firebaseManager.logEvent(str, MapsKt.emptyMap());
        }
    }

    final class DefaultHolder {
        public static final DefaultHolder instance = new DefaultHolder();
        /**
         * Mutable and starts as the no-op manager. Any read before it is replaced gets empty
         * values and dropped events.
         */
        public static FirebaseManager manager = new NoOpFirebaseManager();

        /** Logs the event through the current manager, with no parameters. */
        public final void logSimpleEvent(String name) {
            FirebaseManager.logSimpleEvent(name);
        }
    }

    public interface UserDataProvider {
        Object getUserData(Continuation<? super List<? extends Pair<String, ? extends Object>>> continuation);
    }
}
