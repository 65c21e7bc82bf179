/*
 * RxJava success consumer for user loading. A non-null user gets the session user's sex copied
 * onto it and is posted as success. A null user is posted as an error with an empty message.
 */
package app.competition.callbacks;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.business.UserSession;

public class UserSuccessConsumer implements io.reactivex.functions.Consumer
{
    public final CompetitionUserViewModel viewModel;

    public UserSuccessConsumer(CompetitionUserViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object s)
    {
        CompetitionUser data = ((CompetitionUser) s);
        if ( data != null)
        {
            // Overwrites whatever sex the response carried. It requires UserSession to have user
            // info, or this line throws.
            data.setSex(UserSession.getInstance().getUserInfo().sex);
            viewModel.userLiveData.postValue(Resource.success(data));
        }
        else
        {
            Resource<CompetitionUser> resource = Resource.error("");
            this.viewModel.userLiveData.postValue(resource);
        }
    }
}
