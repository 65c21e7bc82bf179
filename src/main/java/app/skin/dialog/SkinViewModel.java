/*
 * Shared view model for the skin screens. It holds the LiveData that this package's consumers post
 * to: skin card info, the card exchange result, the selected skin package and the purchase result.
 * loadSkinData fetches the signed-in user's skin card and posts either a success or an
 * empty-message error, and subclasses add their own loaders.
 */
package app.skin.dialog;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.resources2.TimestampViewModel;
import app.skin.y1.SkinCard;
import app.util2.JsonUtils;
import app.wear.api.SkinApi;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import androidx.lifecycle.MutableLiveData;

/**
 * 皮肤数据
 **/

public class SkinViewModel extends TimestampViewModel {

    public final SkinRepository repository = new SkinRepository();

    public final MutableLiveData<Resource<SkinCard>> skinDataLiveData = new MutableLiveData<>();

    /**
     * Filled by the skin card consumers with a combined card-and-rule item or an empty error.
     */
    public final MutableLiveData<Resource<SkinTabItem>> skinCardLiveData = new MutableLiveData<>();

    /**
     * Posted by the download handlers; a failed download still posts a package, with an empty
     * path.
     */
    public final MutableLiveData<SkinPackage> selectedSkinLiveData = new MutableLiveData<>();

    /**
     * Posted by the purchase consumers; a success carries the package with downloaded set to true.
     */
    public final MutableLiveData<Resource<SkinPackage>> purchaseLiveData = new MutableLiveData<>();

    public SkinViewModel(Application application) {
        super(application);
    }

    public void loadSkinData() {
        // A signed-out user gets an immediate error and no request is made, because the request
        // needs the user's uid.
        if (!UserSession.getInstance().isLogin()) {
            skinDataLiveData.postValue(Resource.error(""));
            return;
        }

        Disposable subscription = fetchSkinInfo()
                .compose(new IoMainTransformer<SkinCard>())
                .subscribe(new Consumer<SkinCard>() {
                    @Override
                    public void accept(SkinCard skinCard) {
                        skinDataLiveData.postValue(Resource.success(skinCard));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        logThrowable(t);

                        skinDataLiveData.postValue(Resource.error(""));
                    }
                });

        disposables.add(subscription);
    }

    public Single<SkinCard> fetchSkinInfo() {
        // The session uid string is parsed to a long for the request, and the response is
        // unwrapped to its data.
        return ApiClientFactory.createService(SkinApi.class)
                .getSkinCardCount(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                .map(new Function<ApiResponse<SkinCard>, SkinCard>() {
                    @Override
                    public SkinCard apply(ApiResponse<SkinCard> apiResponse) {
                        return apiResponse.getData();
                    }
                });
    }
}
