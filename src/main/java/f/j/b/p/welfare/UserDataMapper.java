/*
 * Maps the string emitted by requestToken in loadAlbums to the parent info request from the user
 * API.
 */
package f.j.b.p.welfare;

import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;

import io.reactivex.functions.Function;

public class UserDataMapper implements Function {
    @Override public Object apply(Object o) {
        String s = (String) o;
        return ApiClientFactory.createService(UserApi.class).getParentInfo(s);
    }
}
