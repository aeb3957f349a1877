/*
 * Keeps the resume state for DaoExtensionsKt.getAllNotSynced, with one saved object slot in L$0. w
 * records the resume value and sets label's sign bit, so 0 becomes -2147483648. It then re-enters
 * getAllNotSynced with null and itself.
 */
package database;

@ah.e(c = "com.quanoria.android.apps.gps.tape.measure.model.database.DaoExtensionsKt", f = "DaoExtensions.kt", l = {40, 41}, m = "getAllNotSynced")
public final class GetAllNotSyncedDaoContinuation extends ah.c_2 {
    public Object L$0;
    public int label;
    public Object result;

    protected GetAllNotSyncedDaoContinuation(yg.d_2<? super GetAllNotSyncedDaoContinuation> continuation) {
        super((yg.d_2) continuation);
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DaoExtensionsKt.getAllNotSynced(null, this);
    }
}
