/*
 * Loads the user's subscribed albums one page at a time and posts each outcome on albumsLiveData.
 * The inherited threshold holds the total page count from the last non-empty response, and a page
 * beyond it posts an empty success with no request. Otherwise it fetches a token and requests that
 * page with the baby id and the image sizes. An empty page becomes an empty success rather than an
 * error.
 */
package app.subscribe;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.home.model.SubscribedAlbumPage;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;
import io.reactivex.disposables.Disposable;

public class SubscribeViewModel extends ScrollThresholdController {

    public MutableLiveData<Resource<List<AlbumInfo>>> albumsLiveData = new MutableLiveData<>();

    public SubscribeViewModel(Application application) {
        super(application);
    }

    /**
     * The anonymous function below captures pageIndex, so each call requests the page it was given
     * even if the activity's index moves on.
     */
    public void loadAlbums(int pageIndex) {
        // An empty success here makes the list loader end load-more, the same as a page with no
        // items.
        if(isBeyondThreshold(pageIndex)){
           albumsLiveData.postValue(Resource.success()) ;
        }else {
            Disposable d =
                        UserSession.getInstance().requestToken()
                        .flatMap(new Function(){
                            @Override
                            public Object apply(Object o) {
                                String token = (String) o;
                                // The user info is read when the token arrives, not when
                                // loadAlbums is called. It must be present, with a babyId that
                                // JsonUtils.parseLong can parse.
                                UserInfo info = UserSession.getInstance().getUserInfo();
                                return ApiClientFactory.createService(AlbumApi.class)
                                        .getSubscribedAlbums(token, JsonUtils.parseLong(info.babyId), pageIndex, 20,
                                                ImageDimens.avatarSize, ImageDimens.thumbnailSize);
                            }
                        })
                        .map(new Function<SubscribedAlbumPage, List<AlbumInfo>>() {
                            @Override
                            public List<AlbumInfo> apply(SubscribedAlbumPage page) throws NoMoreDataException {
                                List<AlbumInfo> albumInfos = page.getList();
                                // A null or empty list becomes NoMoreDataException, so it skips
                                // the success consumer and is posted as an empty success by the
                                // error consumer.
                                if (AppUtils.isNullOrEmpty(albumInfos)) {
                                    throw new NoMoreDataException();
                                } else {
                                    // threshold changes only on non-empty pages. For example,
                                    // after a page reports total_page 3, the threshold is 3, and
                                    // isBeyondThreshold uses it to decide whether a later
                                    // pageIndex is fetched.
                                    threshold = page.getTotal_page();
                                    return albumInfos;
                                }
                            }
                        })
                        .compose(new IoMainTransformer<List<AlbumInfo>>())
                        .subscribe(new Consumer<List<AlbumInfo>>() {
                            @Override
                            public void accept(List<AlbumInfo> albumInfos) {
                                albumsLiveData.postValue(Resource.success(albumInfos));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                TimestampViewModel.logThrowable(throwable);

                                // NoMoreDataException marks the expected end of data and is
                                // reported as a success with no data; any other failure posts an
                                // error with an empty message.
                                if (throwable instanceof NoMoreDataException) {
                                    albumsLiveData.postValue(Resource.success());
                                } else {
                                    albumsLiveData.postValue(Resource.error(""));
                                }
                            }
                        });

                // Adding the subscription to disposables ties it to the view model's lifetime.
                disposables.add(d);
        }
    }
}
