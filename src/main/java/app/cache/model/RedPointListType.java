/*
 * Captures the generic type List<RedPointIdInfo> for Gson through a TypeToken subclass; the
 * DefaultCache constructor argument is ignored.
 */
package app.cache.model;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * {@linkplain RedPointIdInfo}<br/>
 * 定义本地缓存类型
 */

public class RedPointListType extends TypeToken<List<RedPointIdInfo>> {
    public RedPointListType(DefaultCache cache) {
    }
}
