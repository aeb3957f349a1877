/*
 * Keeps resume state for CloudSyncImpl.syncData, including a ref field and a service field besides
 * the label and the result. w stores the incoming value, marks label and calls syncData again,
 * passing itself.
 */
package cloud.dalvetec;

import hh.q_2;

@ah.e(c = "com.quanoria.android.apps.cloud.sync.lib.android.CloudSyncImpl", f = "CloudSyncImpl.kt", l = {99, 105}, m = "syncData")
public final class SyncDataContinuation extends ah.c_2 {
    public int label;
    public q_2 ref;
    public Object result;
    public CloudSyncImpl service;
    public final CloudSyncImpl owner;

    public SyncDataContinuation(CloudSyncImpl owner, yg.d_2<? super SyncDataContinuation> continuation) {
        super((yg.d_2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // Sets only the sign bit; for example, label 1 becomes 0x80000001, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncData(null, null, this);
    }
}
