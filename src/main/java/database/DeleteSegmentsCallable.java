/*
 * Removes every segment row whose measurement_id is in a given set. The SQL is built at call time
 * with one placeholder per id and compiled against Room's writable database. The ids are bound in
 * the set's iteration order, and the delete runs inside a transaction.
 */
package database;

import java.util.Set;
import java.util.concurrent.Callable;

public final class DeleteSegmentsCallable implements Callable {
    public final MeasurementDaoImpl this$0;
    public final Set<String> measurementIds;

    public DeleteSegmentsCallable(Set<String> set, MeasurementDaoImpl measurementDaoImpl) {
        this.measurementIds = set;
        this.this$0 = measurementDaoImpl;
    }

    @Override
    public final Object call() {
        StringBuilder sb = new StringBuilder("DELETE FROM segments WHERE measurement_id IN (");
        Set<String> measurementIds = this.measurementIds;
        int size = measurementIds.size();
        // One bind placeholder per measurement id.
        for (int i = 0; i < size; i++) {
            sb.append("?");
            if (i < size - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String sb2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        androidx.room.RoomDatabase roomDatabase = measurementDaoImpl.database;
        roomDatabase.getClass();
        // These checks throw before any database work when the call comes from the main thread
        // (unless Room is set to allow that) or from inside a suspending transaction.
        roomDatabase.assertNotMainThread();
        roomDatabase.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement compileStatement = roomDatabase.getOpenHelper().getWritableDatabase().compileStatement(sb2);
        // SQLite bind indices start at 1. Both loops walk the same set, so the number of bound
        // values equals the number of placeholders.
        int i2 = 1;
        for (String str : measurementIds) {
            compileStatement.bindString(i2, str);
            i2++;
        }
        androidx.room.RoomDatabase roomDatabase2 = measurementDaoImpl.database;
        roomDatabase2.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            roomDatabase2.setTransactionSuccessful();
        } finally {
            roomDatabase2.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
