/*
 * Coroutine body that writes a bitmap as a JPEG into a new timestamped file and returns that file.
 * k builds a fresh copy through u with the given continuation and runs that copy's w. w asks the
 * file manager for a file with extension "jpg" and compresses the bitmap into a FileOutputStream
 * on it. The stream is passed to de.b_2.p on both the success and failure paths. The call fails
 * when compression reports false.
 */
package app.files;

import ah.i_2;

import android.graphics.Bitmap;

import hh.p_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import rh.b0_2;

import ug.a0_2;
import ug.n_2;
import yg.d_2;

@ah.e(c = "com.quanoria.android.apps.gps.tape.measure.model.storage.FileManagerImpl$saveImageToFile$2$1", f = "FileManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToFileBlock extends i_2 implements p_2 {
    public final Bitmap bitmap;

    public final FileManagerImpl fileManager;

    public SaveImageToFileBlock(FileManagerImpl fileManager, Bitmap bitmap, d_2<? super SaveImageToFileBlock> continuation) {
        super(2, (d_2) continuation);
        this.fileManager = fileManager;
        this.bitmap = bitmap;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // Each invocation runs on a new instance, so this object's own state is never reused
        // between runs.
        return ((SaveImageToFileBlock) (Object) u((b0_2) obj, (d_2) obj2)).w(a0_2.a);
    }

    @Override
    public final d_2<a0_2> u(Object obj, d_2<?> continuation) {
        return (d_2<a0_2>) (d_2) new SaveImageToFileBlock(fileManager, bitmap, (d_2<? super SaveImageToFileBlock>) continuation);
    }

    @Override
    public final Object w(Object obj) {
        try {
            zg.a_2 suspended = zg.a_2.COROUTINE_SUSPENDED;
            n_2.b(obj);
            bi.g_2.Companion.getClass();
            bi.g_2 instant = new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
            // The file manager returns the target as a Serializable, which the next steps cast to
            // File.
            Serializable serializable = fileManager.createTimestampedFile(instant, "jpg");
            n_2.b(serializable);
            File file = (File) serializable;
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Bitmap bitmap = this.bitmap;
            boolean compress;
            try {
                // Quality is 90 on a 0 to 100 scale; compress returns false rather than throwing
                // when the bitmap cannot be encoded, and that case is handled below.
                compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure the stream is handed over together with the thrown exception,
                    // which then keeps propagating unchanged.
                    de.b_2.p(fileOutputStream, e);
                }
            }
            de.b_2.p(fileOutputStream, null);
            if (compress) {
                return file;
            }
            // Reached only when compress returned false, after the stream was already handed over;
            // the file is not deleted here.
            throw new IllegalArgumentException("Failed requirement.".toString());
        } catch (Throwable throwable) {
            // Any failure, including an IOException from opening the output stream, is rethrown as
            // is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown;
        // the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
