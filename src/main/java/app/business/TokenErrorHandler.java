/*
 * Handles errors from the user-token refresh. Code 100567, which TokenRefreshMapper throws when a
 * token is missing, logs the user out with reason 2. Every path still returns an error Single, so
 * the chain never resumes with a token.
 */
package app.business;

import app.log.Logger2;

import com.miroria.wearkid.core.exception.ApiException;

/**
 * 刷新得到的 token 为空时登出
 */
public class TokenErrorHandler implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<String>> {

    public final UserSession userManager;

    public TokenErrorHandler(UserSession userManager) {
        this.userManager = userManager;
    }

    @Override
    public io.reactivex.Single<String> apply(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException e = ((ApiException) throwable);
            final int errorCode = e.getErrorCode();
            if (errorCode == 100567) {
                Logger2.info("UserBusiness", "reqToken but is null, just logout");
                userManager.logout(2);
                return io.reactivex.Single.error(e);
            }
        }
        return io.reactivex.Single.error(throwable);
    }
}
