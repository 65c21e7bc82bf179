/*
 * Loads the signed-in user's current wish sign data and reports book results through two LiveData
 * fields, each carrying a Resource in success or error state. loadWishList runs its request
 * through IoMainTransformer and posts the outcome to wishListLiveData. checkBookResult,
 * onBookLoaded and onBookError let a separate book request turn a response into data or an error
 * message on bookLiveData. Each subscription made here is added to the inherited disposables so it
 * can be released with the view model.
 */
package app.library.wishlist;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.util2.JsonUtils;
import app.wear.api.WishApi;
import app.wish.sign.ClockInResp;
import app.wish.sign.WishSignInfo;

import io.reactivex.disposables.Disposable;

public final class MyWishViewModel extends TimestampViewModel {
    public MutableLiveData<Resource<WishSignInfo>> wishListLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ClockInResp>> bookLiveData = new MutableLiveData<>();

    public MyWishViewModel(Application application) {
        super(application);
    }

    /**
     * The session user's uid is parsed to a long for the request. An ApiException keeps its own
     * message in the posted error, while any other failure posts an error with an empty message.
     */
    public void loadWishList() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        Disposable disposable = ApiClientFactory.instance(WishApi.class)
                .getCurrentWishSignData(
                        JsonUtils.parseLong(userInfo.uid),
                        ImageDimens.avatarSize,
                        ImageDimens.thumbnailSize
                )
                .compose(new IoMainTransformer<>())
                .subscribe(response -> {
                            wishListLiveData.postValue(Resource.success(response.getData()));
                        },
                        throwable -> {
                            logThrowable(throwable);
                            if (throwable instanceof ApiException) {
                                wishListLiveData.postValue(Resource.error(((ApiException) throwable).getErrorMsg()));
                            } else {
                                wishListLiveData.postValue(Resource.error(""));
                            }
                        });
        disposables.add(disposable);
    }

    // 返回码非 0 时视为接口错误
    public static ClockInResp checkBookResult(ApiResponse<ClockInResp> response) throws ApiException {
        // Any code other than 0, for example 1, becomes an ApiException carrying that code and
        // message, so callers get data only from responses whose code is 0.
        if (response.getCode() != 0) {
            throw new ApiException(response.getCode(), response.getMsg());
        }
        return response.getData();
    }

    public void onBookLoaded(ClockInResp result) {
        bookLiveData.postValue(Resource.success(result));
    }

    public void onBookError(Throwable throwable) {
        logThrowable(throwable);
        if (throwable instanceof ApiException) {
            bookLiveData.postValue(Resource.error(((ApiException) throwable).getErrorMsg()));
        } else {
            bookLiveData.postValue(Resource.error(""));
        }
    }

}
