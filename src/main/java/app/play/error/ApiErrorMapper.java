package app.play.error;

import com.miroria.wearkid.core.exception.ApiException;

import app.business.TimeMarks;
import app.home.model.ApiResponse;
import app.resources2.TimestampViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * 请求错误处理
 */
public class ApiErrorMapper implements Function {

    public final long albumId;

    public ApiErrorMapper(AppViewModel viewModel, long id) {
        this.albumId = id;
    }

    /**
     * An ApiException becomes an ApiResponse carrying only its error code, and that code is stored
     * under this album. Any other input is cast to Throwable and given to Single.error. A non-Throwable
     * input throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        if(o instanceof ApiException) {
            ApiException e = (ApiException) o;
            TimestampViewModel.logThrowable(e);

            int code = e.getErrorCode();
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setCode(code);
            // 记录该专辑的错误码
            TimeMarks.timeMarks.put(albumId, code);
            return Single.just(apiResponse);
        } else {
            return Single.error((Throwable) o);
        }
    }
}
