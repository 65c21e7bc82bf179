/*
 * Requests the banner list once per call and publishes the result through bannerLiveData. The
 * request runs through IoMainTransformer, and its subscription is kept in the inherited
 * disposables.
 */
package f.j.b.p.banner;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.wear.api.ConfigApi;
import app.home.model.ApiResponse;
import app.home.model.BannerItem;
import app.http.client.ApiClientFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BannerViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<BannerItem>>> bannerLiveData = new MutableLiveData<>();

    public BannerViewModel(Application application) {
        super(application);
    }

    public void loadBanners() {
        ConfigApi configApi = ApiClientFactory.createService(ConfigApi.class);
        // postValue may be called from any thread and hands the value to LiveData observers on the
        // main thread.
        Disposable disposable = configApi.getActivityList().compose(new IoMainTransformer()).subscribe(new Consumer<ApiResponse<List<BannerItem>>>() {
            @Override
            public void accept(ApiResponse<List<BannerItem>> response) {
                if (response != null) {
                    // A non-null response posts success with getData, which may itself be null;
                    // BannerListObserver treats null data the same as an empty list.
                    BannerViewModel.this.bannerLiveData.postValue(Resource.success(response.getData()));
                } else {
                    // A null response and a failed request both post an error with an empty
                    // message, so observers cannot tell the two apart by message.
                    BannerViewModel.this.bannerLiveData.postValue(Resource.error(""));
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                logThrowable(it);
                BannerViewModel.this.bannerLiveData.postValue(Resource.error(""));
            }
        });
        // Each call adds its own subscription, so calling this again while a request is running
        // keeps both requests alive.
        this.disposables.add(disposable);
    }
}
