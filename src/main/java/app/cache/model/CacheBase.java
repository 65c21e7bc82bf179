package app.cache.model;

import com.google.gson.Gson;

/**
 * 缓存抽象类。
 */
public abstract class CacheBase {

    /**
     * 序列化所用的 Gson 实例。
     */
    public final Gson gson = new Gson();
}
