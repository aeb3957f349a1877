/*
 * A plain holder that exposes the context as a public final field, set once in the constructor and
 * never reassigned.
 */
package appcontext;

import android.content.Context;

/**
 * The application context module of the hand-written AppComponent (Hilt's ApplicationContextModule
 * keeps its context private; the component reads it directly).
 */
public final class ApplicationModule {
    public final Context applicationContext;

    public ApplicationModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
