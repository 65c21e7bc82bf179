/*
 * Runnable that initializes MMKV storage with the application held by TaskManager.
 */
package app.init;

import app.cache.mmkv.MmkvUtil;

import startup.task.core.TaskManager;

/**
 * 初始化加密库和 MMKV 存储。
 */
public class InitEncryptTask implements Runnable {

    @Override
    public void run() {
        MmkvUtil.initialize(TaskManager.application);
    }
}
