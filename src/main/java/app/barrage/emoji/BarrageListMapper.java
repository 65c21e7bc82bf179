/*
 * Turns a template response into a typeface bundle and fills the view model's barrageList on the
 * way, so pickRandomBarrage has entries to draw from.
 */
package app.barrage.emoji;

import app.text.AppUtils;
import app.home.model.ApiResponse;
import app.user.model.barrage.BarrageTemplate;

import io.reactivex.functions.Function;

import java.util.List;

public class BarrageListMapper implements Function {

    private final BarrageEditViewModel viewModel;

    private final String fontPath;

    public BarrageListMapper(BarrageEditViewModel viewModel, String fontPath) {
        this.viewModel = viewModel;
        this.fontPath = fontPath;
    }

    @Override
    public Object apply(Object obj) {
        ApiResponse<List<BarrageTemplate>> response = (ApiResponse<List<BarrageTemplate>>) obj;
        List<BarrageTemplate> barrageList = response.getData();
        // A null or empty template list puts the built-in defaults into barrageList instead, so
        // the editor has text to pick even when the server sends none.
        if (AppUtils.isNullOrEmpty(barrageList)) {
            viewModel.barrageList.addAll(viewModel.buildDefaultBarrages());
        } else {
            viewModel.barrageList.addAll(barrageList);
        }
        return new EmojiTypefaceBundle(viewModel.createTypeface(fontPath), barrageList);
    }

}
