/*
 * Holds a scope set and a semaphore that starts with zero permits, so any acquire blocks until
 * something releases a permit.
 */
package auth.signin;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Semaphore;

import client.SemaphoreClientBase;

public final class ScopedSemaphoreClient extends SemaphoreClientBase {
    public ScopedSemaphoreClient(Context context, Set scopes) {
        super(context);
        mScopes = scopes;
    }

    public final Semaphore mAvailable = new Semaphore(0);
    public final Set mScopes;

}
