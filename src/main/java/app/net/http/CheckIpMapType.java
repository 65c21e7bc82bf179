/*
 * Gson type token for a concurrent map from string keys to CheckIpUtil.CheckModel; subclassing
 * keeps the generic type at runtime.
 */
package app.net.http;

import com.google.gson.reflect.TypeToken;
import com.sina.util.dnscache.net.CheckIpUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 已检测 IP 表（CheckIpUtil.cachedModels）的 Gson 类型。
 */
public class CheckIpMapType extends TypeToken<ConcurrentHashMap<String, CheckIpUtil.CheckModel>> {

    public CheckIpMapType(CheckIpUtil checkIpUtil) {
    }
}
