package app.db.migrations;

import android.util.Log;

import collections.ArraysKt;

import core.Result;
import core.ResultKt;
import core.Unit;

import errors.ErrorHandlingKt;

import migration.Migration;

import sqlite.SupportSQLiteDatabase;

/**
 * Runs migrate inside one transaction and commits it only if migrate returns without throwing.
 */
public abstract class BaseMigration extends Migration {

    protected BaseMigration() {
        super(0, 0);
    }

    protected BaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void onMigrate(SupportSQLiteDatabase db) {
        db.beginTransaction();
        Object migrationResult;
        try {
            migrate(db);
            migrationResult = Unit.INSTANCE;
        } catch (Throwable th) {
            migrationResult = ResultKt.createFailure(th);
        }
        ErrorHandlingKt.logFailure(migrationResult);
        boolean success = !(migrationResult instanceof Result.Failure);
        // Without this call endTransaction rolls back every statement migrate ran.
        if (success) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();

        String logMessage = "Migration " + startVersion + "-" + endVersion + ", success = " + success + ", exception = " + Result.exceptionOrNull(migrationResult);
        Log.d("halo_tape_measure", ArraysKt.joinToString(new Object[]{logMessage}, ", ", 62));
        Throwable ex = Result.exceptionOrNull(migrationResult);
        if (ex != null) {
            // Rethrows the original throwable unchanged, after the rollback, so the caller sees
            // the migration fail.
            throw sneakyThrow(ex);
        }
    }

    public abstract void migrate(SupportSQLiteDatabase supportSQLiteDatabase);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
