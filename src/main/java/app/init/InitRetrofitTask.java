/*
 * Builds ApiClientFactory.retrofit under the factory's class lock only when it is still null;
 * later runs keep the existing client.
 */
package app.init;

import app.http.client.ApiClientFactory;

/**
 * 预先创建网络请求客户端。
 */
public class InitRetrofitTask implements Runnable {

    @Override
    public void run() {
        synchronized (ApiClientFactory.class) {
            if (ApiClientFactory.retrofit == null) {
                ApiClientFactory.retrofit = ApiClientFactory.buildRetrofit(ApiClientFactory.loggingEnabled);
            }
        }
    }
}
