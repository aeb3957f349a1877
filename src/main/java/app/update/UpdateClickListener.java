package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import app.firebase.FirebaseManager;

import androidx.fragment.app.Fragment;

/**
 * Listener of UpdateAppFragment's button (type 0, target the fragment): opens the app's store
 * page. A target that doesn't match its type fails with ClassCastException on
 * click.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public UpdateClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 opens the store page of the app; no other type is used
        switch (this.type) {
            case 0:
                Fragment fragment = (UpdateAppFragment) this.target;
                int i = UpdateAppFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FirebaseManager.defaults.getClass();
                FirebaseManager.EventLogger.logEvent(FirebaseManager.EventType.CLICK, "UpdateAppClick");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                LifecycleManagerImpl manager = LifecycleManagerImpl.instance;
                // Without a LifecycleManagerImpl instance there is no package name for the store
                // link, so the click throws instead of opening a malformed URI.
                if (manager == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                intent.setData(Uri.parse("market://details?id=" + manager.appContext.getPackageName()));
                Context context = fragment.getActivity();
                // When s() returns null, the click is still logged but no activity starts.
                if (context != null) {
                    context.startActivity(intent);
                }
                break;
        }
    }
}
