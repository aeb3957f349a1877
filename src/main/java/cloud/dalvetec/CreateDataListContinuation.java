/*
 * Keeps the state CloudSyncImpl.createDataList needs to resume: the owner, a label and the last
 * result. w stores the result, marks label and calls createDataList again with itself.
 */
package cloud.dalvetec;

@ah.e(c = "com.quanoria.android.apps.cloud.sync.lib.android.CloudSyncImpl", f = "CloudSyncImpl.kt", l = 51, m = "createDataList")
public final class CreateDataListContinuation extends ah.c_2 {
    public int label;
    public Object result;
    public final CloudSyncImpl owner;

    public CreateDataListContinuation(CloudSyncImpl owner, yg.d_2<? super CreateDataListContinuation> continuation) {
        super((yg.d_2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createDataList(null, null, this);
    }
}
