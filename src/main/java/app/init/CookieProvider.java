package app.init;

/**
 * 给 HTTP-DNS 请求提供 Cookie。
 */
public interface CookieProvider {

    String getCookie();
}
