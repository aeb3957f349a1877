/*
 * Creates the shared AdBlockManager when Singletons initializes, which needs
 * LifecycleManagerImpl.instance set first.
 */
package ads.block;

public interface AdsServiceLocator {
    final class Singletons {
        public static final Singletons self = new Singletons();
        public static final AdBlockManager adBlockManager = new AdBlockManager();
    }

    Singletons singletons = Singletons.self;
}
