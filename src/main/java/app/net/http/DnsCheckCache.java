/*
 * A Gson type token for a concurrent map from strings to CheckIpUtil.CheckModel; the constructor
 * ignores its argument.
 */
package app.net.http;

import com.sina.util.dnscache.net.CheckIpUtil;

import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * 检查结果映射的类型标记
 */
public class DnsCheckCache extends TypeToken<ConcurrentHashMap<String, CheckIpUtil.CheckModel>> {

    public DnsCheckCache(CheckIpUtil util) {
    }
}
