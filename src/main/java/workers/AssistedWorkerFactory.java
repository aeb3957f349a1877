/*
 * InjectingWorkerFactory casts each provider's value to this type and calls create with
 * WorkManager's context and parameters.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one worker class with its injected services (as androidx.hilt.work.WorkerAssistedFactory).
 */
public interface AssistedWorkerFactory {
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
