/*
 * Error handler for user info requests: it logs the throwable and posts an error to the view
 * model's resultLiveData.
 */
package app.userinfo;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;

import io.reactivex.functions.Consumer;

public class UserInfoErrorConsumer implements Consumer<Throwable> {

    public final UserInfoViewModel viewModel;
    public final int type;

    public UserInfoErrorConsumer(UserInfoViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        // Type 13 shows the modify-user-info error tip through AppUtils; any other type posts an
        // error Resource with an empty message.
        if (type == 13) {
            AppUtils.showStringError(viewModel.getApplication(), R.string.tip_modify_user_info_error,
                    viewModel.resultLiveData);
        } else {
            viewModel.resultLiveData.postValue(Resource.error(""));
        }
    }
}
