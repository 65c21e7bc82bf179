/*
 * Watches OkHttp responses for token errors and reacts by retrying the request or replacing the
 * response. intercept() proceeds once, and only for an unsuccessful status does it read the body
 * through the inherited readBodyString. It then matches error_no codes in that text: 212 logs out
 * and returns a synthetic JSON response, 206 clears the stored token when needed and retries, and
 * 102 clears the token and retries. Every retry goes through retryWithToken, which rebuilds the
 * chain's request with the token placed in the access_token or accessToken GET query parameter or
 * POST form field. The 206 handling and refreshAndRetry run inside synchronized(this), so
 * concurrent calls on one instance take turns.
 */
package app.auth.token;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.home.model.BaseResponse;
import app.log.Logger2;
import app.util2.ActivityTracker;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * token拦截器，主要判断token过期
 */
public class TokenInterceptor extends BaseInterceptor {

    private static final String TAG = "TokenInterceptor";

    /**
     * Falls back to the failed response when no retry was made: retryWithToken, and through it
     * handleRetry and refreshAndRetry, return null for requests that are neither GET nor a
     * form-encoded POST.
     */
    private static Response retriedOrOriginal(Response retried, Response original) {
        return retried != null ? retried : original;
    }

    /**
     * Keeps the original response's request, protocol and headers but forces status 200 and
     * replaces the body with the given JSON text, so callers get the error as a normal parseable
     * payload instead of an HTTP failure.
     */
    public final Response jsonResponse(Response response, String jsonStr) {
        Response.Builder builder = response.newBuilder();
        builder.code(200);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        builder.body(ResponseBody.create(mediaType, jsonStr));
        return builder.build();
    }

    /**
     * 获取请求中的accessToken
     */
    public final String getAccessToken(Request request) {
        // Starts empty, so other methods, non-form POST bodies and requests carrying no token all
        // yield "" rather than null.
        String oldAccessToken = "";
        String method = request.method();
        if ("GET".equalsIgnoreCase(method)) {
            HttpUrl url = request.url();
            // access_token is tried before accessToken; queryParameter gives null when the
            // parameter is absent, and that null is normalized to "" below.
            oldAccessToken = url.queryParameter("access_token");
            if (TextUtils.isEmpty(oldAccessToken)) {
                oldAccessToken = url.queryParameter("accessToken");
            }
            if (TextUtils.isEmpty(oldAccessToken)) {
                oldAccessToken = "";
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                // The first field whose name matches either spelling, ignoring case, wins; e.g.
                // fields [uid=7, Access_Token=a1, accessToken=b2] give a1.
                for (int i = 0, size = formBody.size(); i < size; i++) {
                    if ("access_token".equalsIgnoreCase(formBody.name(i))) {
                        oldAccessToken = formBody.value(i);
                        break;
                    } else if ("accessToken".equalsIgnoreCase(formBody.name(i))) {
                        oldAccessToken = formBody.value(i);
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
    public final Response handleRetry(Request request, Interceptor.Chain chain, String token) throws java.io.IOException {
        // A null here means the request cannot be rebuilt for a retry, and it passes up to
        // retriedOrOriginal in intercept().
        Response response = retryWithToken(chain, token);
        if (response == null) {
            return null;
        }
        // A 202 is treated as not yet successful even when isSuccessful() holds.
        if (response.isSuccessful()
                && response.code() != 202) {
            //重试成功
            return response;
        }
        // Only a failed or 202 retry response is inspected; a 102 or 100 code means the token just
        // tried was rejected too, so the stored token is cleared through refreshAndRetry.
        String bodyStr = readBodyString(response);
        if (bodyStr.contains("\"error_no\":102")
                || bodyStr.contains("\"error_no\":100")) {
            //重试后还是102、100错误码
            //重新获取 然后重试一次
            Logger2.error(TAG, "handleRetryChain 102 or 100");
            return refreshAndRetry(request, chain);
        }
        //重试后还是错误
        return retryWithToken(chain, token);
    }

    /**
     * Clears the stored token, reads the session token again and retries with whatever it now
     * holds; the token taken from the request is used only for the change log.
     */
    public final Response refreshAndRetry(Request request, Interceptor.Chain chain) throws java.io.IOException {
        // Locks on this interceptor, the same monitor as the 206 branch of intercept(), so token
        // clearing and rereading from different threads do not interleave.
        synchronized (this) {
            String oldToken;
            String newToken;
            Logger2.error(TAG, "permission_validate_failed");
            oldToken = getAccessToken(request);
            // Must run before the read on the next line, which sees the session value as it stands
            // after clearing.
            makeTokenInvalid();
            newToken = UserSession.getInstance().getUserInfo().token;
            Logger2.info(TAG, "token changed = " + !TextUtils.equals(oldToken, newToken));
            return retryWithToken(chain, newToken);
        }
    }

    /**
     * 清除本地保存的过期token
     */
    @SuppressLint("CheckResult")
    public final void makeTokenInvalid() {
        // Clears the in-memory fields, then the database row, then saves. The result of subscribe() is not
        // used, which is why CheckResult is suppressed.
        UserInfo info = UserSession.getInstance().getUserInfo();
        // Token, expiry and creation time are reset together, so the in-memory record matches the
        // database row cleared below.
        info.token = "";
        info.expires = 0L;
        info.tokenCreateTime = 0L;
        // clearToken() is called as the third argument of this log call, so it runs every time
        // this line runs; its return value is only logged.
        Logger2.info("UserBusiness", "makeTokenInvalid: 清除过期token", WearDB.getInstance().getUserDao().clearToken());
        UserSession.getInstance().saveUserInfo().subscribe();
    }

    /**
     * 用新的token重新请求
     */
    public final Response retryWithToken(Interceptor.Chain chain, String accessToken) throws java.io.IOException {
        // Rebuilds from chain.request(), the request as it reached this interceptor, not from any
        // request a caller passed in.
        Request request = chain.request();
        Request retryRequest = null;
        String method = request.method();
        if ("GET".equalsIgnoreCase(method)) {
            HttpUrl oldHttpUrl = request.url();
            HttpUrl.Builder builder = oldHttpUrl.newBuilder();
            // Only an existing non-empty parameter is replaced, access_token first; a GET that has
            // neither is still retried, with an unchanged URL.
            if (!TextUtils.isEmpty(oldHttpUrl.queryParameter("access_token"))) {
                builder.removeAllQueryParameters("access_token");
                builder.addQueryParameter("access_token", accessToken);
            } else if (!TextUtils.isEmpty(oldHttpUrl.queryParameter("accessToken"))) {
                builder.removeAllQueryParameters("accessToken");
                builder.addQueryParameter("accessToken", accessToken);
            }
            Logger2.info(TAG, "retry GET");
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(builder.build());
            retryRequest = requestBuilder.build();
        } else if ("POST".equalsIgnoreCase(method)) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                // Copies the form field by field in the original order and swaps only the token
                // fields, writing their names in the fixed spelling; e.g. ACCESS_TOKEN=x becomes
                // access_token=<new token>.
                FormBody.Builder fb = new FormBody.Builder();
                for (int i = 0, size = formBody.size(); i < size; i++) {
                    String name = formBody.name(i);
                    if ("access_token".equalsIgnoreCase(name)) {
                        fb.add("access_token", accessToken);
                    } else if ("accessToken".equalsIgnoreCase(name)) {
                        fb.add("accessToken", accessToken);
                    } else {
                        fb.add(name, formBody.value(i));
                    }
                }
                Logger2.info(TAG, "retry POST");
                Request.Builder requestBuilder = request.newBuilder();
                // Replaces only the method and body; headers and the URL come from the original
                // request. A POST without a form body leaves retryRequest null.
                requestBuilder.method("POST", fb.build());
                retryRequest = requestBuilder.build();
            }
        }
        // Null tells callers the request cannot be retried, e.g. a PUT or a POST with a JSON body.
        if (retryRequest == null) {
            Logger2.info(TAG, "retry NULL");
            return null;
        }
        // Sends the rebuilt request through the rest of the chain and returns its response without
        // examining it.
        return chain.proceed(retryRequest);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain chain2 = chain;
        Request request = chain2.request();
        Response response = chain2.proceed(request);
        // When isSuccessful() holds, the body is never read or altered.
        if (response.isSuccessful()) {
            return response;
        }
        // Reached only for failing statuses; readBodyString buffers and decodes the whole body and
        // returns null when there is none, which the empty check below lets through unchanged.
        String bodyStr = readBodyString(response);
        if (TextUtils.isEmpty(bodyStr)) {
            return response;
        }

        // Codes are matched as substrings of the raw text, so the exact form "error_no":212 with
        // no space is needed; 212 is checked first, then 206, then 102.
        if (bodyStr.contains("\"error_no\":212")) {
            //刷新token 无效
            Logger2.error(TAG, "refresh token invalid");
            // The logout runs for both 212 outcomes, before the synthetic response is built.
            UserSession.getInstance().logout(2);
            // Only a body carrying this revoke marker gets a user-facing message, taken from the
            // server's errorMsg when that is present.
            if (bodyStr.contains("ximalaya.oauth2.refresh_token_revoke")) {
                String errMsg = "该设备已解绑，请重新登录绑定";
                // A parse failure is printed and swallowed, so the default message is kept.
                try {
                    Object json = new com.google.gson.Gson().fromJson(bodyStr, BaseResponse.class);
                    BaseResponse baseResp = (BaseResponse) json;
                    if (baseResp != null
                            && !TextUtils.isEmpty(baseResp.errorMsg)) {
                        errMsg = baseResp.errorMsg;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In the background the toast is only logged and skipped, but the JSON response is
                // returned either way.
                if (!ActivityTracker.getInstance().isForeground()) {
                    Logger2.warn(TAG, "showToast: app is not visible");
                } else {
                    //在主线程弹出提示
                    Integer item = 1;
                    // Emits one dummy item only to move onto the Android main thread, where
                    // ToastConsumer shows the message.
                    io.reactivex.Observable.just(item).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ToastConsumer(this, errMsg));
                }
                // Escapes backslashes first and quotes second, so the quotes' added backslashes
                // are not doubled; e.g. a"b becomes a\"b inside the JSON string.
                String jsonMsg = errMsg.replace("\\", "\\\\").replace("\"", "\\\"");
                return jsonResponse(response, "{\"code\": 212,\"msg\": \"" + jsonMsg + "\"}");
            }

            // Without the revoke marker a fixed login-expired message is returned.
            return jsonResponse(response, "{\"code\": 212,\"msg\": \"" + "登录信息过期了" + "\"}");
        }

        if (bodyStr.contains("\"error_no\":206")) {
            // Holding the lock, the first failing thread clears the token; a later thread finds a
            // session token that differs from its request's and only retries with it.
            synchronized (this) {
                String oldToken = getAccessToken(request);
                String newToken = UserSession.getInstance().getUserInfo().token;
                Logger2.info(TAG, "intercept: token unchanged = " + TextUtils.equals(oldToken, newToken));
                // A non-empty session token equal to the one sent means the stored token itself
                // has expired; a different one means another thread has already replaced it.
                if (!TextUtils.isEmpty(newToken) && newToken.equalsIgnoreCase(oldToken)) {
                    //token 过期
                    makeTokenInvalid();
                    // Read again after clearing, because makeTokenInvalid has just changed the
                    // session record.
                    newToken = UserSession.getInstance().getUserInfo().token;
                    Logger2.info(TAG, "refresh token: token unchanged = " + TextUtils.equals(oldToken, newToken));
                    // If the token read after clearing differs from the one sent, the request is
                    // retried with it; otherwise a synthetic 206 JSON response is returned.
                    if (!newToken.equalsIgnoreCase(oldToken)) {
                        return retriedOrOriginal(handleRetry(request, chain, newToken), response);
                    }
                    return jsonResponse(response, "{\"code\": 206,\"msg\": \"" + "token过期了" + "\"}");
                }
                // Reached when the session token is empty or already differs from the request's:
                // the request is retried with the current session token and nothing is cleared.
                return retriedOrOriginal(handleRetry(request, chain, newToken), response);
            }
        }

        // 102 goes straight to refreshAndRetry, without the comparison of tokens that 206
        // performs.
        if (bodyStr.contains("\"error_no\":102")) {
            return retriedOrOriginal(refreshAndRetry(request, chain), response);
        }
        // Failing responses with any other code pass through untouched.
        return response;
    }
}
