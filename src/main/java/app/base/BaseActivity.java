package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import m.j_2;

public abstract class BaseActivity extends r.h_2 implements rg.b_2 {
    public final Object lock = new Object();
    public volatile og.a_2 componentManager;
    public og.g_2 retainedHolder;
    public boolean injected = false;

    public BaseActivity() {

        p(new InjectionListener(this));
    }

    @Override
    public final Object g() {
        // Double-checked locking: componentManager is volatile so other threads see it fully
        // built, and the lock is taken only while it is still null.
        if (this.componentManager == null)
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new og.a_2(this);
                }
            }
        return this.componentManager.g();
    }

    @Override
    public final ViewModelProvider.Factory k() {
        ViewModelProvider.Factory delegateFactory = super.k();
        ng.a_2.a_3 activityEntryPoint = (ng.a_2.a_3) de.b_2.s(ng.a_2.a_3.class, this);
        ng.a_2.c_2 component = activityEntryPoint.a();
        Set<String> keys = component.a;
        Object defaultKey = ng.b_2.d;
        return new ng.b_2(keys, delegateFactory, component.b);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retained state is set up only when the application implements rg.b_2; otherwise
        // retainedHolder stays null, which onDestroy allows.
        if (getApplication() instanceof rg.b_2) {
            if (this.componentManager == null)
                synchronized (this.lock) {
                    if (this.componentManager == null) {
                        this.componentManager = new og.a_2(this);
                    }
                }
            og.c_2 retainedManager = this.componentManager.y;
            j_2 componentActivity = retainedManager.v;
            j_2 componentActivity2 = retainedManager.w;

            // The holder is obtained through a ViewModelProvider, so it outlives configuration
            // changes; field a is filled only while it is null.
            this.retainedHolder = new ViewModelProvider( componentActivity, new og.b_2( componentActivity2 ) ).get( og.c_2.b_2.class ).z;

            og.g_2 holder = this.retainedHolder;
            if (holder.a == null)
                holder.a = l();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        og.g_2 holder = this.retainedHolder;
        // Clearing a here means the next onCreate that gets this holder fills it again through
        // l().
        if (holder != null)
            holder.a = null;
    }
}
