/*
 * Error handler for the level-list request. It logs the failure and posts an empty-message error
 * to CalcViewModel.levelList for every kind of Throwable, so observers can't tell one failure from
 * another.
 */
package app.learn.calc;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class CalcLevelErrorConsumer implements Consumer<Throwable> {
    public final CalcViewModel viewModel;

    public CalcLevelErrorConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.levelList.postValue(Resource.error(""));
    }
}
