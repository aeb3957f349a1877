/*
 * Keeps the state CloudSyncImpl.getData carries across resumptions: two list fields, an index, an
 * id, two date fields, a label and the last result. w stores the result, marks label and calls
 * getData again with itself.
 */
package cloud.dalvetec;

import bi.g_2;

import java.util.List;

@ah.e(c = "com.quanoria.android.apps.cloud.sync.lib.android.CloudSyncImpl", f = "CloudSyncImpl.kt", l = 121, m = "getData")
public final class GetDataContinuation extends ah.c_2 {
    public g_2 createDate;
    public g_2 editDate;
    public String id;
    public int index;
    public List items;
    public int label;
    public CloudSyncImpl impl;
    public Object result;
    public List segments;
    public final CloudSyncImpl owner2;

    public GetDataContinuation(CloudSyncImpl cloudSyncImpl, yg.d_2<? super GetDataContinuation> continuation) {
        super((yg.d_2) continuation);
        this.owner2 = cloudSyncImpl;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit; for example, label 0 becomes
        // 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.getData(null, null, null, this);
    }
}
