/*
 * Loads the note square goods list and its notice text into LiveData that the page observes.
 * loadSquareList zips the item list request with a red point query for integral_trade, marks items
 * whose id appears among the red point ids, and posts a success or an error Resource. The notice
 * callbacks post to detailLiveData, posting an error when the response, its data or its content is
 * empty. The red point view model is created here and cleared together with this one.
 */
package app.exchange.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralTradeApi;
import app.home.model.ApiResponse;
import app.note.trade.GoodsItem;
import app.note.trade.NoticeData;
import app.redpoint.RedPointViewModel;
import app.util2.JsonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 笔记兑换 - 视图模型
 */
public final class NoteSquareListViewModel extends ScrollThresholdController {
    public MutableLiveData<Resource<List<GoodsItem>>> listLiveData;
    public MutableLiveData<Resource<NoticeData>> detailLiveData;

    /**
     * Owned by this view model, which is why onCleared forwards to it.
     */
    public final RedPointViewModel repository;

    public NoteSquareListViewModel(final Application application) {
        super(application);
        this.repository = new RedPointViewModel(application);
        this.listLiveData = new MutableLiveData<>();
        this.detailLiveData = new MutableLiveData<>();
    }

    /**
     * A failed request and a response without notice content both post the same empty error, so
     * observers cannot tell the two apart.
     */
    public static final void onNoticeResult(NoteSquareListViewModel viewModel, ApiResponse apiResponse) {
        if (apiResponse != null && apiResponse.getData() != null
                && !TextUtils.isEmpty(((NoticeData) apiResponse.getData()).getContent())) {
            // postValue hands the value to LiveData, which delivers it to observers on the main
            // thread whatever thread this callback runs on.
            viewModel.detailLiveData.postValue(Resource.success((NoticeData) apiResponse.getData()));
        } else {
            viewModel.detailLiveData.postValue(Resource.error(""));
        }
    }

    public static final void onNoticeError(NoteSquareListViewModel viewModel, Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.detailLiveData.postValue(Resource.error(""));
    }

    public static final void onListLoaded(NoteSquareListViewModel viewModel, List list) {
        viewModel.listLiveData.postValue(Resource.success(list));
    }

    public static final void onListError(NoteSquareListViewModel viewModel, Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.listLiveData.postValue(Resource.error(""));
    }

    /**
     * The cast is unchecked: the response data is taken to be the list of goods items.
     */
    public static final List toList(ApiResponse apiResponse) {
        return (List) apiResponse.getData();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.repository.onCleared();
    }

    public final void loadSquareList() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The list request takes the user id parsed as a long, and its response is unwrapped to
        // the list before the zip step.
        Single tradeSource = ApiClientFactory.createService(IntegralTradeApi.class)
                .getItemList(JsonUtils.parseLong(userInfo.uid), 2)
                .map(NoteSquareListViewModel::toList);

        // red point
        Disposable disposable = Single.zip(tradeSource, repository.queryRedPoint("integral_trade"),
                new BiFunction<List<GoodsItem>, RedPointInfo, List<GoodsItem>>() {
            @Override
            public List<GoodsItem> apply(List<GoodsItem> noteTrades, RedPointInfo redPointInfo) {
                // Red point ids go into a LongSparseArray keyed by their value, so each item
                // lookup is a binary search. With ids 3 and 8, items 3 and 8 get hasNew set while
                // item 5 is left unchanged; no item is ever set back to false here.
                if (!AppUtils.isNullOrEmpty(redPointInfo.redPointIds)) {
                    LongSparseArray<RedPointIdInfo> array = new LongSparseArray<>(redPointInfo.redPointIds.size());
                    for (RedPointIdInfo redPointIdInfo : redPointInfo.redPointIds) {
                        array.put(redPointIdInfo.value.longValue(), redPointIdInfo);
                    }
                    for (GoodsItem item : noteTrades) {
                        boolean mayHaveRedPoint = array.indexOfKey(item.getId()) >= 0;
                        if (mayHaveRedPoint) {
                            item.setHasNew(true);
                        }
                    }
                }
                return noteTrades;
            }
        }).compose(new IoMainTransformer())
                .subscribe(list -> onListLoaded(this, (List) list),
                        throwable -> onListError(this, (Throwable) throwable));
        disposables.add(disposable);
    }
}
