package app.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.VersionInfo;
import app.text.AppUtils;
import app.util2.SpUtils;
import io.reactivex.functions.Consumer;

/**
 * The type Check version success consumer.
 */
public class CheckVersionSuccessConsumer implements Consumer {

    /**
     * The View model.
     */
    public final BaseHomeViewModel viewModel;

    /**
     * Instantiates a new Check version success consumer.
     *
     * @param homeViewModel the home view model
     */
    public CheckVersionSuccessConsumer(BaseHomeViewModel homeViewModel) {
        viewModel = homeViewModel;
    }

    @Override
    public void accept(Object result) throws Exception {
        final VersionInfo info = (VersionInfo) result;
        viewModel.versionInfoLiveData.postValue(Resource.success(info));
        SpUtils spUtils = SpUtils.getInstance("checkVersionInfo");
        long now = System.currentTimeMillis() / 1000L;
        AppUtils.putLong(spUtils.mPrefs, "last_time", now);
    }
}
