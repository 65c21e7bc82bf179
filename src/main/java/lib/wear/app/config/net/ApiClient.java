/*
 * Static entry point that returns whatever ApiClientFactory.createService gives for a service
 * interface, adding nothing.
 */
package lib.wear.app.config.net;

import app.http.client.ApiClientFactory;

/**
 * 接口服务入口，同 ApiClientFactory.createService。
 */
public class ApiClient {

    public static <T> T create(Class<T> service) {
        return ApiClientFactory.createService(service);
    }
}
