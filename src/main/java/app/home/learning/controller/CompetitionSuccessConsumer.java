/*
 * Success branch of the competition request: it wraps the mapped CompetitionInfo in a success
 * Resource and posts it to the view model's competitionLive.
 */
package app.home.learning.controller;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import app.home.model.CompetitionInfo;

public class CompetitionSuccessConsumer implements Consumer {

    private final LearningViewModel viewModel;

    public CompetitionSuccessConsumer(LearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // The value arrives already unwrapped by CompetitionDataMapper, not as the raw API
        // response.
        CompetitionInfo info = (CompetitionInfo) o;
        viewModel.competitionLive.postValue(Resource.success(info));
    }

}
