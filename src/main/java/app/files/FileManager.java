/*
 * Contract for creating, filling and deleting app files; the continuation-taking methods may
 * return the coroutine suspension marker instead of their result.
 */
package app.files;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;

import ug.a0_2;
import ug.m_2;
import yg.d_2;

public interface FileManager {
    Object createPhotoUri(d_2<? super m_2<a0_2>> continuation);

    Object deleteFile(File file);

    Serializable saveImageToFile(Bitmap bitmap, d_2 continuation);

    Serializable toInFile(Uri uri, d_2 continuation);

    Serializable createTimestampedFile(bi.g_2 instant, String extension);

}
