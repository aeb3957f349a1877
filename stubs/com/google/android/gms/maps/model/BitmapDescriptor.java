// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps), kept off the class path.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An image for a marker icon. */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
