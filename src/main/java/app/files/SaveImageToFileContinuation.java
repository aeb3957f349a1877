/*
 * Continuation used to resume saveImageToFile. w stores the value it is resumed with in result,
 * sets the top bit of label, and calls back into the file manager with itself as the continuation.
 * A suspension marker is passed straight up, and any other value comes back wrapped in m_2.
 */
package app.files;

import java.io.Serializable;

import ah.c_2;
import ug.m_2;
import yg.d_2;

@ah.e(c = "com.quanoria.android.apps.gps.tape.measure.model.storage.FileManagerImpl", f = "FileManagerImpl.kt", l = {49}, m = "saveImageToFile-gIAlu-s")
public final class SaveImageToFileContinuation extends c_2 {
    public Object result;

    public int label;

    public final FileManagerImpl fileManager;

    public SaveImageToFileContinuation(FileManagerImpl fileManager, d_2<? super SaveImageToFileContinuation> continuation) {
        super((d_2) continuation);
        this.fileManager = fileManager;
    }

    @Override
    public final Object w(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Serializable saveImageToFile = fileManager.saveImageToFile(null, this);
        // Returning the marker unchanged tells the caller that the operation has suspended again.
        if (saveImageToFile == zg.a_2.COROUTINE_SUSPENDED) {
            return saveImageToFile;
        }
        return new m_2<>(saveImageToFile);
    }
}
