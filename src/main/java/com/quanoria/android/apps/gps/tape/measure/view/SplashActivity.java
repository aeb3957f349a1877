/*
 * Forwards straight to MainActivity and finishes itself, so it is dropped from the back stack and
 * Back from MainActivity does not return here. It gives BaseActivity an ad helper that has no
 * container.
 */
package com.quanoria.android.apps.gps.tape.measure.view;

import android.content.Intent;
import android.os.Bundle;

import com.quanoria.android.apps.gps.tape.measure.main.MainActivity;

import lib.core.android.common.ads.banner.AdHelper;
import lib.core.android.common.app.feature.shared.base.BaseActivity;

public final class SplashActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing right after starting MainActivity keeps this screen from staying open behind
        // it.
        finish();
    }

    public final AdHelper adHelper;

    public SplashActivity() {
        adHelper = AdHelper.Companion.create(AdHelper.Companion.INSTANCE, this, null, false, 6);
    }

    @Override
    public AdHelper getAdHelper() {
        return adHelper;
    }
}
