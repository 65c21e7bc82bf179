/*
 * Rx mapping step in the competition request chain that unwraps the API response to its data
 * payload before the consumers see it.
 */
package app.home.learning.controller;

import io.reactivex.functions.Function;

import app.home.model.ApiResponse;
import app.home.model.CompetitionInfo;

public class CompetitionDataMapper implements Function {

    public CompetitionDataMapper(LearningViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse<CompetitionInfo> competitionInfoApiResponse = (ApiResponse<CompetitionInfo>) o;
        // In RxJava 2 a null payload returned from map is signalled as an error, so it reaches the
        // error consumer.
        return competitionInfoApiResponse.getData();
    }
}
