/*
 * RxJava map step that unwraps an ApiResponse to its FreePlayQuota payload; the view model
 * argument is not kept.
 */
package app.taldaro;

import app.home.model.ApiResponse;
import app.theme.z1.FreePlayQuota;
import io.reactivex.functions.Function;

public class FreeChanceDataMapper implements Function {
    public FreeChanceDataMapper(FreeChanceViewModel freeChanceViewModel) {
    }

    @Override
    public Object apply(Object o) {
        return (FreePlayQuota) ((ApiResponse) o).getData();
    }
}
