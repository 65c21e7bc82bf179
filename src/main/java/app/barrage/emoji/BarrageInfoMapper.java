/*
 * Extracts the BarrageData payload from an API response, so the downstream consumer receives the
 * data itself rather than the wrapper.
 */
package app.barrage.emoji;

import app.home.model.ApiResponse;
import app.user.model.barrage.BarrageData;

import io.reactivex.functions.Function;

public class BarrageInfoMapper implements Function<ApiResponse<BarrageData>, BarrageData> {

    public BarrageInfoMapper(BarrageEditViewModel viewModel) {

    }

    @Override
    public BarrageData apply(ApiResponse<BarrageData> response) {
        return response.getData();
    }
}
