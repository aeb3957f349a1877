package app.recommendation;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.squareup.picasso.PicassoProvider;

import hg.h_2;
import hg.m_2;
import hg.q_2;
import hg.r_2;
import hg.t_2;
import hg.v_2;
import hg.y_2;

import ih.i_2;

import model.AppInfo;

import ui.list.ItemViewHolder;

public final class AppInfoViewHolder extends ItemViewHolder<AppInfo> {
    public final ImageView image;
    public final TextView name;
    public final TextView description;
    public final Button openButton;
    public final TextView rating;

    public AppInfoViewHolder(View view) {
        super( view );
        View findViewById = view.findViewById( R.id.image );
        i_2.e( findViewById, "findViewById(...)" );
        this.image = (ImageView) findViewById;
        View findViewById2 = view.findViewById( R.id.name );
        i_2.e( findViewById2, "findViewById(...)" );
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById( R.id.description );
        i_2.e( findViewById3, "findViewById(...)" );
        this.description = (TextView) findViewById3;
        View findViewById4 = view.findViewById( R.id.openButton );
        i_2.e( findViewById4, "findViewById(...)" );
        this.openButton = (Button) findViewById4;
        View findViewById5 = view.findViewById( R.id.rating );
        i_2.e( findViewById5, "findViewById(...)" );
        this.rating = (TextView) findViewById5;
    }

    @Override
    public final View[] getItemViews() {
        // Only the open button is returned, not the image, name, description or rating views.
        return new View[]{this.openButton};
    }

    @Override
    public final void bind(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        i_2.f( appInfo, "data" );
        TextView textView = this.description;
        textView.setText( appInfo.description );
        this.name.setText( appInfo.name );
        TextView textView2 = this.rating;

        Double d = appInfo.rating;

        String str;
        // A missing rating shows the localized mNew text instead of a number; otherwise
        // Double.toString is used, e.g. 4.5 shows "4.5".
        if (d == null) {
            View view = this.a;
            str = view.getContext().getString( R.string.mNew );
        } else {
            str = d.toString();
        }
        textView2.setText( str );

        // Lazily create the shared image loader instance
        if (r_2.n == null) {
            // Class-level lock plus a second null check, so concurrent binds build a single
            // instance.
            synchronized (r_2.class) {
                if (r_2.n == null) {
                    Context providerContext = PicassoProvider.v;
                    // PicassoProvider.v must be set before the first bind; otherwise every bind
                    // throws here until it is.
                    if (providerContext == null) {
                        throw new IllegalStateException( "context == null" );
                    }
                    Context applicationContext = providerContext.getApplicationContext();
                    q_2 downloader = new q_2( applicationContext );
                    m_2 cache = new m_2( applicationContext );
                    t_2 executor = new t_2();
                    r_2.d_2 transformer = r_2.d_2.a;
                    y_2 stats = new y_2( cache );
                    h_2 dispatcher = new h_2( applicationContext, executor, r_2.m, downloader, cache, stats );
                    r_2.n = new r_2( applicationContext, dispatcher, cache, transformer, stats );
                }
            }
        }
        r_2 instance = r_2.n;

        String imageUrl = new StringBuilder().append( "https://" ).append( Uri.parse( appInfo.imageUrl ) ).toString();
        instance.getClass();
        v_2 requestCreator;
        if (imageUrl == null) {
            requestCreator = new v_2( instance, null );
        } else if (imageUrl.trim().length() == 0) {
            throw new IllegalArgumentException( "Path must not be empty." );
        } else {
            Uri uri = Uri.parse( imageUrl );
            requestCreator = new v_2( instance, uri );
        }
        requestCreator.d = R.drawable.ic_baseline_image_112;
        requestCreator.c = true;
        requestCreator.a( this.image );
    }
}
