/*
 * Initializes the HTTP-DNS cache with the application only when the default preferences' "dns"
 * flag is true; a missing flag counts as off.
 */
package app.init;

import app.dnscache.DnsCacheConfig;
import app.util2.SpUtils;

import startup.task.core.TaskManager;

/**
 * 默认设置 "dns" 打开时初始化 HTTP-DNS 缓存。
 */
public class InitDnsTask implements Runnable {

    @Override
    public void run() {
        if (SpUtils.getDefault().mPrefs.getBoolean("dns", false)) {
            new DnsCacheConfig().initConfig(TaskManager.application, null);
        }
    }
}
