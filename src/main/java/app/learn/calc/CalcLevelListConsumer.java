/*
 * Success handler for the level-list request that feeds CalcViewModel.levelList;
 * CalcLevelErrorConsumer covers the failure path.
 */
package app.learn.calc;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;

import app.text.AppUtils;
import app.home.model.ApiResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CalcLevelListConsumer implements Consumer<ApiResponse<List<CalcLevel>>> {
    public final CalcViewModel viewModel;

    public CalcLevelListConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<List<CalcLevel>> response) {
        // A null reply and a reply whose list is null or empty are both posted as an empty-message
        // error, so a success always carries at least one level.
        if (response == null || AppUtils.isNullOrEmpty((response.getData()))) {
            viewModel.levelList.postValue(Resource.error(""));
        } else {
            viewModel.levelList.postValue(Resource.success(response.getData()));
        }
    }
}
