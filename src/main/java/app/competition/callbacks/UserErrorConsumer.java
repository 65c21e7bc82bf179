/*
 * RxJava error consumer for user loading. It logs the Throwable and posts an error Resource with
 * an empty message into the view model's userLiveData.
 */
package app.competition.callbacks;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.resources2.TimestampViewModel;

public class UserErrorConsumer implements io.reactivex.functions.Consumer
{
    public final CompetitionUserViewModel viewModel;

    public UserErrorConsumer(CompetitionUserViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object s)
    {
        TimestampViewModel.logThrowable(((Throwable) s));
        Resource<CompetitionUser> resource = Resource.error("");
        this.viewModel.userLiveData.postValue(resource);
    }
}
