/*
 * Injects the activity's members the first time its context becomes available. The injected flag
 * stops any repeat, and the generated component is cast to MainActivityInjector, so the activity
 * must be a MainActivity.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity;

public final class InjectionListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public InjectionListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity baseActivity = this.activity;
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((MainActivityInjector) baseActivity.generatedComponent()).injectMainActivity((MainActivity) baseActivity);
        }
    }
}
