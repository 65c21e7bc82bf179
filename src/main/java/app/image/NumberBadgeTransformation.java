/*
 * Glide bitmap transformation that draws a badge icon in the top-left corner of each image and
 * writes text near the badge's right edge. The badge width is scale times the source width, its
 * height follows the icon's aspect ratio, and the text uses a white, bold, centred paint.
 * updateDiskCacheKey, equals and hashCode all combine iconRes, scale and text, so Glide can tell
 * transformations apart for caching.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.text.AppUtils;
import app.util2.ContextUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 角标效果
 */
public class NumberBadgeTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Drawable resource id, decoded again on every transform call.
     */
    public int iconRes;
    /**
     * Must be set before use: updateDiskCacheKey(), transform() and hashCode() dereference it, while equals() tolerates
     * null.
     */
    public String text;
    /**
     * Share of the source width given to the badge; equals compares it truncated to hundredths, so
     * 0.6 and 0.605 count as equal.
     */
    public float scale = 0.6f;
    public Paint textPaint;
    /**
     * Zero means not yet computed; the value is set on the first hashCode() call and never reset,
     * so fields changed later do not affect it.
     */
    public int cachedHash;

    public NumberBadgeTransformation(int iconRes) {
        this.iconRes = iconRes;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(AppUtils.getDimenByValue(12.0F));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Twelve bytes: iconRes, scale and the text's hash, four bytes each.
        messageDigest.update(ByteBuffer.allocate(12)
                .putInt(iconRes)
                .putFloat(scale)
                .putInt(text.hashCode())
                .array());
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap originBitmap, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(ContextUtils.appContext.getResources(), iconRes);
        int srcWidth = originBitmap.getWidth();
        int srcHeight = originBitmap.getHeight();
        // The result matches the source size in RGB_565, a format with no alpha channel.
        Bitmap result = pool.get(srcWidth, srcHeight, Bitmap.Config.RGB_565);
        //角标图放在左上角，宽度按比例缩放
        double bitmapWidth = srcWidth * scale;
        // Keeps the icon's aspect ratio; e.g. a 200 px wide source with scale 0.6 gives a badge
        // 120 px wide, and a 40x20 icon then gives a height of 60 px.
        double bitmapHeight = bitmapWidth * bitmap.getHeight() / bitmap.getWidth();
        //以新的bitmap画布
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //原图绘制到新图上
        canvas.drawBitmap(originBitmap, 0, 0, paint);
        //画角标图
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, (int) bitmapWidth, (int) bitmapHeight);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, src, dst, paint);

        // 画数字
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Puts the text's vertical centre at 35% of the badge height; e.g. a badge 60 px high
        // centres the text at y = 21.
        float baseY = (float) (0.35 * bitmapHeight)
                + ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom;
        float textWidth = textPaint.measureText(text);
        // With centred alignment x is the text's centre, placed 1.1 text widths left of the
        // badge's right edge; e.g. badge width 120 and text width 20 put the centre at 98.
        canvas.drawText(text, (float) (bitmapWidth - textWidth * 1.1), baseY, textPaint);

        //返回新的bitmap图
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NumberBadgeTransformation) {
            NumberBadgeTransformation other = (NumberBadgeTransformation) obj;

            if (!TextUtils.equals(this.text, other.text)) {
                return false;
            }

            if (this.iconRes != other.iconRes) {
                return false;
            }

            // Scales are compared after truncation to hundredths, the same form hashCode uses, so
            // equal objects hash alike.
            return (int) (this.scale * 100) == (int) (other.scale * 100);
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            // Seeds a multiply-by-31 hash over iconRes, the truncated scale and the text's hash.
            int hash = -437342354;
            int hash1 = hash * 31 + this.iconRes;
            hash1 = hash1 * 31 + (int) (this.scale * 100);
            hash1 = hash1 * 31 + this.text.hashCode();
            this.cachedHash = hash1;
        }

        return this.cachedHash;
    }

}
