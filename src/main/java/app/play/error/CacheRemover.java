/*
 * Success-path step that clears the error code ApiErrorMapper stored under this album in
 * TimeMarks, passing the response on unchanged.
 */
package app.play.error;

import app.business.TimeMarks;
import app.home.model.ApiResponse;

import io.reactivex.functions.Function;

/**
 * 请求成功时清除该专辑记录的错误码
 */
public class CacheRemover implements Function {

    public final long albumId;

    public CacheRemover(AppViewModel viewModel, long id) {
        this.albumId = id;
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException if the input is not an ApiResponse.
        ApiResponse response = (ApiResponse) o;
        TimeMarks.timeMarks.remove(albumId);
        return response;
    }
}
