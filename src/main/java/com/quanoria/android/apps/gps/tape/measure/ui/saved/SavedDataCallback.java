/*
 * Handles a boolean result for a saved entry. On true it reads the SavedSummary stored under
 * "data" in the bundle and opens the edit screen for it through openEditScreen; on false it does
 * nothing. A missing "data" entry, or one of another type, throws IllegalArgumentException. It
 * returns Unit in both cases, so it can act as a one-argument Kotlin function.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.measure.SavedSummary;

import app.saved.OpenEditScreenCoroutineKt;

public final class SavedDataCallback extends Lambda implements Function1 {
    public final SavedFragment fragment;
    public final Bundle arguments;

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            Object obj = this.arguments.get("data");
            SavedSummary savedSummary = (SavedSummary) (!(obj instanceof SavedSummary) ? null : obj);
            if (savedSummary == null) {
                throw new IllegalArgumentException("Bundle.getValue(data) returned null".toString());
            }
            SavedFragment fragment = this.fragment;
            OpenEditScreenCoroutineKt.openEditScreen(fragment, savedSummary);
        }
        return Unit.INSTANCE;
    }

    public SavedDataCallback(SavedFragment savedFragment, Bundle bundle) {
        super(1);
        this.fragment = savedFragment;
        this.arguments = bundle;
    }
}
