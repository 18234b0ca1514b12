/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor: a marker
 * icon, either a bitmap or a plain pin of a hue.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class BitmapDescriptor {

    private static final int PIN_SIZE_DP = 24;

    private final Bitmap mBitmap;
    private final float mHue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        mBitmap = bitmap;
        mHue = hue;
    }

    /**
     * The bitmap, or a round pin filled with the hue at full saturation and brightness.
     */
    Drawable toDrawable(Context context) {
        if (mBitmap != null) {
            return new BitmapDrawable(context.getResources(), mBitmap);
        }
        int size = Math.round(PIN_SIZE_DP * context.getResources().getDisplayMetrics().density);
        GradientDrawable pin = new GradientDrawable();
        pin.setShape(GradientDrawable.OVAL);
        pin.setColor(Color.HSVToColor(new float[]{mHue, 1f, 1f}));
        pin.setSize(size, size);
        return pin;
    }
}
