/*
 * Forwards each OkHttp logging line to Logger2 at info level under the tag OkHttp.
 */
package app.http.client;

import app.log.Logger2;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Logger2.info("OkHttp", message);
    }
}
