package app.base;

import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity;

public final class InjectionListener implements n.b_2 {
    public final BaseActivity activity;

    public InjectionListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void a() {
        BaseActivity baseActivity = this.activity;
        // The flag makes injection run only once per activity instance, even if this callback
        // fires again.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((MainActivityInjector) baseActivity.g()).injectMainActivity((MainActivity) baseActivity);
        }
    }
}
