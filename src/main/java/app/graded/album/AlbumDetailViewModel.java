/*
 * Fetches extra detail for one album and publishes it as a Resource on albumInfoLiveData.
 * loadAlbumDetail builds the GradedAlbumApi service and queries it with the album's id and source
 * id. The call runs through IoMainTransformer, and the subscription is kept in the inherited
 * disposables. A reply counts as success only when its level data passes a completeness check. Any
 * other reply, or a thrown error, posts an error Resource with an empty message.
 */
package app.graded.album;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.GradedAlbumApi;
import app.home.model.ApiResponse;
import app.home.model.LevelInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AlbumDetailViewModel extends TimestampViewModel {
    public final MutableLiveData<Resource<LevelInfo>> albumInfoLiveData = new MutableLiveData<>();

    public AlbumDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Precondition: albumInfo must not be null, because its album id and source id are read while
     * the request is built, before anything is sent.
     */
    public void loadAlbumDetail(AlbumInfo albumInfo) {
        Disposable disposable = ApiClientFactory
                .createService(GradedAlbumApi.class)
                .queryAlbumAdditionInfo(albumInfo.getAlbum_id(), 1, albumInfo.getSource_id(),true)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        if (response != null && response.getData() != null) {
                            LevelInfo levelInfo = (LevelInfo) response.getData();
                            // 需要有等级、适龄信息，并且至少有能力或知识点之一
                            boolean valid = !TextUtils.isEmpty(levelInfo.getLevel())
                                    && !TextUtils.isEmpty(levelInfo.getAge_appropriate())
                                    && (!AppUtils.isNullOrEmpty(levelInfo.getAbility_lebel_name_list())
                                    || !AppUtils.isNullOrEmpty(levelInfo.getKnowledge_list().getTop_words()));
                            // An incomplete reply is reported exactly like a missing one, as an
                            // error with an empty message, so observers cannot tell them apart.
                            // Example: level set but age empty gives valid false and an error;
                            // level and age set, ability list empty and top words non-empty gives
                            // valid true.
                            if (!valid) {
                                albumInfoLiveData.postValue(Resource.error(""));
                            } else {
                                albumInfoLiveData.postValue(Resource.success((LevelInfo) response.getData()));
                            }
                        } else {
                            albumInfoLiveData.postValue(Resource.error(""));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        albumInfoLiveData.postValue(Resource.error(""));
                        logThrowable(throwable);
                    }
                });
                // Adding the subscription to disposables lets the view model dispose this request
                // together with its other requests.
                disposables.add(disposable);
    }
}
