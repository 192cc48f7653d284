package com.bravalia.feature.health;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's bitmap with one rule of the phone's: a whole, unchanged copy of a bitmap that can
 * still be drawn on is a new bitmap. Robolectric hands back the same one, so a picture copied from
 * a view's drawing cache (blankj's view2Bitmap) is recycled with that cache, and nothing is saved.
 */
@Implements(Bitmap.class)
public class PhoneBitmap extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
        if (source.isMutable() && x == 0 && y == 0 && width == source.getWidth() && height == source.getHeight()
                && (m == null || m.isIdentity())) {
            return source.copy(source.getConfig(), false);
        }
        return ShadowLegacyBitmap.createBitmap(source, x, y, width, height, m, filter);
    }
}
