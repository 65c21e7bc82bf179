/*
 * Unwraps a PageResult to its record list inside an Rx chain and throws TrackUnusableException
 * when the list is null or empty, so the error path handles albums without playable tracks.
 */
package app.play.flow;

import app.text.AppUtils;
import app.home.model.PageResult;
import com.miroria.wearkid.core.exception.TrackUnusableException;

import java.util.List;
import io.reactivex.functions.Function;

/**
 * 检查是否为空列表
 */
public class NonEmptyTrackListFunction implements Function<PageResult, List<PageResult.ListenRecord>> {

    public NonEmptyTrackListFunction(PlayViewModel trackLoader) {

    }

    @Override
    public List<PageResult.ListenRecord> apply(PageResult segmentData) throws TrackUnusableException {
        List<PageResult.ListenRecord> data = segmentData.getList();
        if (AppUtils.isNullOrEmpty(data))
            throw new TrackUnusableException();
        return data;
    }

}
