package app.trace;

/**
 * 埋点配置加载完成的回调。
 */
public interface ConfigCallback {
}
