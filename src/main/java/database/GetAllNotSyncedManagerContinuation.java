/*
 * Carries the resume state of DatabaseManagerImpl.getAllNotSynced for one manager instance. w
 * saves the incoming value in result and ORs Integer.MIN_VALUE into label, so only bit 31 changes.
 * It then calls getAllNotSynced on that manager, passing itself.
 */
package database;

@ah.e(c = "com.quanoria.android.apps.gps.tape.measure.model.database.DatabaseManagerImpl", f = "DatabaseManagerImpl.kt", l = 72, m = "getAllNotSynced")
public final class GetAllNotSyncedManagerContinuation extends ah.c_2 {
    public int label;
    public Object result;
    public final DatabaseManagerImpl this$0;

    public GetAllNotSyncedManagerContinuation(DatabaseManagerImpl databaseManagerImpl, yg.d_2<? super GetAllNotSyncedManagerContinuation> continuation) {
        super((yg.d_2) continuation);
        this.this$0 = databaseManagerImpl;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllNotSynced(this);
    }
}
