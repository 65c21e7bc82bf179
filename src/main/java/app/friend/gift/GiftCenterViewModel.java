/*
 * Loads received-gift records page by page and publishes them as Resource values through
 * giftListLiveData. loadGifts refuses pages beyond the threshold set by the previous response.
 * Otherwise it calls the gift API with the current user's uid, a page size of 20 and image sizes,
 * and runs extractGiftList on the response. The list or the error is then posted through the
 * IoMainTransformer pipeline. Each request's Disposable is added to the inherited disposables set.
 */
package app.friend.gift;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.ApiResponse;
import app.home.model.record.GiftRecord;
import app.home.model.record.GiftRecordInfo;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.util2.JsonUtils;
import app.wear.api.GiftApi;
import recycler.support.ScrollThresholdController;

import java.util.List;

public final class GiftCenterViewModel extends ScrollThresholdController {

    /**
     * hasMoreData becomes true only when maxTotalCount equals the total count; for example, 1000
     * and 1000 gives true. The total page count is stored as the threshold that later loadGifts
     * calls check. An empty or null list throws NoMoreDataException before the threshold is
     * updated.
     */
    public static final List extractGiftList(GiftCenterViewModel viewModel, ApiResponse apiResponse)
            throws NoMoreDataException {
        viewModel.hasMoreData = false;
        long maxTotalCount = ((GiftRecord) apiResponse.getData()).getMaxTotalCount();
        viewModel.hasMoreData = maxTotalCount == ((GiftRecord) apiResponse.getData()).getTotalCount();
        viewModel.maxTotalCount = maxTotalCount;
        if (AppUtils.isNullOrEmpty(((GiftRecord) apiResponse.getData()).getList())) {
            throw new NoMoreDataException();
        }
        viewModel.threshold = ((GiftRecord) apiResponse.getData()).getTotalPage();
        return ((GiftRecord) apiResponse.getData()).getList();
    }

    public static final void onGiftListLoaded(GiftCenterViewModel viewModel, List list) {
        viewModel.giftListLiveData.postValue(Resource.success(list));
    }

    public static final void onGiftListError(GiftCenterViewModel viewModel, Throwable e) {
        TimestampViewModel.logThrowable(e);
        // NoMoreDataException is treated as the normal end of the list and posts a success with no
        // data. Any other failure posts an error with an empty message.
        if (e instanceof NoMoreDataException) {
            viewModel.giftListLiveData.postValue(Resource.success());
        } else {
            viewModel.giftListLiveData.postValue(Resource.error(""));
        }
    }

    public final MutableLiveData<Resource<List<GiftRecordInfo>>> giftListLiveData = new MutableLiveData<>();
    public boolean hasMoreData;
    public long maxTotalCount;

    public GiftCenterViewModel(Application application) {
        super(application);
    }

    public final void loadGifts(int i) {
        // A page past the stored threshold posts an empty success without a network call, and the
        // list callback treats it as the end.
        if (isBeyondThreshold(i)) {
            giftListLiveData.postValue(Resource.success());
            return;
        }
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        io.reactivex.disposables.Disposable disposable = ApiClientFactory.createService(GiftApi.class).getReceivedGiftRecords(i,
                JsonUtils.parseLong(userInfo.uid), 20, ImageDimens.avatarSize,
                ImageDimens.thumbnailSize, ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .map(apiResponse -> extractGiftList(this, apiResponse)).compose(new IoMainTransformer<>())
                .subscribe(list -> onGiftListLoaded(this, (List) list), error -> onGiftListError(this, error));
        disposables.add(disposable);
    }
}
