/*
 * Loads pages of the global experience ranking for the current user, 20 entries per page, and
 * posts each result to rankLiveData. When isBeyondThreshold reports the page is past the stored
 * threshold, no request is sent and a success without data is posted. Every response that has a
 * rank list replaces the threshold with its total_page.
 */
package f.j.b.p.rank;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.wear.api.RankApi;
import app.home.model.ApiResponse;
import app.home.model.RankListResponse;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RankListViewModel extends UserRankCodeViewModel {

  public MutableLiveData<Resource<RankListResponse>> rankLiveData = new MutableLiveData<>();

  public RankListViewModel(Application application) {
    super(application);
  }

  public void loadRank(int currentPage) {
    if (this.isBeyondThreshold(currentPage)) {
      // A success without data is posted here instead of an error, so observers do not show an
      // error for a page past the threshold.
      this.rankLiveData.postValue(Resource.success());
    } else {
      RankApi rankApi = ApiClientFactory.createService(RankApi.class);
      Disposable disposable = rankApi
          .getGlobalExpRankList(UserSession.getInstance()
              .getUid(),
              currentPage,
              20,
              ImageDimens.avatarSize,
              ImageDimens.thumbnailSize)
          .map(new Function<ApiResponse<RankListResponse>, RankListResponse>() {
            @Override
            public RankListResponse apply(ApiResponse<RankListResponse> it) {
              // If getData returns null, RxJava 2's map emits a NullPointerException. The error
              // consumer receives it and posts an error.
              return it.getData();
            }
          })
          .compose(new IoMainTransformer())
          .subscribe(new Consumer<RankListResponse>() {
            @Override
            public void accept(RankListResponse it) {
              if (it != null && it.getRank_list() != null) {
                // Stores total_page as the threshold that isBeyondThreshold checks on later calls,
                // so the bound follows the latest response.
                RankListViewModel.this.threshold = it.getRank_list().getTotal_page();
                RankListViewModel.this.rankLiveData.postValue(Resource.success(it));
              } else {
                // A response without a rank list is posted as a success without data, the same as
                // a page past the threshold.
                RankListViewModel.this.rankLiveData.postValue(Resource.success());
              }

            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
              TimestampViewModel.logThrowable(it);
              // A failure is logged, then posted as an error with an empty message.
              RankListViewModel.this.rankLiveData.postValue(Resource.error(""));
            }
          });
      // The subscription is kept in the inherited disposables, one entry per call.
      this.disposables.add(disposable);
    }
  }

}
