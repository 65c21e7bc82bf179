/*
 * Unwraps the skin group list from an API response so that SkinListViewModel can zip it with
 * red-point data.
 */
package app.skin.dialog;

import java.util.List;

import app.home.model.ApiResponse;
import app.skin.y1.SkinGroup;
import io.reactivex.functions.Function;

public class SkinListMapper implements Function<ApiResponse<List<SkinGroup>>, List<SkinGroup>> {

    public SkinListMapper(SkinListViewModel viewModel) {
    }

    @Override
    public List<SkinGroup> apply(ApiResponse<List<SkinGroup>> listApiResponse) {
        // If data is null, RxJava's map turns the null result into an error.
        return listApiResponse.getData();
    }
}
