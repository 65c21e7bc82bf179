/*
 * The second step of PlayAuthFunction's chain. It requests parent info through UserApi using the
 * token stored in the function's userInfo, not the token emitted upstream.
 */
package app.play.flow;

import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;

import io.reactivex.functions.Function;

public class TokenFetchMapper implements Function {
    public final PlayAuthFunction authFunction;

    public TokenFetchMapper(PlayAuthFunction authFunction) {
        this.authFunction = authFunction;
    }

    @Override
    public Object apply(Object o) {
        String token = (String) o;
        return ApiClientFactory.create(UserApi.class).getParentInfo(authFunction.userInfo.token);
    }
}
