/*
 * Extends the androidx FileProvider without adding any behaviour, so all file-sharing logic is
 * inherited.
 */
package com.quanoria.android.apps.gps.tape.measure.application;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}
