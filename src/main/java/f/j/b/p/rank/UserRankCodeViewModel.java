/*
 * Calls UserApi.giveHimLike with the signed-in uid and a target user id, and publishes the API's
 * result code through codeLiveData. It extends ScrollThresholdController, whose threshold
 * RankListViewModel uses. Success posts the response code. Failure logs the throwable and posts an
 * error whose message comes from an ApiException, or is empty for any other throwable.
 */
package f.j.b.p.rank;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.wear.api.UserApi;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UserRankCodeViewModel extends ScrollThresholdController {

  public final MutableLiveData<Resource<Integer>> codeLiveData = new MutableLiveData<>();

  public UserRankCodeViewModel(Application application) {
    super(application);
  }

  public void fetchCode(long userId) {
    UserApi userApi = ApiClientFactory.createService(UserApi.class);
    Disposable disposable = userApi
        .giveHimLike(UserSession.getInstance().getUid(), userId)
        .compose(new IoMainTransformer())
        .subscribe(new Consumer<ApiResponse>() {
          @Override
          public void accept(ApiResponse apiResponse) {
            // Every response that arrives is posted as a success carrying its code, so observers
            // must judge the code value themselves.
            UserRankCodeViewModel.this.codeLiveData.postValue(Resource.success(apiResponse.getCode()));
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            TimestampViewModel.logThrowable(throwable);
            UserRankCodeViewModel viewModel = UserRankCodeViewModel.this;
            String message = "";
            // Only an ApiException supplies a message. Any other throwable, such as an I/O
            // failure, posts an error with an empty message.
            if (throwable instanceof ApiException) {
              ApiException exception = (ApiException) throwable;
              message = exception.getErrorMsg();
            }
            viewModel.codeLiveData.postValue(Resource.error(message));
          }
        });
    // Each call adds its own subscription to the inherited disposables.
    this.disposables.add(disposable);
  }

}
