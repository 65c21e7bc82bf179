package app.home.learning.controller;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

import app.resources2.TimestampViewModel;

public class CompetitionErrorConsumer implements e_2 {

    private final LearningViewModel viewModel;

    public CompetitionErrorConsumer(LearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Any failure is logged and posted as an error with an empty message, so observers still get a
     * result.
     */
    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        viewModel.competitionLive.i(Resource.error(""));
    }

}
