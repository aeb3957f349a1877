/*
 * Creates WorkManager workers by looking up the worker's class name in a map of providers,
 * treating the provider's value as an AssistedWorkerFactory and letting it build the worker. The
 * map is only read, never changed, after construction.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * WorkManager's worker factory over the component's assisted factories, keyed by the worker's
 * class name (as androidx.hilt.work.HiltWorkerFactory). An unknown name gives null, so WorkManager
 * falls back to its default factory.
 */
public final class InjectingWorkerFactory extends WorkerFactory {
    private final Map<String, ? extends Provider<?>> workerFactories;

    public InjectingWorkerFactory(Map<String, ? extends Provider<?>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<?> provider = workerFactories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        // Every value in the map must provide an AssistedWorkerFactory; any other type fails here
        // with a ClassCastException.
        return ((AssistedWorkerFactory) provider.get()).create(appContext, workerParameters);
    }
}
