package app.home.learning.controller;

import g.a.w.f_2;

import app.home.model.ApiResponse;
import app.home.model.CompetitionInfo;

public class CompetitionDataMapper implements f_2 {

    public CompetitionDataMapper(LearningViewModel viewModel) {
    }

    /**
     * Unwraps the response to its data; a null response throws NullPointerException.
     */
    @Override
    public Object apply(Object o) {
        ApiResponse<CompetitionInfo> competitionInfoApiResponse = (ApiResponse<CompetitionInfo>) o;
        return competitionInfoApiResponse.getData();
    }
}
