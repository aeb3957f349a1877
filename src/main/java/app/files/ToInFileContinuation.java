/*
 * Continuation used to resume toInFile. w records the resumed value, sets the top bit of label,
 * and re-enters toInFile with itself. A suspension marker goes straight back up. A finished result
 * is wrapped in m_2.
 */
package app.files;

import java.io.Serializable;

import ah.c_2;
import ug.m_2;
import yg.d_2;

@ah.e(c = "com.quanoria.android.apps.gps.tape.measure.model.storage.FileManagerImpl", f = "FileManagerImpl.kt", l = {33}, m = "toInFile-gIAlu-s")
public final class ToInFileContinuation extends c_2 {
    public Object result;

    public int label;

    public final FileManagerImpl fileManager;

    public ToInFileContinuation(FileManagerImpl fileManager, d_2<? super ToInFileContinuation> continuation) {
        super((d_2) continuation);
        this.fileManager = fileManager;
    }

    @Override
    public final Object w(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Serializable toInFile = fileManager.toInFile(null, this);
        // A Serializable is compared against the marker object by identity.
        if (toInFile == zg.a_2.COROUTINE_SUSPENDED) {
            return toInFile;
        }
        return new m_2<>(toInFile);
    }
}
