/*
 * Parses rule HTML into styled text inside a Single, resolving embedded images through
 * RichImageGetter. RichImageGetter reads and fills the shared bitmapCache, which lives as long as
 * the loader. clearCache is the only place in this class where its bitmaps are freed.
 */
package app.rule;

import android.graphics.Bitmap;
import android.text.Html;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.transform.IoMainTransformer;
import app.text2.TextHelper;

import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * 富文本HTML解析
 *
 */
public class RichTextLoader {

    public final Map<String, Bitmap> bitmapCache;

    public RichTextLoader() {
        bitmapCache = new ConcurrentHashMap<>();
    }

    /**
     * File name of an image url, without folder and extension.
     */
    public final String extractFileName(String url) {
        // ".../img/star.png" gives "star"; without a dot after the last slash, the whole last
        // segment is used.
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".");
        return url.substring(start, end < start ? url.length() : end);
    }

    /**
     * Images are resolved during fromHtml inside map, so the image lookups and fetches run
     * wherever that step runs. cacheDir is the parent of the rich_images folder, and width is the
     * screen-width offset for scaling.
     */
    public Single<CharSequence> loadRichText(String text, final String cacheDir, final int width) {
        return Single.just(text)
                .map(new Function<String, CharSequence>() {
                    @Override
                    public CharSequence apply(String string) {
                        return TextHelper.trimTrailingNewlines(
                                Html.fromHtml(string, new RichImageGetter(RichTextLoader.this, width, cacheDir), null)
                        );
                    }
                })
                .compose(new IoMainTransformer<CharSequence>());
    }

    public void clearCache() {
        // Recycling frees each bitmap's pixels, so clear only when no text built from this cache
        // is still shown.
        for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap entryValue = entry.getValue();
            if (entryValue != null && !entryValue.isRecycled()) {
                entryValue.recycle();
            }
        }
        bitmapCache.clear();
    }
}
