package app.auth.token;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserManager;
import app.home.model.BaseResponse;
import app.log.Logger2;
import app.util2.AppVisibilityMonitor;

import k.a0;
import k.b0;
import k.c0;
import k.q;
import k.t;
import k.u;
import k.v;
import k.z;

/**
 * token拦截器，主要判断token过期
 */
public class TokenInterceptor extends BaseInterceptor {

    private static final String TAG = "TokenInterceptor";

    /**
     * Copies the response but forces status 200 and swaps in the given JSON body, so callers must
     * read the "code" field rather than the HTTP status.
     */
    public final b0 jsonResponse(b0 response, String jsonStr) {
        b0.a builder = new b0.a(response);
        builder.c = 200;
        v mediaType = v.c("application/json; charset=utf-8");
        builder.g = c0.create(mediaType, jsonStr);
        return builder.a();
    }

    /**
     * 获取请求中的accessToken
     */
    public final String getAccessToken(z request) {
        // Returns "" rather than null when no token is found. Only GET query parameters and POST
        // form bodies are searched; any other method or body type yields "".
        String oldAccessToken = "";
        String method = request.b;
        if ("GET".equalsIgnoreCase(method)) {
            t url = request.a_4;
            oldAccessToken = url.s("access_token");
            if (TextUtils.isEmpty(oldAccessToken)) {
                oldAccessToken = url.s("accessToken");
            }
            if (TextUtils.isEmpty(oldAccessToken)) {
                oldAccessToken = "";
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            a0 body = request.d;
            if (body instanceof q) {
                q formBody = (q) body;
                // The first form field named either access_token or accessToken wins, with names
                // compared ignoring case.
                for (int i = 0, size = formBody.b(); i < size; i++) {
                    if ("access_token".equalsIgnoreCase(formBody.a(i))) {
                        oldAccessToken = formBody.c(i);
                        break;
                    } else if ("accessToken".equalsIgnoreCase(formBody.a(i))) {
                        oldAccessToken = formBody.c(i);
                        break;
                    }
                }
            }
        }
        return oldAccessToken;
    }

    /**
     * (102,100错误码处理) 用token重试请求；
     * 重试后仍是102、100错误码时，刷新token后再重试。
     */
    public final b0 handleRetry(z request, u.a chain, String token) {
        // Null means the request could not be rebuilt because it is neither GET nor a POST with a
        // form body.
        b0 response = retryWithToken(chain, token);
        if (response == null) {
            return null;
        }
        // A 202 is treated as not yet successful even when e() holds.
        if (response.e()
                && response.c != 202) {
            //重试成功
            return response;
        }
        String bodyStr = readBodyString(response);
        if (bodyStr.contains("\"error_no\":102")
                || bodyStr.contains("\"error_no\":100")) {
            //重试后还是102、100错误码
            //重新获取 然后重试一次
            Logger2.error(TAG, "handleRetryChain 102 or 100");
            // Only this path drops the stored token; any other failure is retried once more with
            // the same token.
            return refreshAndRetry(request, chain);
        }
        //重试后还是错误
        return retryWithToken(chain, token);
    }

    /**
     * Locks on the interceptor, so concurrent failures clear and re-read the token one at a time.
     */
    public final b0 refreshAndRetry(z request, u.a chain) {
        synchronized (this) {
            String oldToken;
            String newToken;
            Logger2.error(TAG, "permission_validate_failed");
            oldToken = getAccessToken(request);
            // This must run before the token is read, so the retry uses whatever value is stored
            // after clearing.
            makeTokenInvalid();
            newToken = UserManager.getInstance().getUser().token;
            Logger2.info(TAG, "token changed = " + !TextUtils.equals(oldToken, newToken));
            return retryWithToken(chain, newToken);
        }
    }

    /**
     * 清除本地保存的过期token
     */
    @SuppressLint("CheckResult")
    public final void makeTokenInvalid() {
        // Clears the in-memory fields, then the database row, then saves. The result of m() is not
        // used, which is why CheckResult is suppressed.
        UserInfo info = UserManager.getInstance().getUserInfo();
        info.token = "";
        info.expires = 0L;
        info.tokenCreateTime = 0L;
        Logger2.info("UserBusiness", "makeTokenInvalid: 清除过期token", WearDB.getInstance().userInfoDao().clearToken());
        UserManager.getInstance().saveUserInfo().m();
    }

    /**
     * 用新的token重新请求
     */
    public final b0 retryWithToken(u.a chain, String accessToken) {
        // Only GET and POST form requests are rebuilt. For anything else this logs and returns
        // null.
        z request = ((k.g0.f.f_2) chain).f_3;
        z retryRequest = null;
        String method = request.b;
        if ("GET".equalsIgnoreCase(method)) {
            t oldHttpUrl = request.a_4;
            t.a builder = oldHttpUrl.l();
            // Only a parameter that is already present is replaced. If neither is present, the URL
            // is unchanged and the same token is sent again.
            if (!TextUtils.isEmpty(oldHttpUrl.s("access_token"))) {
                builder.h("access_token");
                builder.a("access_token", accessToken);
            } else if (!TextUtils.isEmpty(oldHttpUrl.s("accessToken"))) {
                builder.h("accessToken");
                builder.a("accessToken", accessToken);
            }
            Logger2.info(TAG, "retry GET");
            z.a requestBuilder = new z.a(request);
            requestBuilder.i(builder.b());
            retryRequest = requestBuilder.a();
        } else if ("POST".equalsIgnoreCase(method)) {
            a0 body = request.d;
            if (body instanceof q) {
                q formBody = (q) body;
                q.a fb = new q.a();
                // Keeps field order. A token field matched ignoring case is rewritten with its
                // canonical spelling.
                for (int i = 0, size = formBody.b(); i < size; i++) {
                    String name = formBody.a(i);
                    if ("access_token".equalsIgnoreCase(name)) {
                        fb.a("access_token", accessToken);
                    } else if ("accessToken".equalsIgnoreCase(name)) {
                        fb.a("accessToken", accessToken);
                    } else {
                        fb.a(name, formBody.c(i));
                    }
                }
                Logger2.info(TAG, "retry POST");
                z.a requestBuilder = new z.a(request);
                requestBuilder.f("POST", fb.b());
                retryRequest = requestBuilder.a();
            }
        }
        if (retryRequest == null) {
            Logger2.info(TAG, "retry NULL");
            return null;
        }
        return ((k.g0.f.f_2) chain).a(retryRequest);
    }

    @Override
    public b0 intercept(u.a chain) {
        k.g0.f.f_2 chain2 = (k.g0.f.f_2) chain;
        z request = chain2.f_3;
        b0 response = chain2.a(request);
        // When e() holds, the body is never read or altered.
        if (response.e()) {
            return response;
        }
        String bodyStr = readBodyString(response);
        // Also covers a null body string.
        if (TextUtils.isEmpty(bodyStr)) {
            return response;
        }

        // Codes are checked in the order 212, 206, 102. A body matching several of them takes the
        // first branch.
        if (bodyStr.contains("\"error_no\":212")) {
            //刷新token 无效
            Logger2.error(TAG, "refresh token invalid");
            // Logs out for every 212, not only for the revoke case.
            UserManager.getInstance().logout(2);
            if (bodyStr.contains("ximalaya.oauth2.refresh_token_revoke")) {
                String errMsg = "该设备已解绑，请重新登录绑定";
                try {
                    Object json = new f.g.b.i_2().e(bodyStr, BaseResponse.class);
                    BaseResponse baseResp = (BaseResponse) d.x.u.B1(BaseResponse.class).cast(json);
                    if (baseResp != null
                            && !TextUtils.isEmpty(baseResp.errorMsg)) {
                        errMsg = baseResp.errorMsg;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!AppVisibilityMonitor.getInstance().isAppVisible()) {
                    Logger2.warn(TAG, "showToast: app is not visible");
                } else {
                    //在主线程弹出提示
                    Integer item = 1;
                    g.a.x.b.b.a(item, "item is null");
                    new g.a.x.e.c.h_2(item).d(g.a.t.a.a.a())
                            .e(new ToastConsumer(this, errMsg), g.a.x.b.a.d, g.a.x.b.a.b, g.a.x.b.a.c);
                }
                // Backslashes are escaped before quotes. Reversing the order would double the
                // escapes just added for the quotes.
                String jsonMsg = errMsg.replace("\\", "\\\\").replace("\"", "\\\"");
                return jsonResponse(response, "{\"code\": 212,\"msg\": \"" + jsonMsg + "\"}");
            }

            return jsonResponse(response, "{\"code\": 212,\"msg\": \"" + "登录信息过期了" + "\"}");
        }

        if (bodyStr.contains("\"error_no\":206")) {
            // Only clears the token if it still equals the one this request sent, compared
            // ignoring case. If the token differs, another call already replaced it, so this one
            // just retries with the current value.
            synchronized (this) {
                String oldToken = getAccessToken(request);
                String newToken = UserManager.getInstance().getUser().token;
                Logger2.info(TAG, "intercept: token unchanged = " + TextUtils.equals(oldToken, newToken));
                if (!TextUtils.isEmpty(newToken) && newToken.equalsIgnoreCase(oldToken)) {
                    //token 过期
                    makeTokenInvalid();
                    newToken = UserManager.getInstance().getUser().token;
                    Logger2.info(TAG, "refresh token: token unchanged = " + TextUtils.equals(oldToken, newToken));
                    if (!newToken.equalsIgnoreCase(oldToken)) {
                        return handleRetry(request, chain, newToken);
                    }
                    // Clearing produced no different token, so the caller gets a synthetic 206.
                    return jsonResponse(response, "{\"code\": 206,\"msg\": \"" + "token过期了" + "\"}");
                }
                return handleRetry(request, chain, newToken);
            }
        }

        if (bodyStr.contains("\"error_no\":102")) {
            // Unlike 206, a bare 102 refreshes without first comparing tokens.
            return refreshAndRetry(request, chain);
        }
        return response;
    }
}
