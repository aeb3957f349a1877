/*
 * Shared stateless factory for an invisible placeholder marker: each invoke creates a new 1 by 1
 * ARGB_8888 bitmap, whose pixels start fully transparent, and wraps it in a map BitmapDescriptor.
 */
package app.map2;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class PlaceholderBitmap extends Lambda<BitmapDescriptor> implements Function0<BitmapDescriptor> {
    public static final PlaceholderBitmap INSTANCE;

    static {
        INSTANCE = new PlaceholderBitmap();
    }

    public PlaceholderBitmap() {
        super(0);
    }

    @Override
    public final BitmapDescriptor invoke() {
        final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
