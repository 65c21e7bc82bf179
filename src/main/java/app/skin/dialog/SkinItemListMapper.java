/*
 * Unwraps a skin list API response to the list of skin items it carries, which the theme list
 * stream then sorts and marks.
 */
package app.skin.dialog;

import java.util.List;

import app.home.model.ApiResponse;
import app.skin.y1.SkinItem;
import io.reactivex.functions.Function;

/**
 * 皮肤列表转换
 **/

public class SkinItemListMapper implements Function<ApiResponse<List<SkinItem>>, List<SkinItem>> {

    public SkinItemListMapper(ThemeSkinListViewModel viewModel) {
    }

    @Override
    public List<SkinItem> apply(ApiResponse<List<SkinItem>> t) {
        return t.getData();
    }
}
