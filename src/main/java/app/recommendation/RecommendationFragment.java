/*
 * Shows a list of recommended apps passed in the fragment arguments and opens the one chosen.
 * onCreateView inflates the layout. onViewCreated then sets up the RecyclerView with dividers and
 * a vertical layout, fills an AppInfoAdapter from the appsInfo argument and installs a click
 * action. That action builds a view intent for the app's link, logs an analytics event through
 * FirebaseManager and then starts the intent.
 */
package app.recommendation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.firebase.FirebaseManager;
import app.ui.ext.ExtensionsKt;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import model.AppInfo;

import app.navigation.NavigationFragment;
import app.navigation.NavigationKey;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class RecommendationFragment extends NavigationFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final NavigationKey getNavigationKey() {
        // Identifies this screen to the navigation layer under the name RecommendationView.
        return new NavigationKey.NavigationRequest( "RecommendationView", null, null, 6 );
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter( layoutInflater, "inflater" );
        return layoutInflater.inflate( R.layout.recommendation_fragment, viewGroup, false );
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter( view, "view" );
        super.onViewCreated( view, bundle );

        AppInfoAdapter appInfoAdapter = new AppInfoAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById( R.id.recyclerView );
        // Tells the RecyclerView its size may change with the adapter's contents.
        recyclerView.setHasFixedSize( false );

        Context context = recyclerView.getContext();
        DividerItemDecoration decoration = new DividerItemDecoration( context, DividerItemDecoration.VERTICAL );
        recyclerView.addItemDecoration( decoration );

        recyclerView.getContext();
        recyclerView.setLayoutManager( new LinearLayoutManager( context, RecyclerView.VERTICAL, false ) );
        recyclerView.setAdapter( appInfoAdapter );

        // requireArguments throws if the fragment has no arguments. An appsInfo value that is
        // missing or is not a List becomes null and ends in the IllegalArgumentException below.
        Object appsInfo = requireArguments().get( "appsInfo" );
        if (!(appsInfo instanceof List)) {
            appsInfo = null;
        }

        List list = (List) appsInfo;
        if (list != null) {
            // The list is passed without checking its elements, so each must be an AppInfo;
            // otherwise the cast in AppInfoViewHolder.bind fails with a ClassCastException.
            appInfoAdapter.setItems( list );

            class OpenAppAction extends Lambda<Unit> implements Function2<View, AppInfo, Unit> {
                public OpenAppAction() {
                    // Arity 2 matches Function2: the clicked view, which is ignored, and the row's
                    // AppInfo.
                    super( 2 );
                }

                @Override
                public final Unit invoke(View clickedView, AppInfo item) {
                    View view = (View) clickedView;
                    AppInfo appInfo = (AppInfo) item;

                    Intrinsics.checkNotNullParameter( view, "<anonymous parameter 0>" );
                    Intrinsics.checkNotNullParameter( appInfo, "appInfo" );

                    int i = RecommendationFragment.DEFAULT_INDEX;

                    String appLink = appInfo.appLink;
                    if (appLink == null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append( "market://details?id=" );
                        sb.append( appInfo.packageName );
                        appLink = sb.toString();

                    }
                    Intent intent = new Intent();
                    intent.setAction( "android.intent.action.VIEW" );
                    Uri uri = Uri.parse( appLink );
                    intent.setData( uri );

                    Intrinsics.checkNotNullParameter( appLink, "appLink" );
                    FirebaseManager.defaults.getClass();
                    // The event is sent before the intent is launched, so a launch that fails does
                    // not stop it from being logged.
                    FirebaseManager.DefaultHolder.manager.logEvent( "OpenRecommendedApp", MapsKt.mapOf( new Pair<>( "AppLink", appLink ) ) );

                    ExtensionsKt.startIntentFromFragment( RecommendationFragment.this, intent );
                    return Unit.INSTANCE;
                }
            }

            // Replaces any earlier listener on the adapter. It is set only when the argument list
            // is present.
            appInfoAdapter.itemClickListener = new OpenAppAction();

        } else {
            String validationError = "Bundle.getValue(appsInfo) returned null".toString();
            throw new IllegalArgumentException( validationError );
        }
    }
}
