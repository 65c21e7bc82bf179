/*
 * Supplies drawables for images met while Html.fromHtml parses rule text. A source is looked up
 * first in the loader's shared bitmap map, keyed by extractFileName. It is then looked up in a
 * rich_images folder under cacheDir, and last over the network. A network image wider than the
 * screen minus width is scaled down, then stored in both the map and the folder so later lookups
 * stop sooner.
 */
package app.rule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.DeviceModelProvider;

import app.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RichImageGetter implements Html.ImageGetter {

    public final String cacheDir;
    public final RichTextLoader richTextLoader;
    public final int width;

    public RichImageGetter(RichTextLoader richTextLoader, int width, String cacheDir) {
        this.richTextLoader = richTextLoader;
        this.width = width;
        this.cacheDir = cacheDir;
    }

    @Override
    public Drawable getDrawable(String source) {
        Logger2.debug("RuleHelper", "source = " + source);
        Bitmap bitmap = richTextLoader.bitmapCache.get(richTextLoader.extractFileName(source));
        // clearCache recycles bitmaps, so a recycled entry is treated as a miss and the image is
        // loaded again.
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = null;
        }
        if (bitmap != null) {
            Logger2.debug("RuleHelper",
                    "bitmap from memory, name = " + richTextLoader.extractFileName(source)
            );
            return CommonUtils.bitmapToDrawable(bitmap, width);
        }

        // look for the image in the rich_images folder of the cache dir
        String imageDir = cacheDir + "/" + "rich_images";
        String imageName = richTextLoader.extractFileName(source);
        // With an empty file name the disk lookup is skipped and only the network step is tried.
        if (!TextUtils.isEmpty(imageDir) && !TextUtils.isEmpty(imageName)) {
            if (new File(imageDir).exists()) {
                String imagePath = imageDir + "/" + imageName;
                if (new File(imagePath).exists()) {
                    // Files here hold the already scaled network bitmap, so a disk hit is used
                    // without rescaling.
                    bitmap = BitmapFactory.decodeFile(imagePath);
                }
            }
        } else {
            Logger2.debug("BitmapUtils", "getBitmapFromCache imageCacheDir or imageFileName is empty");
        }
        if (bitmap != null) {
            String fileName = richTextLoader.extractFileName(source);
            // Only an absent key is filled, so an entry put earlier for the same name is kept.
            if (richTextLoader.bitmapCache.get(fileName) == null) {
                richTextLoader.bitmapCache.put(fileName, bitmap);
            }
            Logger2.debug("RuleHelper",
                    "bitmap from cache, name = " + richTextLoader.extractFileName(source)
            );
            return CommonUtils.bitmapToDrawable(bitmap, width);
        }

        // The fetch runs on the calling thread, the one parsing HTML in loadRichText's map step.
        bitmap = AppUtils.getBitmapFromNetwork(source);
        if (bitmap != null) {
            Logger2.debug("RuleHelper",
                    "bitmap from network, name = " + richTextLoader.extractFileName(source)
            );
            int offset = width;
            // width acts as an offset. On a 1080-pixel screen with width 40 the limit is 1040, so
            // a 1300 by 800 image gets scale 0.8 and becomes 1040 by 640.
            int maxWidth = DeviceModelProvider.getScreenWidth(ContextUtils.appContext) - offset;
            int oldWidth = bitmap.getWidth();
            if (oldWidth > maxWidth) {
                float scaleWidth = (float) maxWidth * 1.0F / (float) bitmap.getWidth();
                // This ratio reduces to scaleWidth, so both axes share one factor and the aspect
                // ratio holds.
                float scaleHeight = (float) bitmap.getHeight() * scaleWidth / (float) bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
                );
                bitmap = resizeBitmap;
            }

            String fileName = richTextLoader.extractFileName(source);
            if (richTextLoader.bitmapCache.get(fileName) == null) {
                richTextLoader.bitmapCache.put(fileName, bitmap);
            }

            // store the image in the rich_images folder of the cache dir
            String saveDir = cacheDir + "/" + "rich_images";
            String saveName = richTextLoader.extractFileName(source);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Written as PNG under the extensionless name, and only when no file of that name
            // exists yet.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            byte[] bytes = stream.toByteArray();
            if (bytes != null && bytes.length > 0) {
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String savePath = saveDir + "/" + saveName;
                Logger2.debug("BitmapUtils", "save image path = " + savePath);
                if (!new File(savePath).exists()) {
                    try (FileOutputStream out = new FileOutputStream(savePath)) {
                        out.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return CommonUtils.bitmapToDrawable(bitmap, width);
        }
        // No source produced a bitmap, so no drawable is given for this image.
        return null;
    }
}
