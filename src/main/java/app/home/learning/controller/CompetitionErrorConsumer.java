/*
 * Error branch of the competition request: it logs the throwable and publishes an error Resource
 * so observers of competitionLive see the failure.
 */
package app.home.learning.controller;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import app.resources2.TimestampViewModel;

public class CompetitionErrorConsumer implements Consumer {

    private final LearningViewModel viewModel;

    public CompetitionErrorConsumer(LearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        // postValue works from any thread; the error Resource carries an empty message.
        viewModel.competitionLive.postValue(Resource.error(""));
    }

}
