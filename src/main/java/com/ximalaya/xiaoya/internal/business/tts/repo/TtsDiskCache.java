/*
 * Wraps one DiskCache kept under the app's external files directory and opens it lazily whenever
 * the instance is fetched. While no cache could be opened, get returns null and put does nothing,
 * so callers see a miss instead of an error.
 */
package com.ximalaya.xiaoya.internal.business.tts.repo;

import com.ximalaya.xiaoya.internal.core.cache.DiskCache;
import com.ximalaya.xiaoya.internal.core.util.GlobalContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TtsDiskCache {

    public static final TtsDiskCache INSTANCE = new TtsDiskCache();

    public DiskCache cache;

    /**
     * Tries again to open the cache on each call while it is null. If the external files directory
     * is null or opening throws, the instance is returned with no cache.
     */
    public static TtsDiskCache getInstance() {
        if (!INSTANCE.isAvailable()) {
            if (INSTANCE.cache == null || INSTANCE.cache.isClosed()) {
                try {
                    File cacheDir = GlobalContext.getContext().getExternalFilesDir(null);
                    if (cacheDir != null) {
                        String path = cacheDir.getAbsolutePath() + "/model/tts_cache/";
                        cacheDir = new File(path);
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        INSTANCE.cache = DiskCache.open(cacheDir);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return INSTANCE;
    }

    public final InputStream get(String key) {
        if (!isAvailable()) {
            return null;
        }
        try {
            DiskCache.Snapshot snapshot = cache.get(key);
            if (snapshot != null) {
                // Only the entry's first value is used, and the caller reads the audio from this
                // stream.
                return snapshot.inputStreams[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void put(String key, InputStream inputStream) {
        if (!isAvailable()) {
            return;
        }
        try {
            DiskCache.Editor editor = cache.edit(key);
            // A null editor skips the write, but the flush below still runs.
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream();
                byte[] buf = new byte[1024];
                int len;
                // The source stream is read to its end but not closed here.
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                //写入出错则丢弃并移除该条目，否则提交
                if (editor.hasErrors) {
                    DiskCache.completeEdit(cache, editor, false);
                    cache.remove(editor.entry.key);
                } else {
                    DiskCache.completeEdit(cache, editor, true);
                }
                editor.committed = true;
            }
            //写入文件
            cache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final boolean isAvailable() {
        return cache != null;
    }

}
