/*
 * Builds the IP wall. It fetches ten IPs (top or random) for the signed-in user's age and sex,
 * zips them with the red point record stored under "ip_wall", and turns the result into rows of
 * two entries. An entry is flagged when its IP id appears among the red point ids. Both load
 * methods go through loadIpWall, which posts the rows as a success, or posts an error when either
 * source fails or the list is empty.
 */
package app.home.viewmodel;

import android.app.Application;
import android.util.LongSparseArray;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.IpWallApi;
import app.home.model.ApiResponse;
import app.home.model2.IpInfo;
import app.category.subject.PairedSubjectItem;
import app.redpoint.RedPointViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IpWallViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<PairedSubjectItem>>> ipWallLiveData = new MutableLiveData<>();
    /**
     * Created by this view model itself, so clearing has to be forwarded to it from onCleared.
     */
    public final RedPointViewModel configRepository;

    public IpWallViewModel(Application application) {
        super(application);
        configRepository = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The helper was built with new rather than by a ViewModelProvider, so nothing else calls
        // its onCleared.
        configRepository.onCleared();
    }

    /**
     * Top-ranked IPs for the first screen; loadNextPage uses random IPs instead. Both read the
     * user info from UserSession, so a user must be set.
     */
    public void loadFirstPage() {
        Single<ApiResponse<List<IpInfo>>> single = ApiClientFactory.createService(IpWallApi.class)
                .getTopIps(10, UserSession.getInstance().getUserInfo().age, UserSession.getInstance().getUserInfo().sex);
        loadIpWall(single);
    }

    public final void loadIpWall(Single<ApiResponse<List<IpInfo>>> observable) {
        // zip waits for both the IP list and the red point query; an error in either one ends the
        // chain in the error consumer.
        Disposable disposable = Single.zip(observable, configRepository.queryRedPoint("ip_wall"), new BiFunction<ApiResponse<List<IpInfo>>, RedPointInfo, List<PairedSubjectItem>>() {
            @Override
            public List<PairedSubjectItem> apply(ApiResponse<List<IpInfo>> response, RedPointInfo redPointInfo) {
                List<IpInfo> list = response.getData();
                if (AppUtils.isNullOrEmpty(list)) {
                    // An empty list is turned into an error, so the UI receives Resource.error
                    // instead of an empty wall.
                    throw new RuntimeException("ipwall data empty!");
                }
                List<PairedSubjectItem> items = new ArrayList<>();
                // Indexing red point ids by value makes each IP check a single key lookup; a null
                // record or null id list leaves every flag false.
                LongSparseArray<RedPointIdInfo> redPointArray = new LongSparseArray<>();
                if (redPointInfo != null && redPointInfo.redPointIds != null) {
                    for (RedPointIdInfo item : redPointInfo.redPointIds) {
                        redPointArray.put(item.value, item);
                    }
                }
                // Walks the list two at a time; 5 IPs make 3 rows, and the last row holds only the
                // fifth IP.
                for (int i = 0; i < list.size(); i += 2) {
                    PairedSubjectItem paired = new PairedSubjectItem();
                    paired.first = list.get(i);
                    paired.firstChecked = redPointArray.get(paired.first.getIpId()) != null;
                    if (i + 1 < list.size()) {
                        paired.second = list.get(i + 1);
                        paired.secondChecked = redPointArray.get(paired.second.getIpId()) != null;
                    } else {
                        // An odd count leaves the last row's second slot null and unchecked, so
                        // row binding must handle a null second entry.
                        paired.second = null;
                        paired.secondChecked = false;
                    }
                    items.add(paired);
                }
                return items;
            }
        })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<List<PairedSubjectItem>>() {
                    @Override
                    public void accept(List<PairedSubjectItem> list) {
                        ipWallLiveData.postValue(Resource.success(list));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logErrorWithMessage("IPWallViewModel loadFirstPage()", throwable);
                        ipWallLiveData.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Same pipeline as loadFirstPage but fed by getRandomIps; each result replaces the posted list
     * rather than adding to it.
     */
    public void loadNextPage() {
        Single<ApiResponse<List<IpInfo>>> observable = ApiClientFactory.createService(IpWallApi.class)
                .getRandomIps(10, UserSession.getInstance().getUserInfo().age, UserSession.getInstance().getUserInfo().sex);
        loadIpWall(observable);
    }
}
