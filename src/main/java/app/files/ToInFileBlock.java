/*
 * Coroutine body that copies the content behind a Uri into a new timestamped "tmp" file and
 * returns that file. k makes a fresh instance through u and runs its w. w gets the target file
 * from the file manager and opens the Uri through the context's ContentResolver. It then copies
 * the input stream into a FileOutputStream. Each stream is passed to de.b_2.p on both the success
 * and failure paths, the output stream first and then the input stream.
 */
package app.files;

import ah.i_2;

import android.net.Uri;

import hh.p_2;

import ih.u_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;

import rh.b0_2;

import ug.a0_2;
import ug.n_2;
import yg.d_2;

@ah.e(c = "com.quanoria.android.apps.gps.tape.measure.model.storage.FileManagerImpl$toInFile$2$1", f = "FileManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class ToInFileBlock extends i_2 implements p_2 {
    public final FileManagerImpl fileManager;

    public final Uri uri;

    public ToInFileBlock(FileManagerImpl fileManager, Uri uri, d_2<? super ToInFileBlock> continuation) {
        super(2, (d_2) continuation);
        this.fileManager = fileManager;
        this.uri = uri;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        return ((ToInFileBlock) (Object) u((b0_2) obj, (d_2) obj2)).w(a0_2.a);
    }

    @Override
    public final d_2<a0_2> u(Object obj, d_2<?> continuation) {
        return (d_2<a0_2>) (d_2) new ToInFileBlock(fileManager, uri, (d_2<? super ToInFileBlock>) continuation);
    }

    @Override
    public final Object w(Object obj) {
        try {
            zg.a_2 suspended = zg.a_2.COROUTINE_SUSPENDED;
            n_2.b(obj);
            bi.g_2.Companion.getClass();
            bi.g_2 instant = new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
            Serializable serializable = fileManager.createTimestampedFile(instant, "tmp");
            n_2.b(serializable);
            File file = (File) serializable;
            // ContentResolver.openInputStream returns null if the provider has crashed, and throws
            // FileNotFoundException when the content cannot be opened.
            InputStream openInputStream = fileManager.context.getContentResolver().openInputStream(uri);
            // A null stream fails with IllegalArgumentException after the target file was already
            // obtained; that file is not removed here.
            if (!(openInputStream != null)) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            try {
                // The output is opened inside the outer try, so a failure to open it still reaches
                // the handler that passes the input stream on.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    u_2.p(openInputStream, fileOutputStream);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // The output stream is handed over with the exception, and the outer catch
                        // then does the same for the input stream.
                        de.b_2.p(fileOutputStream, e);
                    }
                }
                de.b_2.p(fileOutputStream, null);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    de.b_2.p(openInputStream, e);
                }
            }
            de.b_2.p(openInputStream, null);
            // Returned only when copying and both hand-overs completed without an exception.
            return file;
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from the copy pass through unchanged instead
            // of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable escape without a throws clause; the return value is
        // never produced.
        throw (T) thrown;
    }
}
