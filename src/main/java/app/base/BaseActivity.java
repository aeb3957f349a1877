package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public final Object lock = new Object();
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder retainedHolder;
    public boolean injected = false;

    public BaseActivity() {

        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        generatedComponent();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile so other threads see it fully
        // built, and the lock is taken only while it is still null.
        if (this.componentManager == null)
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, delegateFactory);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retained state is set up only when the application is a component manager; otherwise
        // retainedHolder stays null, which onDestroy allows.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            if (this.componentManager == null)
                synchronized (this.lock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager(this);
                    }
                }
            // The holder is obtained through a ViewModelProvider, so it outlives configuration
            // changes; its extras are filled only while it has none.
            this.retainedHolder = this.componentManager.getSavedStateHandleHolder();

            SavedStateHandleHolder holder = this.retainedHolder;
            if (holder.isInvalid())
                holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.retainedHolder;
        // Clearing it here means the next onCreate that gets this holder fills it again.
        if (holder != null)
            holder.clear();
    }
}
