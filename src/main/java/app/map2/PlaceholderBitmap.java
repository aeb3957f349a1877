package app.map2;

import android.graphics.Bitmap;

import ih.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import yb.b_2;

public final class PlaceholderBitmap extends Lambda implements Function0 {
    public static final PlaceholderBitmap INSTANCE;

    static {
        INSTANCE = new PlaceholderBitmap();
    }

    public PlaceholderBitmap() {
        super(0);
    }

    @Override
    public final b_2 invoke() {
        // New ARGB_8888 bitmaps start fully transparent, so this 1x1 placeholder draws nothing
        // visible.
        final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        return h_2.r(bitmap);
    }
}
