/*
 * Holds the exchange page's three request results as Resource LiveData: pointsLiveData for the
 * can-trade check, orderLiveData for creating an order and tradeLiveData for confirming it. The
 * listeners subscribe with the static callbacks, which post loading at subscription and success
 * with the whole ApiResponse. On failure they post an error Resource carrying the ApiException
 * message or an empty message. The only request this class starts itself is requestPoints, which
 * ends in a success Resource holding a result code.
 */
package app.exchange.vm;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralTradeApi;
import app.home.model.ApiResponse;
import app.note.trade.NoteTradData;
import app.util2.JsonUtils;

import io.reactivex.disposables.Disposable;

/**
 * 笔记商城-视图模型
 */
public final class NoteSquareViewModel extends TimestampViewModel {
    /**
     * Holds a result code, not a balance: both a successful response's code and an ApiException's
     * error code arrive here as success values.
     */
    public MutableLiveData<Resource<Integer>> pointsLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ApiResponse<NoteTradData>>> orderLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ApiResponse<Object>>> tradeLiveData = new MutableLiveData<>();

    public NoteSquareViewModel(final Application application) {
        super(application);
    }

    /**
     * Runs at subscription, before the request goes out, so observers can show progress.
     */
    public static final void onTradeLoading(NoteSquareViewModel viewModel, Disposable disposable) {
        viewModel.tradeLiveData.postValue(Resource.loading());
    }

    public static final void onTradeSuccess(NoteSquareViewModel viewModel, ApiResponse apiResponse) {
        viewModel.tradeLiveData.postValue(Resource.success(apiResponse));
    }

    /**
     * Only an ApiException supplies a server message; any other failure posts an error with an
     * empty message.
     */
    public static final void onTradeError(NoteSquareViewModel viewModel, Throwable throwable) {
        logThrowable(throwable);
        if (throwable instanceof ApiException) {
            viewModel.tradeLiveData.postValue(Resource.error(((ApiException) throwable).getErrorMsg()));
        } else {
            viewModel.tradeLiveData.postValue(Resource.error(""));
        }
    }

    public static final void onOrderLoading(NoteSquareViewModel viewModel, Disposable disposable) {
        viewModel.orderLiveData.postValue(Resource.loading());
    }

    public static final void onOrderSuccess(NoteSquareViewModel viewModel, ApiResponse apiResponse) {
        viewModel.orderLiveData.postValue(Resource.success(apiResponse));
    }

    public static final void onOrderError(NoteSquareViewModel viewModel, Throwable throwable) {
        logThrowable(throwable);
        if (throwable instanceof ApiException) {
            viewModel.orderLiveData.postValue(Resource.error(((ApiException) throwable).getErrorMsg()));
        } else {
            viewModel.orderLiveData.postValue(Resource.error(""));
        }
    }

    /**
     * Keeps only the response code; the response data is discarded.
     */
    public static final Integer toCode(ApiResponse apiResponse) {
        return apiResponse.getCode();
    }

    public static final void onPointsSuccess(NoteSquareViewModel viewModel, Integer code) {
        viewModel.pointsLiveData.postValue(Resource.success(code));
    }

    public static final void onPointsError(NoteSquareViewModel viewModel, Throwable throwable) {
        // Logging comes before the branch, so every failure is logged, even one that is turned
        // into a success below.
        logThrowable(throwable);
        if (throwable instanceof ApiException) {
            // the error code tells the page why the item can't be exchanged
            viewModel.pointsLiveData.postValue(Resource.success(((ApiException) throwable).getErrorCode()));
        } else {
            viewModel.pointsLiveData.postValue(Resource.error(""));
        }
    }

    public final void requestPoints(long itemId) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The check sends the item id and the user id parsed as a long, and its result flows
        // through toCode into onPointsSuccess; ExchangeNetStateView calls this again on retry.
        Disposable disposable = ApiClientFactory.createService(IntegralTradeApi.class)
                .checkCanTrade(itemId, JsonUtils.parseLong(userInfo.uid))
                .map(NoteSquareViewModel::toCode)
                .compose(new IoMainTransformer())
                .subscribe(code -> onPointsSuccess(this, (Integer) code),
                        throwable -> onPointsError(this, (Throwable) throwable));
        disposables.add(disposable);
    }
}
