/*
 * Keeps resume state for CloudSyncImpl.getAllData: the owner, a label and the last result. w
 * stores the incoming value, marks label and calls getAllData again, passing itself.
 */
package cloud.dalvetec;

@ah.e(c = "com.quanoria.android.apps.cloud.sync.lib.android.CloudSyncImpl", f = "CloudSyncImpl.kt", l = 85, m = "getAllData")
public final class GetAllDataContinuation extends ah.c_2 {
    public int label;
    public Object result;
    public final CloudSyncImpl owner;

    public GetAllDataContinuation(CloudSyncImpl owner, yg.d_2<? super GetAllDataContinuation> continuation) {
        super((yg.d_2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // Sets only the sign bit; for example, label 2 becomes 0x80000002, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllData(null, this);
    }
}
