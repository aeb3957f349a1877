// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served here):
// fixed and adaptive banner sizes in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    private int maxHeight;

    public AdSize(int width, int height) {
        // No range check here; the SDK's constructor throws IllegalArgumentException for a
        // negative width or height other than its special constants.
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    /** An inline adaptive size (height 0) is served at most maxHeight dp high, scaled like a 320x50 banner. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dp = height;
        if (height == 0 && maxHeight > 0) {
            dp = Math.min(maxHeight, Math.max(50, Math.round(widthDp(context, width) / 320f * 50f)));
        } else if (height == AUTO_HEIGHT) {
            // AUTO_HEIGHT is fixed at 50 dp in this stub, whereas the SDK picks 32, 50 or 90 dp
            // from the screen's height.
            dp = 50;
        }
        return Math.round(dp * metrics.density);
    }

    /** Anchored adaptive (width in dp or FULL_WIDTH): 50 dp per 320 dp of width, at least 50 dp, at most 90 dp and 15% of the screen. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeight = screenHeightDp(context);
        if (widthDp(context, width) <= 0 || screenHeight <= 0) {
            return INVALID;
        }
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
        return new AdSize(width, Math.max(Math.min(Math.round(widthDp(context, width) / 320f * 50f), maxHeight), 50));
    }

    /** Inline adaptive: the height is chosen by the ad, up to the screen's height. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        int screenHeight = screenHeightDp(context);
        if (widthDp(context, width) <= 0 || screenHeight <= 0) {
            return INVALID;
        }
        AdSize size = new AdSize(width, 0);
        size.maxHeight = screenHeight;
        return size;
    }

    /** A width in dp; FULL_WIDTH is the screen's width. */
    private static int widthDp(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? Math.round(metrics.widthPixels / metrics.density) : width;
    }

    private static int screenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height
                && ((AdSize) other).maxHeight == maxHeight;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + maxHeight;
    }

    @Override
    public String toString() {
        return (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x" + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height));
    }
}
