/*
 * Caches the first value a delegate provider returns and hands it out on every later get. It
 * computes the value at most once across threads, using a volatile read and a synchronized double
 * check.
 */
package providers;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {

    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    /**
     * The sentinel separates "not yet computed" from a computed null, so a null result is cached
     * too.
     */
    public volatile Object instance = UNINITIALIZED;


    public DoubleCheckProvider(ScopedProvider provider) {
        this.delegate = provider;
    }

    public static Provider asDoubleCheck(ScopedProvider p) {
        Object delegate;
        if (((Object) p instanceof DoubleCheckProvider)) {
            delegate = p;
        } else {
            delegate = new DoubleCheckProvider(p);
        }
        return (Provider)delegate;
    }


    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {

            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    Object currentInstance = this.instance;
                    // A delegate that calls back into this provider may store a value first; a
                    // different outer result then means a circular dependency.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + result
                            + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the delegate frees it; it is never read again once instance holds a
                    // value.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }
}
