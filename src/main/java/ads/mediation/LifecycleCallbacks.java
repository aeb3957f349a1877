/*
 * Deprecated interface whose implementers receive pause, resume and destroy calls.
 */
package ads.mediation;

@Deprecated
public interface LifecycleCallbacks {
    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();
}
