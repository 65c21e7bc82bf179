/*
 * Serves TTS audio either straight from the remote service or, when caching is on, from the disk
 * cache first with a remote fallback. On a miss, the downloaded stream goes through a proxy
 * callback that copies it into memory. The proxy hands one copy to the caller and writes another
 * to the disk cache under the key the disk lookup used.
 */
package com.ximalaya.xiaoya.internal.business.tts.repo;

import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.callback.ForwardingCallback;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class CachedTtsRepo implements TtsRepo {

    public TtsRepo diskRepo = new DiskTtsRepo();
    public TtsRepo remoteRepo = new RemoteTtsRepo();
    /**
     * Fixed at construction; false skips the disk cache for both reading and writing.
     */
    public boolean useCache;

    public CachedTtsRepo(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public final void load(Map<String, String> params, BaseCallback<InputStream> callback) {
        if (!useCache) {
            LogUtils.debug("CachedTtsRepo", "useCache == false, 从云端下载tts");
            remoteRepo.load(params, callback);
        } else {
            // The key is built here only for the log; DiskTtsRepo builds it again from the same
            // params.
            LogUtils.debug("CachedTtsRepo", "useCache == true, 从本地缓存查找...... key = " + CacheKeyBuilder.buildKey(params));
            diskRepo.load(params, new BaseCallback<InputStream>() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    LogUtils.debug("CachedTtsRepo", "useCache == true && cache miss, 从云端下载tts");
                    // Reached when the disk cache has no entry or could not be opened. The
                    // download callback is wrapped so a successful result is also stored.
                    remoteRepo.load(params, new CachedCallbackProxy(params, callback));
                }

                @Override
                public void onSuccess(InputStream inputStream) {
                    LogUtils.debug("CachedTtsRepo", "useCache == true && cache hit, 从本地缓存获取tts");
                    callback.onSuccess(inputStream);
                }
            });
        }
    }

    /**
     * Wraps the caller's callback so a successful download is also cached. onFail is not
     * overridden, so failures pass through the inherited ForwardingCallback behaviour.
     */
    public static final class CachedCallbackProxy extends ForwardingCallback<InputStream> {

        public Map<String, String> params;

        public CachedCallbackProxy(Map<String, String> params, BaseCallback<InputStream> callback) {
            super(callback);
            this.params = params;
        }

        @Override
        public void onSuccess(InputStream inputStream) {
            //流针对多次读取，只支持读一次，所以需要先拷贝流
            ByteArrayOutputStream byteArrayOutputStream = readToBuffer(inputStream);
            // A null buffer means reading the response failed, so the caller gets an error instead
            // of a partial stream.
            if (byteArrayOutputStream == null) {
                onFail(-1, "clone tts data failed");
            } else {
                // The caller gets its stream before the disk write starts. Each toByteArray call
                // returns a separate array, so the caller's stream and the cache's stream do not
                // share a read position.
                super.onSuccess(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                LogUtils.debug("CachedCallbackProxy", "useCache == true && cache miss, 从云端下载tts, 成功后缓存tts");
                InputStream cacheToDiskStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                TtsDiskCache.getInstance().put(CacheKeyBuilder.buildKey(params), cacheToDiskStream);
            }
        }

        /**
         * Drains the stream into memory in 1 KB chunks and closes it in every case, returning null
         * if any read throws.
         */
        public static ByteArrayOutputStream readToBuffer(InputStream inputStream) {
            ByteArrayOutputStream cloneOut = null;
            try {
                cloneOut = new ByteArrayOutputStream();
                byte[] byteArr = new byte[1024];
                int len;
                // read returns -1 only at end of stream, so zero-length reads keep the loop going
                // and -1 stops it.
                while ((len = inputStream.read(byteArr)) >=0) {
                    cloneOut.write(byteArr, 0, len);
                }
                cloneOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
                cloneOut = null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return cloneOut;
        }
    }
}
