/*
 * Download step for a skin package. It fetches the bytes at the captured source path and writes
 * them to the given cache file path, then returns that path.
 */
package app.skin.dialog;

import app.http.client.HttpClients;
import app.text.AppUtils;
import app.util2.FileUtils;
import io.reactivex.functions.Function;

/**
 * 将皮肤文件写入缓存
 **/

public class SkinFileWriter implements Function<String, String> {

    public final String path;

    public SkinFileWriter(SkinRepository h, String p) {
        path = p;
    }

    @Override
    public String apply(String filePath) {
        byte[] bytes = HttpClients.fetchBytes(path);
        if (FileUtils.writeBytes(bytes, filePath)) {
            return filePath;
        }

        // A failed write throws, and RxJava turns that into an error signal that carries the
        // target path.
        throw new RuntimeException(AppUtils.concat(
                "skin file write to cache failure, file path = ", filePath));
    }
}
