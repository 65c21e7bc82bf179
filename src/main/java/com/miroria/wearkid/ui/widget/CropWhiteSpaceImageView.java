/*
 * Crops every bitmap given to setImageBitmap to the smallest rectangle that holds all pixels which
 * are neither fully transparent nor opaque pure white.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for QR codes: the white (or transparent) margin around a bitmap is cut off before it
 * is shown, so the code fills the view.
 */
public class CropWhiteSpaceImageView extends AppCompatImageView {

    public CropWhiteSpaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(cropWhiteSpace(bm));
    }

    public static Bitmap cropWhiteSpace(Bitmap bm) {
        if (bm == null || bm.getWidth() == 0 || bm.getHeight() == 0) {
            // A null or empty bitmap passes through unchanged.
            return bm;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        int[] pixels = new int[w * h];
        bm.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                // Only exact opaque white counts as margin; near-white or half-transparent white
                // pixels count as content.
                if (Color.alpha(p) != 0 && p != Color.WHITE) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // All white: nothing to crop.
        if (right < left || bottom < top || (left == 0 && top == 0 && right == w - 1 && bottom == h - 1)) {
            // Returned as is when no content pixel was found (right is still -1) or content
            // already touches all four edges, so no copy is made.
            return bm;
        }
        // Example: a 10x10 bitmap with content from x 2 to 7 and y 3 to 6 yields a 6x4 bitmap
        // taken from (2, 3).
        return Bitmap.createBitmap(bm, left, top, right - left + 1, bottom - top + 1);
    }
}
