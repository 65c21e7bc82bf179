/*
 * Loads pages of channel cards for the category IP screen and flattens them into MultiItemEntity
 * rows posted through subjectsLiveData. Each call queries HomeApi with the cover sign, the page
 * number and the current user's age and uid, and stores the server's total page count in the
 * inherited threshold field. Every list entry then becomes an optional title row followed by its
 * mapped cards. An empty page becomes an argument-less success and any other failure an error; no
 * loading state is posted before the request.
 */
package app.category;

import android.app.Application;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.HomeListData;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

import app.text.AppUtils;
import app.business.UserSession;
import app.category.subject.LeftSubjectMapper;
import app.category.subject.RightSubjectMapper;
import app.category.subject.SubjectBannerEntity;
import app.home.model2.TitleItem;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.wear.api.HomeApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类IP的ViewModel类
 */
public class SubjectsViewModel extends ScrollThresholdController {

    /**
     * Receives one Resource per completed loadSubjects call: success with rows, success without
     * data, or error. Being final, observers always attach to the same instance.
     */
    public final MutableLiveData<com.miroria.wearkid.core.http.api.entity.Resource<List<MultiItemEntity>>> subjectsLiveData =
            new MutableLiveData<>();

    public SubjectsViewModel(Application application) {
        super(application);
    }

    /**
     * 加载分页数据
     *
     * @param pageIndex 页码
     */
    public void loadSubjects(final int pageIndex, String coverSign) {
        // coverSign goes first in the query and pageIndex is passed unchanged. User age and uid
        // are read from UserSession while the call is built, so they reflect the session at call
        // time, before any subscription exists.
        Disposable subscription = ApiClientFactory.createService(HomeApi.class)
                .getChannelCardPageBasic(coverSign, pageIndex, 20,
                        2, 20,
                        UserSession.getInstance().getUserInfo().age,
                        UserSession.getInstance().getUserInfo().uid, "5.4")
                // 从中提取分页数据
                .map(new Function<HomeListData, HomeListData.ResultBean.PageBean>() {
                    @Override
                    public HomeListData.ResultBean.PageBean apply(HomeListData homeListData) {
                        // threshold is written on every page before the list is checked, so even
                        // an empty page updates it. A null result or page throws here and ends in
                        // the error branch.
                        HomeListData.ResultBean.PageBean page = homeListData.getResult().getPage();
                        // 更新后端返回的总页数
                        threshold = page.getTotalPage();

                        return page;
                    }
                })
                // 查找所有[标题]和[卡片]
                .map(new Function<HomeListData.ResultBean.PageBean, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(HomeListData.ResultBean.PageBean pageBean)
                            throws Exception {
                        List<HomeListData.ResultBean.PageBean.ListBean> list =
                                pageBean.getList();

                        // 主动抛出一个没有更多数据的异常，将跳出RxJava链式调用，进行下一步异常处理
                        if (AppUtils.isNullOrEmpty(list)) {
                            throw new NoMoreDataException();
                        }

                        // Rows are appended in server order: each entry's title row, then its
                        // cards. For example, an entry titled A with four cards in style
                        // wear_table_2_n, followed by an untitled entry without cards, yields a
                        // banner for A plus the left-mapped cards and nothing for the second
                        // entry.
                        List<MultiItemEntity> data = new ArrayList<>();
                        for (HomeListData.ResultBean.PageBean.ListBean bean : list) {
                            // 非空时才添加，防止出现空数据
                            if (!TextUtils.isEmpty(bean.getTitle())) {
                                String title = bean.getTitle();
                                SubjectBannerEntity entity = new SubjectBannerEntity(new TitleItem(title));
                                data.add(entity);
                            }

                            List cardDatas = bean.getCardDatas();
                            // A titled entry with no cards still leaves its title row, because the
                            // title was added before this check.
                            if (AppUtils.isNullOrEmpty(cardDatas)) continue;

                            String styleSign = bean.getStyleSign();

                            // Comparing from the literal means a null styleSign does not throw; it
                            // falls to RightSubjectMapper like any other non-matching style.
                            if ("wear_table_2_n".equals(styleSign)) {
                                data.addAll(AppUtils.mapPairs(new LeftSubjectMapper(), cardDatas));

                            } else {
                                data.addAll(AppUtils.mapPairs(new RightSubjectMapper(), cardDatas));
                            }
                        }

                        return data;
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<List<MultiItemEntity>>() {

                    @Override
                    public void accept(List<MultiItemEntity> data) {
                        subjectsLiveData.postValue(Resource.success(data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);

                        // A NoMoreDataException from an empty page posts success without data. Any
                        // other failure posts an error with an empty message.
                        if (throwable instanceof NoMoreDataException) {
                            subjectsLiveData.postValue(Resource.success());

                        } else {
                            subjectsLiveData.postValue(Resource.error(""));
                        }
                    }
                });

        // Registered with the inherited disposables so it is kept with the controller's other
        // subscriptions.
        disposables.add(subscription);
    }
}
