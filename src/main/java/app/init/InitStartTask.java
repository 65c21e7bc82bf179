/*
 * Creates the user record first, so the following cached user info read finds a record.
 */
package app.init;

import app.business.UserSession;

/**
 * 启动时最先执行：保证数据库里有用户头记录，并载入用户信息。
 */
public class InitStartTask implements Runnable {

    @Override
    public void run() {
        UserSession.getInstance().ensureUserRecord();
        UserSession.getInstance().getCachedUserInfo();
    }
}
