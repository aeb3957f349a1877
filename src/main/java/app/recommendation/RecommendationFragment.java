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
import androidx.recyclerview.widget.m_2;

import app.firebase.FirebaseManager;
import app.ui.ext.ExtensionsKt;

import com.quanoria.android.apps.gps.tape.measure.R;

import hh.p_2;

import ih.i_2;
import ih.j_2;

import java.util.List;

import model.AppInfo;

import app.navigation.NavigationFragment;
import app.navigation.NavigationKey;

import ug.a0_2;
import ug.l_2;

import vg.c0_2;

public final class RecommendationFragment extends NavigationFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final NavigationKey getNavigationKey() {
        return new NavigationKey.NavigationRequest( "RecommendationView", null, null, 6 );
    }

    @Override
    public final View N(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f( layoutInflater, "inflater" );
        return layoutInflater.inflate( R.layout.recommendation_fragment, viewGroup, false );
    }

    @Override
    public final void Z(View view, Bundle bundle) {
        i_2.f( view, "view" );
        super.Z( view, bundle );

        AppInfoAdapter appInfoAdapter = new AppInfoAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById( R.id.recyclerView );
        recyclerView.setHasFixedSize( false );

        Context context = recyclerView.getContext();
        m_2 decoration = new m_2( context );
        recyclerView.i( decoration );

        recyclerView.getContext();
        // The argument 1 selects vertical orientation, so recommendations are listed top to
        // bottom.
        recyclerView.setLayoutManager( new LinearLayoutManager( 1 ) );
        recyclerView.setAdapter( appInfoAdapter );

        // The value under "appsInfo" must be a List; any other type is treated as absent, and
        // absence throws IllegalArgumentException below.
        Object appsInfo = f0().get( "appsInfo" );
        if (!(appsInfo instanceof List)) {
            appsInfo = null;
        }

        List list = (List) appsInfo;
        if (list != null) {
            appInfoAdapter.setItems( list );

            class OpenAppAction extends j_2 implements p_2 {
                public OpenAppAction() {
                    super( 2 );
                }

                @Override
                public final Object k(Object clickedView, Object item) {
                    View view = (View) clickedView;
                    AppInfo appInfo = (AppInfo) item;

                    i_2.f( view, "<anonymous parameter 0>" );
                    i_2.f( appInfo, "appInfo" );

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

                    i_2.f( appLink, "appLink" );
                    // The event records the final link, including the fallback, and is logged
                    // before the intent is started.
                    FirebaseManager.defaultValue.getClass();
                    FirebaseManager.DefaultHolder.manager.logEvent( "OpenRecommendedApp", c0_2.R( new l_2<>( "AppLink", appLink ) ) );

                    ExtensionsKt.startIntentFromFragment( RecommendationFragment.this, intent );
                    return a0_2.a;
                }
            }

            // The click action is set only after the items, and only when the list is present.
            appInfoAdapter.itemClickListener = new OpenAppAction();

        } else {
            String validationError = "Bundle.getValue(appsInfo) returned null".toString();
            throw new IllegalArgumentException( validationError );
        }
    }
}
