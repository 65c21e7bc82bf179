/*
 * Casts each emitted value to ApiResponse and returns its data as a Boolean; ClassCastException is
 * thrown if either cast fails.
 */
package app.setting;

import io.reactivex.functions.Function;

import app.home.model.ApiResponse;

public class BooleanDataMapper implements Function {

    public BooleanDataMapper(AlbumSubscribeViewModel owner) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse response = (ApiResponse) o;
        return (Boolean) response.getData();
    }
}
