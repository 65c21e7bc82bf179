/*
 * Shows its image with a strip of height clipTop cut from the top. Each of the four image setters
 * first lets the superclass store the image, then rasterises the current drawable into an
 * offscreen RGB_565 bitmap and invalidates. onDraw never calls the superclass, so only that cached
 * bitmap, shifted up by clipTop, reaches the screen.
 */
package com.miroria.wearkid.ui.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;

public class LibraryClipTopImageView extends AppCompatImageView {

    public static final int DEFAULT_CLIP_HEIGHT = AppUtils.getDimenByValue(20.0f);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Matrix matrix = new Matrix();

    public final float clipTop;

    public Bitmap clippedBitmap;

    public LibraryClipTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LibraryClipTopImageView);
        // Reads index 0 of the styleable array in pixels, falling back to DEFAULT_CLIP_HEIGHT when
        // the attribute is absent.
        clipTop = typedArray.getDimension(0, DEFAULT_CLIP_HEIGHT);
        typedArray.recycle();
    }

    /**
     * The bitmap is always screen-wide. Its height is the intrinsic height for a BitmapDrawable
     * and the screen height otherwise, and the drawable is stretched to fill it. On a 1080 by 1920
     * screen, a 600 by 800 bitmap drawable gives a 1080 by 800 bitmap, and any other drawable
     * gives 1080 by 1920.
     */
    public final void createClippedBitmap() {
        Bitmap bitmap = null;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            bitmap = null;
        } else {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int width = screenWidth;
            int height = drawable instanceof BitmapDrawable ? drawable.getIntrinsicHeight() : screenHeight;
            try {
                // RGB_565 stores no alpha channel. If creation or drawing throws an Exception, the
                // result is null and onDraw draws nothing.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (Exception e) {
                bitmap = null;
                e.printStackTrace();
            }
        }
        clippedBitmap = bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (clippedBitmap != null) {
            // shift the bitmap up by clipTop and cut off its top part
            matrix.reset();
            canvas.save();
            matrix.postTranslate(0, -clipTop);
            canvas.concat(matrix);
            // The clip is set after the matrix, so it is in bitmap coordinates: rows from clipTop
            // to the bottom survive and land at view y 0. With clipTop 20 and a bitmap 800 tall,
            // rows 20 to 800 show at 0 to 780.
            canvas.clipRect(0, clipTop, clippedBitmap.getWidth(), clippedBitmap.getHeight());
            canvas.drawBitmap(clippedBitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The superclass call comes first so that getDrawable already returns the new image when
        // the bitmap is rebuilt; the other setters follow the same order.
        super.setImageBitmap(bm);
        createClippedBitmap();
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        createClippedBitmap();
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        createClippedBitmap();
        invalidate();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        createClippedBitmap();
        invalidate();
    }
}
