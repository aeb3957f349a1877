/*
 * Two-way outcome callback for a sync, with neither method carrying any detail.
 */
package app.cloud.sync;

public interface SyncCallback
{
    void onSuccess();

    void onFailure();
}
