package app.cache.model;

/**
 * 默认缓存对象。
 */

public class DefaultCache extends CacheBase {
}
