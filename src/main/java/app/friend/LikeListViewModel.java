package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserManager;
import app.gift.trade.FriendRankResponse;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import f.j.b.p.rank.UserRankCodeViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.wear.api.UserApi;

import d.o.p_2;
import g.a.u.b;
import g.a.w.e_2;

/**
 * likeDataSource is created in this class, so b() forwards to it after the parent.
 */
public class LikeListViewModel extends FriendViewModel {

    // 点赞列表数据
    public final p_2<Resource<FriendRankResponse.FriendListPage>> likeResult = new p_2<>();

    public final UserRankCodeViewModel likeDataSource;

    public LikeListViewModel(Application application) {
        super(application);
        likeDataSource = new UserRankCodeViewModel(application);
    }

    @Override
    public void b() {
        super.b();
        likeDataSource.b();
    }

    /**
     * Requests page pageNum of 20 users; LikeListLoadHandler treats page 1 as the first page.
     */
    public void loadLikeList(int pageNum) {
        b disposable = ApiClientFactory.createService(UserApi.class)
                .getGiveLikeToMeUserList(UserManager.getInstance().getUid(), pageNum, 20)
                .b(new IoMainTransformer())
                .n(new e_2() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        // totalPage is stored before posting so LikeListLoadHandler reads the new
                        // value; null data makes this line throw.
                        totalPage = ((FriendRankResponse.FriendListPage) response.getData()).getTotalPage();
                        likeResult.i(Resource.success((FriendRankResponse.FriendListPage) response.getData()));
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object o) {
                        // Every failure posts an error with empty message; API error messages are
                        // not passed on.
                        TimestampViewModel.logThrowable((Throwable) o);
                        likeResult.i(Resource.error(""));
                    }
                });
        disposables.c(disposable);
    }
}
