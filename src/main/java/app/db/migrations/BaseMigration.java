/*
 * Template for Room migrations. migrate opens a transaction, runs the subclass's onMigrate and
 * commits only when that returned without throwing. It then logs the outcome and rethrows any
 * failure unchecked, so Room still sees the migration fail. Subclasses pass their version pair to
 * the two-argument constructor.
 */
package app.db.migrations;

import android.util.Log;

import kotlin.collections.ArraysKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.measure.util.ValueHelpersKt;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseMigration extends Migration {

    protected BaseMigration() {
        // Version pair 0 to 0, for subclasses that set no versions.
        super(0, 0);
    }

    protected BaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.beginTransaction();
        Object migrationResult;
        try {
            onMigrate(db);
            migrationResult = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any throwable, checked or not, is kept as a failed Result so the transaction can be
            // ended before it propagates.
            migrationResult = ResultKt.createFailure(th);
        }
        ValueHelpersKt.logFailure(migrationResult);
        boolean success = !(migrationResult instanceof Result.Failure);
        if (success) {
            db.setTransactionSuccessful();
        }
        // Without setTransactionSuccessful the end call rolls back, so a failed onMigrate leaves
        // the schema unchanged.
        db.endTransaction();

        String logMessage = "Migration " + startVersion + "-" + endVersion + ", success = " + success + ", exception = " + (success ? null : ((Result.Failure) migrationResult).exception);
        Log.d("halo_tape_measure", ArraysKt.joinToString(new Object[]{logMessage}, ", ", "", "", -1, "...", null));
        Throwable ex = (success ? null : ((Result.Failure) migrationResult).exception);
        if (ex != null) {
            throw sneakyThrow(ex);
        }
    }

    public abstract void onMigrate(SupportSQLiteDatabase supportSQLiteDatabase);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is. The declared return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
