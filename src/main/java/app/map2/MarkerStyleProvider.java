/*
 * Supplies the marker images and line colours for the map, each built on first use and then
 * cached. The start and end markers come from drawable resources turned into bitmaps by
 * loadBitmap. The placeholder comes from the shared PlaceholderBitmap factory. The two colours
 * come from platform colour resources resolved through the stored context, and the line colour is
 * the success colour.
 */
package app.map2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quanoria.android.apps.gps.tape.measure.R;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class MarkerStyleProvider implements MarkerStyles {

    /**
     * Read by loadBitmap and by both colour factories; since these run only on first access, the
     * context must still be usable then.
     */
    public final Context context;
    /**
     * kotlin lazy with no mode is synchronized, so each value is computed at most once, even
     * across threads, and then reused.
     */
    public final Lazy<BitmapDescriptor> endMarker = LazyKt.lazy(new EndMarkerFactory());
    public final Lazy<Integer> errorColor = LazyKt.lazy(new ErrorColorFactory());
    /**
     * The factory is a shared singleton, but this provider still caches its own descriptor.
     */
    public final Lazy<BitmapDescriptor> placeholder = LazyKt.lazy(PlaceholderBitmap.INSTANCE);
    public final Lazy<BitmapDescriptor> startMarker = LazyKt.lazy(new StartMarkerFactory());
    public final Lazy<Integer> successColor = LazyKt.lazy(new SuccessColorFactory());

    public MarkerStyleProvider(final Context context) {
        this.context = context;
    }

    /**
     * Returns the drawable at its intrinsic size as a Bitmap, or throws IllegalArgumentException
     * when the resource id gives no drawable.
     */
    public static final Bitmap loadBitmap(final MarkerStyleProvider markerStyleProvider, final int n) {
        final Context context = markerStyleProvider.context;
        final Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, n);
        Bitmap bitmap;
        if (drawable != null) {
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            if (drawable instanceof BitmapDrawable) {
                if (((BitmapDrawable)drawable).getBitmap() == null) {
                    throw new IllegalArgumentException("bitmap is null");
                }
                // A bitmap whose pixel size differs from the intrinsic size is rescaled with
                // filtering, for example a 96 by 96 bitmap in a drawable reporting 48 by 48. A
                // matching one is returned as is, without a copy.
                if (intrinsicWidth != ((BitmapDrawable)drawable).getBitmap().getWidth() || intrinsicHeight != ((BitmapDrawable)drawable).getBitmap().getHeight()) {
                    bitmap = Bitmap.createScaledBitmap(((BitmapDrawable)drawable).getBitmap(), intrinsicWidth, intrinsicHeight, true);
                }
                else {
                    bitmap = ((BitmapDrawable)drawable).getBitmap();
                }
            }
            else {
                // Other drawables, such as vectors, are drawn onto a new ARGB_8888 bitmap; the old
                // bounds are saved so they can be put back after drawing.
                final Rect bounds = drawable.getBounds();
                final int left = bounds.left;
                final int top = bounds.top;
                final int right = bounds.right;
                final int bottom = bounds.bottom;
                // A drawable with no intrinsic size reports -1, which makes createBitmap throw
                // IllegalArgumentException.
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(new Canvas(bitmap));
                // Restores the bounds the drawable had before this call.
                drawable.setBounds(left, top, right, bottom);
            }
        }
        else {
            bitmap = null;
        }
        if (bitmap != null) {
            return bitmap;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final BitmapDescriptor getEndMarker() {
        return this.endMarker.getValue();
    }

    @Override
    public final int getErrorColor() {
        // Unboxes the cached Integer; the first call resolves the colour.
        return ((Number)this.errorColor.getValue()).intValue();
    }

    @Override
    public final BitmapDescriptor getPlaceholderMarker() {
        return this.placeholder.getValue();
    }

    @Override
    public final BitmapDescriptor getStartMarker() {
        return this.startMarker.getValue();
    }

    /** The segment lines take the success colour; the selected one turns to the error colour. */
    @Override
    public final int getLineColor() {
        return getSuccessColor();
    }

    @Override
    public final int getSuccessColor() {
        return ((Number)this.successColor.getValue()).intValue();
    }

    /**
     * Loads the start icon on the first getStartMarker call.
     */
    public final class StartMarkerFactory extends Lambda<BitmapDescriptor> implements Function0<BitmapDescriptor> {

        public StartMarkerFactory() {
            super(0);
        }

        @Override
        public final BitmapDescriptor invoke() {
            return BitmapDescriptorFactory.fromBitmap(MarkerStyleProvider.loadBitmap(MarkerStyleProvider.this, R.drawable.ic_map_point_start));
        }
    }

    public final class EndMarkerFactory extends Lambda<BitmapDescriptor> implements Function0<BitmapDescriptor> {

        public EndMarkerFactory() {
            super(0);
        }

        @Override
        public final BitmapDescriptor invoke() {
            return BitmapDescriptorFactory.fromBitmap(MarkerStyleProvider.loadBitmap(MarkerStyleProvider.this, R.drawable.ic_map_point_end));
        }
    }

    public final class SuccessColorFactory extends Lambda<Integer> implements Function0<Integer> {

        public SuccessColorFactory() {
            super(0);
        }

        /**
         * Resolved through the stored context with ContextCompat on the first getSuccessColor or
         * getLineColor call.
         */
        @Override
        public final Integer invoke() {
            return androidx.core.content.ContextCompat.getColor(MarkerStyleProvider.this.context, android.R.color.holo_green_light);
        }
    }

    public final class ErrorColorFactory extends Lambda<Integer> implements Function0<Integer> {

        public ErrorColorFactory() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            return androidx.core.content.ContextCompat.getColor(MarkerStyleProvider.this.context, android.R.color.holo_red_light);
        }
    }
}
