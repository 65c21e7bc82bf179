/*
 * Runnable that asks ConfigureUtils to request the server startup configuration.
 */
package app.init;

import app.config.ConfigureUtils;

/**
 * 请求服务端启动配置。
 */
public class InitConfigTask implements Runnable {

    @Override
    public void run() {
        ConfigureUtils.requestConfig();
    }
}
