/*
 * RxJava map step that unwraps an ApiResponse into its CompetitionUser payload. Any other input
 * type throws ClassCastException.
 */
package app.competition.callbacks;

import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.home.model.ApiResponse;

public class ResponseToUserMapper implements io.reactivex.functions.Function
{
    public ResponseToUserMapper(CompetitionUserViewModel viewModel)
    {
    }

    @Override
    public Object apply(Object s)
    {
        return (CompetitionUser) ((ApiResponse) s).getData();
    }
}
