/*
 * Defers lifecycle calls for a map view until its remote delegate exists. onCreate runs an action
 * at once if the delegate is set, or else queues it, keeps the saved Bundle and tries to create
 * the delegate through the wb.k_2 subclass fields. The lifecycleListener adapter's setDelegate
 * then replays the queue. pruneActions trims queued actions from the tail by level.
 */
package app.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bb.w_2;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.LinkedList;

import xb.p_2;
import xb.r_2;

/**
 * Logic delegate which is executed on a client library side. It manages
 * the lifecycle and delivers it to a remote counterpart.
 *
 * @param <T> remote delegate type used by a concrete map delegate implementation
 */
public abstract class MapLifecycleDelegate<T extends wb.j_2> {

    /**
     * Kind 0 adapter over this object; its setDelegate assigns delegate and flushes
     * pendingActions.
     */
    public final DelegateAdapter lifecycleListener = new DelegateAdapter(0, this);
    /**
     * Null until creation succeeds; onCreate uses this to choose between queueing and running.
     */
    public wb.j_2 delegate;
    /**
     * Created lazily by onCreate; holds LifecycleAction objects in call order.
     */
    public LinkedList pendingActions;
    /**
     * Merged saved state gathered while waiting; setDelegate clears it.
     */
    public Bundle savedState;

    /**
     * Adds a vertical layout to the MapView with the error text for the current availability code
     * and, when a resolution Intent exists, a button that launches it.
     */
    public static void showPlayServicesError(MapView mapView) {
        xa.e instance = xa.e.e;
        Context context = mapView.getContext();
        int isGooglePlayServicesAvailable = instance.d(context);
        String str = w_2.c(context, isGooglePlayServicesAvailable);
        String str2 = w_2.b(context, isGooglePlayServicesAvailable);
        LinearLayout linearLayout = new LinearLayout(mapView.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        mapView.addView(linearLayout);
        TextView textView = new TextView(mapView.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(str);
        linearLayout.addView(textView);
        Intent b = instance.b(isGooglePlayServicesAvailable, context, null);
        if (b != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(str2);
            linearLayout.addView(button);
            button.setOnClickListener(new IntentClickListener(context, b));
        }
    }

    /**
     * Pops from the end while the last level is at least level. Example: levels [1, 4, 5] with
     * level 4 removes 5, then 4, leaving [1]; level 6 removes nothing.
     */
    public final void pruneActions(int level) {
        while (!this.pendingActions.isEmpty() && ((LifecycleAction)this.pendingActions.getLast()).getLevel() >= level) {
            this.pendingActions.removeLast();
        }
    }

    /**
     * Ensures onCreate() is called on an underlying delegate.
     *
     * <p>If the delegate already exists, the action runs at once. Otherwise the action is
     * queued, the saved state is kept and the delegate is created; queued actions run
     * once the delegate is set.
     */
    public final void onCreate(Bundle savedInstanceState, LifecycleAction lifecycleAction) {

        if (delegate == null) {

            if (pendingActions == null) {
                pendingActions = new LinkedList<>();
            }
            pendingActions.add(lifecycleAction);

            if (savedInstanceState != null) {
                Bundle bundle = savedState;
                if (bundle == null) {
                    // The first Bundle is cloned, so keys the caller adds to its own Bundle
                    // afterwards do not appear in it; later Bundles are merged in, and equal keys
                    // are overwritten.
                    savedState = (Bundle) savedInstanceState.clone();
                } else {
                    bundle.putAll(savedInstanceState);
                }
            }

            // creating the map delegate
            DelegateAdapter listener = this.lifecycleListener;
            // Assumes the concrete subclass is wb.k_2; any other subclass throws
            // ClassCastException here.
            wb.k_2 helper = (wb.k_2) this;
            helper.g = listener;
            if (listener != null && helper.delegate == null) {
                try {
                    Context context = helper.f;
                    // Initialisation runs under a lock on the wb.c_2 class, so two creators cannot
                    // run it at once.
                    synchronized (wb.c_2.class) {
                        wb.c_2.a(context);
                    }
                    r_2 creator = p_2.a(helper.f);
                    Context helperContext = helper.f;
                    xb.c_2 mapViewDelegate = creator.f0(new WrappedObject<>(helperContext), helper.h);
                    // A null result leaves delegate unset and the actions stay queued.
                    if (mapViewDelegate != null) {
                        // setDelegate runs the queued actions before the callbacks below are
                        // registered.
                        helper.g.setDelegate(new wb.j_2(helper.e, mapViewDelegate));
                        // Callbacks gathered in helper.i before creation are registered remotely,
                        // then the list is cleared so none is registered twice.
                        for (wb.d_2 callback : (ArrayList<wb.d_2>) helper.i) {
                            wb.j_2 current = helper.delegate;
                            try {
                                current.b.C1(new wb.i_2(callback));
                            } catch (RemoteException e) {
                                throw new ab.g_2(e);
                            }
                        }
                        helper.i.clear();
                    }
                } catch (RemoteException e) {
                    throw new ab.g_2(e);
                } catch (xa.g_2 ignored) {
                    // play services are not available
                }
            }

        } else {
            lifecycleAction.run();
        }

    }

}
