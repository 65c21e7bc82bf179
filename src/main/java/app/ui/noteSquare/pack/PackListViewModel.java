/*
 * Loads pages of the signed-in user's trade records, 20 per request, and posts them to
 * packListLiveData. parsePackPage records whether the total count reached the maximum count. It
 * turns an empty page into NoMoreDataException and stores the total page count as the scroll
 * threshold. loadPacks then posts the items as a success. It posts an empty success for a page
 * past the threshold or with no more data, and an empty error for any other failure.
 */
package app.ui.noteSquare.pack;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralTradeApi;
import app.home.model.ApiResponse;
import app.home.model.LoadMoreInfo;
import app.note.trade.NoteTradeRecordItem;
import app.util2.JsonUtils;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 礼包列表（交易记录）
 */
public final class PackListViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<List<NoteTradeRecordItem>>> packListLiveData = new MutableLiveData<>();

    /** 总数是否已达到最大返回记录数量 */
    public boolean lastPageReached;
    /** 最大返回记录数量 */
    public long maxTotalCount;

    public PackListViewModel(Application application) {
        super(application);
    }

    /**
     * A page that isBeyondThreshold rejects gets an empty success at once, and no request is sent.
     */
    public final void loadPacks(int nextPage) {
        MutableLiveData<Resource<List<NoteTradeRecordItem>>> liveData = this.packListLiveData;

        if (isBeyondThreshold(nextPage)) {
            liveData.postValue(Resource.success());
            return;
        }

        // user.uid is parsed to a long for the request, so the session must already hold user
        // info.
        UserInfo user = UserSession.getInstance().getUserInfo();
        Disposable disposable = ApiClientFactory.createService(IntegralTradeApi.class)
                .getTransactionRecordList(nextPage, 20, JsonUtils.parseLong(user.uid))
                .map(it -> this.parsePackPage(it))
                .compose(new IoMainTransformer<>())
                .subscribe(result -> {
                            liveData.postValue(Resource.success(result));
                        }, throwable -> {
                            TimestampViewModel.logThrowable(throwable);
                            // Running out of data is posted as an empty success, the same as a
                            // page past the threshold, and PackListCallback treats it as an empty
                            // page.
                            if (throwable instanceof NoMoreDataException) {
                                liveData.postValue(Resource.success());
                            } else {
                                liveData.postValue(Resource.error(""));
                            }
                        }
                );
        // Added to disposables together with the view model's other subscriptions.
        disposables.add(disposable);
    }

    /**
     * Runs in map for each response, so lastPageReached, maxTotalCount and threshold reflect the
     * latest page by the time the items are posted.
     */
    private List<NoteTradeRecordItem> parsePackPage(ApiResponse<LoadMoreInfo<NoteTradeRecordItem>> result) throws NoMoreDataException {
        // 最大返回记录数
        Number maxTotalCount = result.getData().getMaxTotalCount();



        // Reset on every page, so a response without a maximum count clears an earlier flag, while
        // maxTotalCount keeps its last value.
        this.lastPageReached = false;
        if (maxTotalCount != null) {
            long maxTotal = maxTotalCount.longValue();
            long reachedCount = result.getData().getTotalCount();
            // For example, a maximum of 1000 and a total of 1000 set the flag, while a total of
            // 980 leaves it false.
            this.lastPageReached = maxTotal == reachedCount;
            this.maxTotalCount = maxTotal;
        }

        final List<NoteTradeRecordItem> items = result.getData().getList();
        if (AppUtils.isNullOrEmpty(items)) {
            // Thrown before the threshold update, so an empty page keeps the previous page count.
            throw new NoMoreDataException();
        }

        // 总页码数
        int totalPage = result.getData().getTotalPage();
        // For example, totalPage 5 stores threshold 5, which isBeyondThreshold checks later page
        // numbers against.
        super.threshold = totalPage;

        return items;
    }
}
