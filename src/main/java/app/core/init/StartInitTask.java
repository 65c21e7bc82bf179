/*
 * Runnable that starts the player business with the application held by TaskManager.
 */
package app.core.init;

import app.business.PlayerBusiness;

import startup.task.core.TaskManager;

/**
 * 延迟队列的最后一项：启动播放业务。
 */
public class StartInitTask implements Runnable {

    @Override
    public void run() {
        PlayerBusiness.INSTANCE.init(TaskManager.application);
    }
}
