/*
 * Shows the shared settings screen. onCreate inflates the layout, installs the toolbar as the
 * action bar and places a new SettingsFragment in the fragment container. The constructor builds a
 * banner ad helper targeting the ad container, and the overridden getters hand that helper and an
 * enabled flag to BaseActivity.
 */
package com.quanoria.android.apps.gps.tape.measure.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.HashMap;

import lib.core.android.common.ads.banner.AdHelper;
import lib.core.android.common.app.feature.shared.base.BaseActivity;
import lib.core.android.common.app.feature.shared.settings.SettingsFragment;

public final class SettingsActivity extends BaseActivity {

    // Views already looked up, keyed by view id
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);
        // Created lazily and then reused, so repeated lookups of the same id skip findViewById.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = (View) viewCache.get(R.id.toolbar);
        if (cachedView == null) {
            cachedView = findViewById(R.id.toolbar);
            viewCache.put(R.id.toolbar, cachedView);
        }
        setSupportActionBar((Toolbar) cachedView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing rather than adding means a recreated activity shows one fresh fragment in the
        // container, not a stacked copy.
        fragmentTransaction.replace(R.id.fragmentContainer, new SettingsFragment());
        fragmentTransaction.commit();
    }

    public final AdHelper adHelper;

    public final boolean adsEnabled = true;

    public SettingsActivity() {
        // Built in the constructor, so getAdHelper never returns null, even when BaseActivity
        // calls it before onCreate runs.
        adHelper = AdHelper.Companion.create(AdHelper.Companion.INSTANCE, this, R.id.adContainer, false, 4);
    }

    @Override
    public AdHelper getAdHelper() {
        return adHelper;
    }

    @Override
    public boolean isAdsEnabled() {
        return adsEnabled;
    }
}
