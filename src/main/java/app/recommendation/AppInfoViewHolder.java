/*
 * Holds one row of the recommended-app list and fills it from an AppInfo. The constructor looks up
 * the five views once. bind then sets the name and description, shows the rating or a fallback
 * text, and has Picasso load the icon into the image view.
 */
package app.recommendation;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.squareup.picasso.PicassoProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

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
        // Each lookup is checked, so a layout missing any of these ids fails here with a
        // NullPointerException rather than later in bind.
        View findViewById = view.findViewById( R.id.image );
        Intrinsics.checkNotNullExpressionValue( findViewById, "findViewById(...)" );
        this.image = (ImageView) findViewById;
        View findViewById2 = view.findViewById( R.id.name );
        Intrinsics.checkNotNullExpressionValue( findViewById2, "findViewById(...)" );
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById( R.id.description );
        Intrinsics.checkNotNullExpressionValue( findViewById3, "findViewById(...)" );
        this.description = (TextView) findViewById3;
        View findViewById4 = view.findViewById( R.id.openButton );
        Intrinsics.checkNotNullExpressionValue( findViewById4, "findViewById(...)" );
        this.openButton = (Button) findViewById4;
        View findViewById5 = view.findViewById( R.id.rating );
        Intrinsics.checkNotNullExpressionValue( findViewById5, "findViewById(...)" );
        this.rating = (TextView) findViewById5;
    }

    @Override
    public final View[] getItemViews() {
        // Only openButton is returned, so whatever the list classes do with item views applies to
        // that button and not to the whole row.
        return new View[]{this.openButton};
    }

    @Override
    public final void bind(AppInfo obj) {
        AppInfo appInfo = (AppInfo) obj;
        Intrinsics.checkNotNullParameter( appInfo, "data" );
        TextView textView = this.description;
        textView.setText( appInfo.description );
        this.name.setText( appInfo.name );
        TextView textView2 = this.rating;

        Double d = appInfo.rating;

        String str;
        // A missing rating shows the R.string.mNew text; otherwise the Double's own string is
        // used, so 4.5 becomes "4.5" and 4.0 becomes "4.0".
        if (d == null) {
            View view = this.itemView;
            str = view.getContext().getString( R.string.mNew );
        } else {
            str = d.toString();
        }
        textView2.setText( str );

        // Lazily create the shared image loader instance
        Picasso instance = Picasso.get();

        String imageUrl = new StringBuilder().append( "https://" ).append( Uri.parse( appInfo.imageUrl ) ).toString();
        instance.getClass();
        RequestCreator requestCreator;
        if (imageUrl == null) {
            requestCreator = instance.load( (Uri) null );
        } else if (imageUrl.trim().length() == 0) {
            throw new IllegalArgumentException( "Path must not be empty." );
        } else {
            Uri uri = Uri.parse( imageUrl );
            requestCreator = instance.load( uri );
        }
        // The placeholder drawable fills the image view until the request finishes, and noFade
        // shows the loaded bitmap without a fade-in. The call to into starts the request.
        requestCreator.placeholder( R.drawable.ic_baseline_image_112 );
        requestCreator.noFade();
        requestCreator.into( this.image );
    }
}
