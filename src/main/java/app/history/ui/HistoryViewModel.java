/*
 * Loads pages of play history for the history screen and publishes them on historyData, while
 * deleteData carries the results posted by the delete consumers. loadHistory chains a token
 * request, the remote history page, a merge with locally recorded ended history and the current
 * playing album, and a batch album-info fetch zipped with the records. The page limit kept in
 * threshold comes from the server's total page count and stops further requests.
 */
package app.history.ui;

import android.app.Application;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;

import app.player.base.PlayerManager;
import app.log.Logger2;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.PlayerBusiness;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.wear.kid.data.http.api.model.PlayHistoryResponse;
import app.voicesearch.model.SearchItem;
import app.util2.ContextUtils;
import app.util2.JsonUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<List<SearchItem>>> historyData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Long>> deleteData = new MutableLiveData<>();

    public HistoryViewModel(@NonNull final Application application) {
        super(application);
    }

    public void loadHistory(final int page, final List<SearchItem> alreadyLoaded) {
        // When isBeyondThreshold reports the page past the limit, an empty success is posted
        // without any request, and the list observer treats it as the end.
        if (isBeyondThreshold(page)) {
            historyData.postValue(Resource.success());
            return;
        }
        // A fresh token is requested for each load, and the history request asks for 20 records of
        // the given page for the session's baby.
        io.reactivex.disposables.Disposable disposable = UserSession.getInstance().requestToken().flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                String token = (String) o;
                final UserInfo userInfo = UserSession.getInstance().getUserInfo();
                final String babyId = userInfo.babyId;
                return ApiClientFactory.createService(AlbumApi.class)
                    .getPlayHistoryByBabyId(token, JsonUtils.parseLong(babyId), page, 20);
            }
        }).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                // The loading state is posted when the chain is subscribed, before the token
                // request completes.
                historyData.postValue(Resource.loading());
            }
        }).flatMap(new Function() {
            @NonNull
            @Override
            public Object apply(Object o) throws Exception {
                PlayHistoryResponse apiResponse = (PlayHistoryResponse) o;
                List<PlayHistoryResponse.Record> playHistoryList = apiResponse.getList();
                // A missing list is treated as empty, so local history can still fill page 1.
                if (playHistoryList == null) {
                    playHistoryList = new ArrayList<>();
                }
                // 处理历史播放
                AlbumInfo currentPlayingAlbum = null;
                // The album of the current playback, if any, comes from the default player's
                // cached extra and is added to or refreshed in the local history below.
                PlayerExtra cachedPlayerExtra = PlayerManager.getDefault().readCachedPlayerExtra();
                if (cachedPlayerExtra != null && cachedPlayerExtra.data != null) {
                    currentPlayingAlbum = ((AlbumInfo) cachedPlayerExtra.data);
                }
                final PlayerManager instance = PlayerManager.getInstance(ContextUtils.appContext);
                if (instance != null) {
                    PlayerExtra playerExtra = instance.readCachedPlayerExtra();
                    Playable playable = instance.getCurrentPlayable();
                    // Integer division by 1000, so for example 95500 becomes 95.
                    int duration = instance.getDuration() / 1000;
                    // Unless the playing album has the excluded id, the stored history row of the
                    // current track gets its ended progress refreshed before the local list is
                    // read.
                    if (playerExtra != null && playable != null && playerExtra.data != null
                            && ((AlbumInfo) playerExtra.data).getAlbum_id() != -2306867L) {
                        final HistoryInfo historyInfo = WearDB.getInstance().getMusicPlayStatisticsDao().getByTrackId(playable.getId());
                        if (historyInfo != null) {
                            WearDB.getInstance().getMusicPlayStatisticsDao().updateEndedProgress(historyInfo._id, System.currentTimeMillis(),
                                    duration, instance.getPlaylistSize() / 1000);
                        }
                    }
                }
                List<HistoryInfo> localHistoryList = WearDB.getInstance().getMusicPlayStatisticsDao().getEndedHistory();
                // && binds tighter than ||, so this block runs when local history has rows, or
                // when it is empty but non-null while an album is playing.
                if (!AppUtils.isNullOrEmpty(localHistoryList) || currentPlayingAlbum != null && localHistoryList != null) {
                    if (currentPlayingAlbum != null) {
                        boolean needUpdateCurrentPlaying = false;
                        // If the playing album is already in local history, its track and progress
                        // are replaced with the player's last values; otherwise a new row with
                        // duration 0 is appended.
                        for (HistoryInfo localItem : localHistoryList) {
                            if (JsonUtils.parseLong(localItem.originAlbumId) == currentPlayingAlbum.getAlbum_id()) {
                                localItem.trackId = PlayerBusiness.getLastPlayId();
                                localItem.playedSecs = PlayerBusiness.getLastProgress();
                                needUpdateCurrentPlaying = true;
                                break;
                            }
                        }
                        if (!needUpdateCurrentPlaying) {
                            HistoryInfo newLocalItem = new HistoryInfo();
                            newLocalItem.duration = 0;
                            newLocalItem.originAlbumId = String.valueOf(currentPlayingAlbum.getAlbum_id());
                            newLocalItem.trackId = PlayerBusiness.getLastPlayId();
                            newLocalItem.playedSecs = PlayerBusiness.getLastProgress();
                            localHistoryList.add(newLocalItem);
                        }
                    }
                    // 将远端历史内和本地有重复的删了
                    final LongSparseArray<PlayHistoryResponse.Record> tmpArray = new LongSparseArray<>();
                    // The map keeps one record per album id, and the later record wins, so only
                    // that record is removed for a duplicated id.
                    for (PlayHistoryResponse.Record record : playHistoryList) {
                        tmpArray.put(record.getAlbumId(), record);
                    }
                    // On every page, remote records for albums present locally are dropped.
                    for (HistoryInfo localItem : localHistoryList) {
                        final PlayHistoryResponse.Record tempItem = tmpArray.get(JsonUtils.parseLong(localItem.originAlbumId));
                        if (tempItem != null) {
                            playHistoryList.remove(tempItem);
                        }
                    }
                    // 第一页时把本地历史加到最前面
                    if (page == 1) {
                        // Each local item is inserted at index 0, so the local items end up
                        // reversed: local [L1, L2] gives [L2, L1, remote records]. Later pages get
                        // no local items.
                        for (HistoryInfo localItem : localHistoryList) {
                            PlayHistoryResponse.Record newItem = new PlayHistoryResponse.Record();
                            newItem.setDuration(localItem.duration);
                            newItem.setAlbumId(JsonUtils.parseLong(localItem.originAlbumId));
                            newItem.setTrackId(JsonUtils.parseLong(localItem.trackId));
                            newItem.setBreakSecond((int) localItem.playedSecs);
                            playHistoryList.add(0, newItem);
                        }
                    }
                }
                // An empty list ends the chain with NoMoreDataException, which the error consumer
                // turns into an empty success. threshold is updated only after this check, so it
                // changes only when at least one record exists.
                if (AppUtils.isNullOrEmpty(playHistoryList)) {
                    throw new NoMoreDataException();
                }
                // 根据历史拼出去调用获取内容的请求
                HistoryViewModel.this.threshold = apiResponse.getTotalPage();

                // 拼出来查询内容
                final StringBuilder albumIds = new StringBuilder();
                // Ids are joined with commas and no trailing comma; for example, 11, 22 and 33
                // give "11,22,33".
                for (int i = 0; i < playHistoryList.size(); i++) {
                    final PlayHistoryResponse.Record result = playHistoryList.get(i);
                    albumIds.append(result.getAlbumId());
                    if (i != playHistoryList.size() - 1) {
                        albumIds.append(",");
                    }
                }
                // The album-info request uses a new token and is zipped with the final record
                // list. HistoryListMerger pairs the two by index, which assumes the infos come
                // back in id order, and it drops albums already in alreadyLoaded.
                return Single.zip(UserSession.getInstance().requestToken()
                                .flatMap(new AlbumInfoFetcher(HistoryViewModel.this, albumIds.toString())),
                        Single.just(playHistoryList), new HistoryListMerger(alreadyLoaded));
            }
        }).compose(new IoMainTransformer()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                List<SearchItem> searchItems = (List<SearchItem>) o;
                // Only page 1 logs the page-load trace with the stored timestamp and then resets
                // the timestamp to 0.
                if (page == 1) {
                    YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("收听历史页面", true, timestamp).getTranceContent());
                    timestamp = 0L;
                }
                historyData.postValue(Resource.success(searchItems));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                Logger2.logThrowable(throwable);
                // Any other error posts an error with an empty message, and on page 1 it also logs
                // a page-load error trace.
                if (throwable instanceof NoMoreDataException) {
                    historyData.postValue(Resource.success());
                } else {
                    if (page == 1) {
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("收听历史页面", false, throwable).getTranceContent());
                    }
                    historyData.postValue(Resource.error(""));
                }
            }
        });
        // Adding the subscription to disposables keeps it tracked with the view model's other
        // subscriptions.
        disposables.add(disposable);
    }
}
