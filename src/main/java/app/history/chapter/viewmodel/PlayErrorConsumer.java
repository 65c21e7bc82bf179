/*
 * Error callback for a play request on one chapter record. It logs the throwable, maps its
 * exception type to a code from 1 to 4 with a message, and posts a TrackItem to the view model's
 * trackItemData. The item is wrapped as a successful Resource, so observers receive a failure item
 * rather than an error state.
 */
package app.history.chapter.viewmodel;

import app.resources2.TimestampViewModel;
import app.history.question.model.TrackItem;
import app.home.model.PlaybackRecord;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.NoVipException;
import com.miroria.wearkid.core.exception.NotBoughtException;
import com.miroria.wearkid.core.exception.PlayRejectException;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class PlayErrorConsumer implements io.reactivex.functions.Consumer {
    public final HistoryQuestionViewModel viewModel;
    public final PlaybackRecord chapter;

    public PlayErrorConsumer(HistoryQuestionViewModel viewModel, PlaybackRecord chapter) {
        this.viewModel = viewModel;
        this.chapter = chapter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TimestampViewModel.logThrowable(throwable);
        String msg;
        // 1: play rejected, 2: no VIP, 3: album not bought, 4: any other failure
        int type = throwable instanceof PlayRejectException ? 1
                : throwable instanceof NoVipException ? 2
                : throwable instanceof NotBoughtException ? 3 : 4;
        // Codes 1 to 3 cast to ApiException and take the server text from getErrorMsg; code 4 uses
        // a fixed local message instead.
        if (type == 1) {
            msg = ((ApiException) throwable).getErrorMsg();
        } else if (type == 2) {
            msg = ((ApiException) throwable).getErrorMsg();
        } else if (type == 3) {
            msg = ((ApiException) throwable).getErrorMsg();
        } else {
            msg = "播放异常";
        }

        viewModel.trackItemData.postValue(Resource.<TrackItem>success(new TrackItem(chapter, type, msg)));
    }
}
