/*
 * Provider subtype that DoubleCheckProvider accepts as its delegate.
 */
package providers;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
