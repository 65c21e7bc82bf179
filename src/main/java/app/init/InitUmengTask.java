/*
 * Runnable that only logs readiness and performs no initialization.
 */
package app.init;

import app.log.Logger2;

/**
 * 友盟统计：MobclickAgent 无需初始化参数，这里只记录。
 */
public class InitUmengTask implements Runnable {

    @Override
    public void run() {
        Logger2.info("InitUmengTask", "umeng ready");
    }
}
