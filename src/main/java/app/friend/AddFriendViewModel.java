/*
 * Holds the add-friend screen's state: a FriendRepository for requests, LiveData for the searched
 * user and for the friend-request result, and a HeatRuleViewModel that it creates and clears
 * itself.
 */
package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.gift.trade.FriendSuggestion;
import app.heat.HeatRuleViewModel;
import app.resources2.TimestampViewModel;

import androidx.lifecycle.MutableLiveData;

public class AddFriendViewModel extends TimestampViewModel {

    public final FriendRepository repository = new FriendRepository();

    /**
     * Filled by UserInfoConsumer on success and FriendErrorConsumer on failure;
     * AddFriendResultObserver reads this Resource shape.
     */
    public final MutableLiveData<Resource<FriendSuggestion>> userInfoResult = new MutableLiveData<>();

    /**
     * Filled by ApplyStatusConsumer and DeleteFriendErrorConsumer; SendFriendApplyObserver reads
     * this Resource shape.
     */
    public final MutableLiveData<Resource<ApplyStatus>> applyResult = new MutableLiveData<>();

    public final HeatRuleViewModel dataSource;

    public AddFriendViewModel(Application application) {
        super(application);
        dataSource = new HeatRuleViewModel(application);
    }

    @Override
    public void onCleared() {
        // dataSource is created in this class, so its onCleared() is forwarded with this one's.
        super.onCleared();
        dataSource.onCleared();
    }
}
