package app.firebase;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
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

    String getFirebaseId();

    /**
     * Logs the event through the current default manager, with no parameters.
     */
    static void logSimpleEvent(String name) {
        Companion.logSimpleEvent(DefaultHolder.manager, name);
    }

    /**
     * The kinds, categories, screens and channels that callers tag an event with; all are logged
     * as simple events through the current default manager.
     */
    enum EventType {
        SIMPLE, CLICK, UserAction, DIALOG
    }

    enum EventCategory {
        CLICK, BILLING
    }

    enum Screen {
        SAVED
    }

    enum Channel {
        DEFAULTS
    }

    /** Logs the event through the current default manager, with no parameters. */
    static void logEvent(EventType type, String name) {
        logSimpleEvent(name);
    }

    static void log(EventType type, String name) {
        logSimpleEvent(name);
    }

    static void logEvent(EventCategory category, String name) {
        logSimpleEvent(name);
    }

    static void logSimpleEvent(Screen screen, String name) {
        logSimpleEvent(name);
    }

    static void logSimpleEvent(Channel channel, String name) {
        logSimpleEvent(name);
    }

    /** The same event calls under the name some callers use. */
    final class EventLogger {
        public static void logSimpleEvent(FirebaseManager firebaseManager, String name) {
            Companion.logSimpleEvent(firebaseManager, name);
        }

        public static void logSimpleEvent(EventCategory category, String name) {
            FirebaseManager.logSimpleEvent(name);
        }

        public static void logEvent(EventType type, String name) {
            FirebaseManager.logSimpleEvent(name);
        }

        public static void logClick(EventType type, String name) {
            FirebaseManager.logSimpleEvent(name);
        }
    }

    /** The same event calls under the name some callers use. */
    final class Events {
        public static void logSimpleEvent(FirebaseManager firebaseManager, String name) {
            Companion.logSimpleEvent(firebaseManager, name);
        }

        public static void logEvent(EventType type, String name) {
            FirebaseManager.logSimpleEvent(name);
        }
    }

    public interface RemoteConfigChangeListener {
        void onRemoteConfigChanged();
    }

    final class Companion {
        public static final FirebaseManager instance = DefaultHolder.defaults;

        /**
         * Sends the event with an empty parameter map, never null.
         */
        public static void logSimpleEvent(FirebaseManager firebaseManager, String str) {
            firebaseManager.logEvent(str, MapsKt.emptyMap());
        }

        public static void logEvent(EventType type, String name) {
            FirebaseManager.logSimpleEvent(name);
        }
    }

    final class DefaultHolder {
        public static final DefaultHolder instance = new DefaultHolder();
        /**
         * Mutable and starts as the no-op manager. Any read before it is replaced gets empty
         * values and dropped events.
         */
        public static FirebaseManager manager = new NoOpFirebaseManager();

        /**
         * The manager under the name its readers use: each call goes to whichever manager is set
         * when it is made.
         */
        public static final FirebaseManager defaults = (FirebaseManager) Proxy.newProxyInstance(
                FirebaseManager.class.getClassLoader(), new Class<?>[] {FirebaseManager.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(manager, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });

        /** The current manager, and its calls under the names its Kotlin readers use. */
        public final FirebaseManager getManager() {
            return manager;
        }

        public final void setUserDataProvider(UserDataProvider userDataProvider) {
            manager.setUserDataProvider(userDataProvider);
        }

        public final void setUserProperty(Object obj, String str) {
            manager.setUserProperty(obj, str);
        }

        /** Logs the event through the current manager, with no parameters. */
        public final void logSimpleEvent(String name) {
            FirebaseManager.logSimpleEvent(name);
        }
    }

    public interface UserDataProvider {
        Object getUserData(Continuation<? super List<? extends Pair<String, ? extends Object>>> continuation);
    }
}
