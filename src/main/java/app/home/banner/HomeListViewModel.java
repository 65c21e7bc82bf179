/*
 * Builds the home feed for the middle channel page by page and publishes the results through
 * LiveData fields. loadHomeList first resolves the channel, using ChannelInfoManager's cached copy
 * or fetching it. It then requests one page of cards for that channel and converts each server
 * section into list items chosen by its style sign. The carousel styles keep their rotation
 * position in shared preferences through ConfigureUtils. The inherited threshold is updated from
 * each response's total page count and stops later page requests. Loading, success, empty and
 * error states all go to homeListResult, while the helper consumers in this package post to
 * cardListResult and skinResult.
 */
package app.home.banner;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.HomeListCarouselData;
import com.miroria.wearkid.core.http.api.entity.HomeListData;
import com.miroria.wearkid.core.http.api.entity.HomeListData.ResultBean.PageBean.ListBean;
import com.miroria.wearkid.core.http.api.entity.HomeListData.ResultBean.PageBean.ListBean.CardDataBean;
import com.miroria.wearkid.core.http.api.entity.HomeListData.ResultBean.PageBean.ListBean.ListExtra;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity.News;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.text.AppUtils;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.home.BaseHomeViewModel;
import app.home.learning.model.BannerListEntity;
import app.home.learning.model.BaseMultiItem;
import app.home.learning.model.CardListEntity;
import app.home.learning.model.CategoryEntity;
import app.home.learning.model.CourseEntity;
import app.home.learning.model.GridListEntity;
import app.home.learning.model.LearningSection;
import app.home.learning.model.SingleItemEntity;
import app.home.learning.model.TagListEntity;
import app.home.learning.model.TitleEntity;
import app.home.banner.model.BannerTarget;
import app.home.ChannelInfoManager;
import app.home.model.AppConfigResponse;
import app.home.model.AppConfigResponse.AppConfigData.AppCategoryTab;
import app.home.model.NewsListResponse;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.barrage.send.BarrageSendViewModel;
import app.log.Logger2;
import app.player.session.PlayerRegistry;
import app.shared.SharedModel;
import app.util2.ContextUtils;
import app.util2.DateUtils;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.utils.CommonUtils;
import app.wear.api.HomeApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeListViewModel extends ScrollThresholdController {

	/**
	 * Holds the section title of the most recent text-carousel section that had exactly one card,
	 * whether or not that section was added to the list.
	 */
	public String lastTitle = "";

	/**
	 * Holds in-flight subscriptions by key. loadHomeList stores its chain under home_list and
	 * disposes the previous one first, so only the latest page request delivers a result.
	 */
	public final Map<String, Disposable> pendingRequests = new ArrayMap<>();

	public final MutableLiveData<Resource<CategoryEntity>> cardListResult = new MutableLiveData<>();
	/**
	 * Receives loading, success with a section, empty success when there are no more pages, and
	 * errors from loadHomeList.
	 */
	public final MutableLiveData<Resource<LearningSection>> homeListResult = new MutableLiveData<>();
	/**
	 * Written by SkinConfigConsumer on success and by HomeListErrorConsumer on failure.
	 */
	public final MutableLiveData<Resource<BannerTarget>> skinResult = new MutableLiveData<>();
	public final MutableLiveData<Resource<NewsEntity>> newsResult = new MutableLiveData<>();

	public boolean personalisedRecommend; // 个性化推荐

	public SharedModel sharedModel;
	public HomeListModel homeListModel;
	public final BarrageSendViewModel dataCache;

	public HomeListViewModel(Application application) {
		super(application);
		// Defaults to true when the preference was never written. The value is sent with every
		// card page request.
		personalisedRecommend = SpUtils.getDefault().mPrefs.getBoolean("personalise_recommend", true);
		sharedModel = new SharedModel(application);
		homeListModel = new HomeListModel(application);
		dataCache = new BarrageSendViewModel(application);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		// dataCache is built with new, so nothing else clears it.
		dataCache.onCleared();
	}

	/**
	 * Fetches daily news for an id and converts each item into a News with its update date
	 * formatted as month and day. A null data list gives an entity with an empty list rather than
	 * null.
	 */
	public static Single<NewsEntity> loadNews(long id) {
		return ApiClientFactory.createService(HomeApi.class)
				.getDailyNewsDetailList(id)
				.map(new Function<NewsListResponse, NewsEntity>() {
					@Override
					public NewsEntity apply(NewsListResponse response) {
						NewsEntity entity = new NewsEntity();

						List<NewsListResponse.NewsItem> data = response.getData();
						ArrayList<News> list = new ArrayList<>();
						if (data != null) {
							for (NewsListResponse.NewsItem item : data) {
								list.add(new News(
										item.getId(),
										DateUtils.formatMonthDay(item.getNews_update_date()),
										item.getTitle(),
										item.getContent()
								));
							}
						}
						entity.newsList = list;
						return entity;
					}
				});
	}

	/**
	 * Resolves the middle channel, returning the cached one without any network call when it is
	 * present. Otherwise it fetches the channel list with the encrypted parameter and the uid, has
	 * ChannelInfoManager store all channels, and reads middleChannel back. If saving leaves
	 * middleChannel null, RxJava 2 rejects the null from map and the Single fails with a
	 * NullPointerException.
	 */
	public Single<AppCategoryTab> loadChannelInfo() {
		if (ChannelInfoManager.instance.middleChannel != null) {
			Logger2.info("HomeListViewModel", "use cache channel info");
			return Single.just(ChannelInfoManager.instance.middleChannel);
		}

		String encryptedParam = BaseHomeViewModel.getEncryptParam();

		return ApiClientFactory.createService(HomeApi.class)
				.getChannelList(encryptedParam, true, UserSession.getInstance().getUserInfo().uid)
				.map(new Function<AppConfigResponse, List<AppCategoryTab>>() {
					@Override
					public List<AppCategoryTab> apply(AppConfigResponse appConfigResponse) {
						return appConfigResponse.getResult().getList();
					}
				})
				.map(new Function<List<AppCategoryTab>, AppCategoryTab>() {
					@Override
					public AppCategoryTab apply(List<AppCategoryTab> list) {
						ChannelInfoManager.instance.saveChannels(list);
						return ChannelInfoManager.instance.middleChannel;
					}
				});
	}

	/**
	 * Loads one page of the home feed. A page past the known threshold ends at once with an empty
	 * success, the same signal as running out of data. refresh is only carried into the resulting
	 * LearningSection.
	 */
	public void loadHomeList(final int page, final boolean refresh) {
		if (isBeyondThreshold(page)) {
			homeListResult.postValue(Resource.<LearningSection>success());
			return;
		}

		// Cancels the previous page request, if any, so a stale response cannot post after a newer
		// one.
		CommonUtils.disposeQuietly(pendingRequests.get("home_list"));

		Disposable d = loadChannelInfo()
				.map(new Function<AppCategoryTab, String>() {
					@Override
					public String apply(AppCategoryTab appCategoryTab) {
						return appCategoryTab.getId();
					}
				})
				.flatMap(new Function<String, Single<HomeListData>>() {
					@Override
					public Single<HomeListData> apply(String channelId) {
						// User age, sex and uid are read from the session when the channel id
						// arrives, not when loadHomeList was called.
						return ApiClientFactory.createService(HomeApi.class)
								.getChannelCardPage(
										channelId,
										page,
										2,
										2,
										20,
										ImageDimens.avatarSize, ImageDimens.thumbnailSize, true,
										UserSession.getInstance().getUserInfo().age,
										UserSession.getInstance().getUserInfo().sex,
										UserSession.getInstance().getUid(),
										"5.4",
										personalisedRecommend,
										null
								);
					}
				})
				.map(new Function<HomeListData, LearningSection>() {
					@Override
					public LearningSection apply(HomeListData homeListData) throws Exception {
						List<ListBean> dataList = homeListData.getResult().getPage().getList();

						// An empty page ends paging. The error consumer below turns
						// NoMoreDataException into an empty success rather than an error.
						if (AppUtils.isNullOrEmpty(dataList)) {
							throw new NoMoreDataException();
						}

						// Stores the server's total page count as the threshold that loadHomeList
						// checks before later requests. It is set only from non-empty pages.
						threshold = homeListData.getResult().getPage().getTotalPage();

						ArrayList<BaseMultiItem> items = new ArrayList<>();

						// Each section adds an optional title item followed by items built from
						// its cards according to styleSign. Section order is kept.
						for (ListBean dataBean : dataList) {

							// 添加 title
							if (!TextUtils.isEmpty(dataBean.getTitle())) {
								// The more-link data is carried in the TitleEntity fields cover,
								// level, author, url and summary, as assigned here.
								TitleEntity entity = new TitleEntity(dataBean.getTitle());
								entity.cover = dataBean.getMoreTitle();
								entity.level = dataBean.getMoreJumpType();
								entity.author = dataBean.getMoreJumpValue();
								entity.url = dataBean.getLinkOriginId();
								entity.summary = dataBean.getLinkSupplierId();
								items.add(entity);
							}

							List<CardDataBean> cardDataBeans = dataBean.getCardDatas();
							// A section with no cards still contributes its title, but nothing
							// else.
							if (AppUtils.isNullOrEmpty(cardDataBeans)) {
								continue;
							}

							String styleSign = dataBean.getStyleSign();
							if ("w_1_n".equals(styleSign)) {
								// Adds one full-width SingleItemEntity per card.
								for (CardDataBean cardDataBean : cardDataBeans) {
									CourseEntity courseEntity = new CourseEntity(
											cardDataBean.getTitle(),
											cardDataBean.getIconPath(),
											dataBean.getTitle()
									);
									courseEntity.duration = cardDataBean.getMoreTitle();
									courseEntity.playCount = cardDataBean.getIsShowIcon();
									cardDataBean.getIsPaid();
									courseEntity.progress = cardDataBean.getPayType();
									courseEntity.type = cardDataBean.getJumpType();
									courseEntity.teacher = cardDataBean.getJumpValue();
									courseEntity.grade = cardDataBean.getLinkOriginId();
									courseEntity.subject = cardDataBean.getLinkSupplierId();
									courseEntity.isLocked = cardDataBean.isUserLimitFree();
									ListExtra extra = cardDataBean.extra;
									if (extra != null) {
										courseEntity.isFree = extra.isShowGraded;
										courseEntity.isVip = extra.isRecommend;
									}
									courseEntity.subtitle = cardDataBean.getXxmAgeLevel();
									items.add(new SingleItemEntity(courseEntity));
								}
							}
							// 一行两个正方形卡片
							else if ("w_2_n*square".equals(styleSign)) {
								// Cards are grouped two per BannerListEntity, and a row is emitted
								// when i+1 is even. With 5 cards, the rows hold cards 0-1 and 2-3,
								// while card 4 is built but never added.
								int size = cardDataBeans.size();

								final int itemsInRow = 2;
								List<CourseEntity> entityList = new ArrayList<>(itemsInRow);
								for (int i = 0; i < size; i++) {
									ListBean.CardDataBean data = cardDataBeans.get(i);
									CourseEntity courseEntity = new CourseEntity(
											data.getTitle(),
											data.getIconPath(),
											dataBean.getTitle()
									);
									courseEntity.duration = data.getMoreTitle();
									courseEntity.playCount = data.getIsShowIcon();
									data.getIsPaid();
									courseEntity.progress = data.getPayType();
									courseEntity.type = data.getJumpType();
									courseEntity.teacher = data.getJumpValue();
									courseEntity.grade = data.getLinkOriginId();
									courseEntity.subject = data.getLinkSupplierId();
									courseEntity.isLocked = data.isUserLimitFree();
									ListExtra extra = data.extra;
									if (extra != null) {
										courseEntity.isFree = extra.isShowGraded;
										courseEntity.isVip = extra.isRecommend;
									}
									courseEntity.subtitle = data.getXxmAgeLevel();
									entityList.add(courseEntity);
									if ((i + 1) % itemsInRow == 0) {
										items.add(new BannerListEntity(entityList));
										// A fresh list is started after each emitted row except at
										// the last card. A new list is needed because the emitted
										// row keeps a reference to its list.
										if (i != size - 1) {
											entityList = new ArrayList<>(itemsInRow);
										}
									}
								}
							}
							else if ("w_2_n*special".equals(styleSign)) {
								// All cards go into a single GridListEntity, with only title,
								// icon, duration, type and teacher set.
								ArrayList<CourseEntity> starList = new ArrayList<>(cardDataBeans.size());
								for (CardDataBean cardDataBean : cardDataBeans) {
									CourseEntity entity = new CourseEntity(
											cardDataBean.getTitle(),
											cardDataBean.getIconPath(),
											dataBean.getTitle()
									);
									entity.duration = cardDataBean.getMoreTitle();
									entity.type = cardDataBean.getJumpType();
									entity.teacher = cardDataBean.getJumpValue();
									cardDataBean.getId();
									starList.add(entity);
								}
								items.add(new GridListEntity(starList));
							}
							else if ("w_3_n".equals(styleSign)) {
								// Uses the same mapping as the special style, but all cards form
								// one CardListEntity.
								ArrayList<CourseEntity> starList = new ArrayList<>(cardDataBeans.size());
								for (CardDataBean cardDataBean : cardDataBeans) {
									CourseEntity entity = new CourseEntity(
											cardDataBean.getTitle(),
											cardDataBean.getIconPath(),
											dataBean.getTitle()
									);
									entity.duration = cardDataBean.getMoreTitle();
									entity.type = cardDataBean.getJumpType();
									entity.teacher = cardDataBean.getJumpValue();
									cardDataBean.getId();
									starList.add(entity);
								}
								items.add(new CardListEntity(starList));
							}
							// 单个卡片轮播
							else if ("w_1_n*carousel".equals(styleSign)) {
								// Shows one card per load and moves through the cards on later
								// loads. The stored config is read from preferences, keyed by the
								// style sign, only until linerCarouselSaved is set. After that,
								// the copy held in ConfigureUtils is used.
								CardDataBean cardDataBean = null;

								// 上次保存的配置数据
								HomeListCarouselData savedConfig = null;
								if (ConfigureUtils.linerCarouselSaved) {
									savedConfig = ConfigureUtils.linerCarouselData;
								} else {
									String saved = SpUtils.getDefault().mPrefs.getString(styleSign, "");
									savedConfig = JsonUtils.fromJson(HomeListCarouselData.class, saved);
									ConfigureUtils.linerCarouselData = savedConfig;
									ConfigureUtils.linerCarouselSaved = true;
								}

								// 需要更新配置数据
								int updateIndex = -1;
								// A missing config, a different update date or a different section
								// id means the server list changed. In that case a new config
								// sized to the card count is saved and the first card is shown.
								if (savedConfig == null || savedConfig.getUpdateTime() != dataBean.getUpdateDate() || !TextUtils.equals(savedConfig.getId(), dataBean.getId())) {
									HomeListCarouselData carouselData = new HomeListCarouselData(dataBean.getId(), dataBean.getUpdateDate(), styleSign, cardDataBeans);
									// 更新轮播数量
									carouselData.setSize(cardDataBeans.size());
									ConfigureUtils.saveLinerCarouselData(carouselData);
									cardDataBean = cardDataBeans.get(0);
								}

								// 获取配置数据
								else {
									// getNextIndex picks the card to show, and that index is saved
									// back as the current one. A result of -1 leaves cardDataBean
									// null, so this section adds no item.
									updateIndex = savedConfig.getNextIndex();
									if (updateIndex != -1) {
										Logger2.debug("HomeListViewModel", "liner carousel update index", updateIndex);
										savedConfig.setIndex(updateIndex);
										ConfigureUtils.saveLinerCarouselData(savedConfig);
										cardDataBean = cardDataBeans.get(updateIndex);
									}
									Logger2.debug("HomeListViewModel", "liner carousel index", updateIndex);
								}

								// 配置单个卡片
								if (cardDataBean != null) {
									CourseEntity courseEntity = new CourseEntity(
											cardDataBean.getTitle(),
											cardDataBean.getIconPath(),
											dataBean.getTitle()
									);
									courseEntity.duration = cardDataBean.getMoreTitle();
									courseEntity.playCount = cardDataBean.getIsShowIcon();
									cardDataBean.getIsPaid();
									courseEntity.progress = cardDataBean.getPayType();
									courseEntity.type = cardDataBean.getJumpType();
									courseEntity.teacher = cardDataBean.getJumpValue();
									courseEntity.grade = cardDataBean.getLinkOriginId();
									courseEntity.subject = cardDataBean.getLinkSupplierId();
									courseEntity.isLocked = cardDataBean.isUserLimitFree();
									ListExtra extra = cardDataBean.extra;
									if (extra != null) {
										courseEntity.isFree = extra.isShowGraded;
										courseEntity.isVip = extra.isRecommend;
									}
									courseEntity.subtitle = cardDataBean.getXxmAgeLevel();
									items.add(new SingleItemEntity(courseEntity));
								}
							}
							// 正方形卡片轮播，每次展示 4 个
							else if ("w_2_n*square_carousel".equals(styleSign)) {
								// Shows four cards (two rows) at a time, but only when the card
								// count is a multiple of 4 that gives at least two pages.
								// Otherwise all cards are shown at once. With 12 cards the config
								// size is 3 pages, and index 1 gives start 4 and end 8.
								final int count = 4;

								int start = 0;
								int end;
								int size = cardDataBeans.size();
								if (size % count == 0 && size / count >= 2) {
									int updateIndex = -1;

									HomeListCarouselData savedConfig;
									if (ConfigureUtils.squareCarouselSaved) {
										savedConfig = ConfigureUtils.squareCarouselData;
									} else {
										String saved = SpUtils.getDefault().mPrefs.getString(styleSign, "");
										savedConfig = JsonUtils.fromJson(HomeListCarouselData.class, saved);
										ConfigureUtils.squareCarouselData = savedConfig;
										ConfigureUtils.squareCarouselSaved = true;
									}

									// A new or changed section list resets to the first page,
									// cards 0 to 3.
									if (savedConfig == null || savedConfig.getUpdateTime() != dataBean.getUpdateDate() || !TextUtils.equals(savedConfig.getId(), dataBean.getId())) {
										HomeListCarouselData carouselData = new HomeListCarouselData(dataBean.getId(), dataBean.getUpdateDate(), styleSign, cardDataBeans);
										carouselData.setSize(size / count);
										ConfigureUtils.saveSquareCarouselData(carouselData);
										start = 0;
										end = count;
									}

									// 获取配置数据
									else {
										updateIndex = savedConfig.getNextIndex();
										if (updateIndex != -1) {
											savedConfig.setIndex(updateIndex);
											ConfigureUtils.saveSquareCarouselData(savedConfig);
											start = updateIndex * count;
											end = start + count;
										} else {
											// A result of -1 from getNextIndex sets an empty
											// range, so no rows are added for this section.
											start = 0;
											end = 0;
										}
										Logger2.debug("HomeListViewModel", "square carousel index", updateIndex);
									}
								} else {
									end = size;
								}

								Logger2.debug("HomeListViewModel", "square carousel update index", start, end);

								final int itemsInRow = 2;
								List<CourseEntity> entityList = new ArrayList<>(itemsInRow);

								for (int i = start; i < end; i++) {
									ListBean.CardDataBean data = cardDataBeans.get(i);
									CourseEntity courseEntity = new CourseEntity(
											data.getTitle(),
											data.getIconPath(),
											dataBean.getTitle()
									);
									courseEntity.duration = data.getMoreTitle();
									courseEntity.playCount = data.getIsShowIcon();
									data.getIsPaid();
									courseEntity.progress = data.getPayType();
									courseEntity.type = data.getJumpType();
									courseEntity.teacher = data.getJumpValue();
									courseEntity.grade = data.getLinkOriginId();
									courseEntity.subject = data.getLinkSupplierId();
									courseEntity.isLocked = data.isUserLimitFree();
									ListExtra extra = data.extra;
									if (extra != null) {
										courseEntity.isFree = extra.isShowGraded;
										courseEntity.isVip = extra.isRecommend;
									}
									courseEntity.subtitle = data.getXxmAgeLevel();
									entityList.add(courseEntity);
									// Pairing uses the absolute index, and page starts are
									// multiples of 4, so pairs never straddle a page. When all
									// cards are shown and their count is odd, the last card is
									// left out.
									if ((i + 1) % itemsInRow == 0) {
										items.add(new BannerListEntity(entityList));
										if (i != size - 1) {
											entityList = new ArrayList<>(itemsInRow);
										}
									}
								}
							}
							// 文字轮播卡片
							else if ("w_1_n*txt_carousel".equals(styleSign)) {
								TagListEntity entity = new TagListEntity();
								// 目前只处理配置一个的情况
								if (cardDataBeans.size() == 1) {
									ListBean.CardDataBean data = cardDataBeans.get(0);
									lastTitle = dataBean.getTitle();
									CourseEntity courseEntity = new CourseEntity(
											data.getTitle(),
											data.getIconPath(),
											dataBean.getTitle()
									);
									courseEntity.type = data.getJumpType();
									courseEntity.teacher = data.getJumpValue();
									ListExtra extra = data.extra;
									if (extra != null) {
										List<String> tags = extra.title_list;
										entity.course = courseEntity;
										entity.tags = tags;
									}
								}
								// The entity is added only when the card's extra carries a
								// non-empty title_list. A missing extra also leaves tags empty.
								if (!AppUtils.isNullOrEmpty(entity.tags)) {
									items.add(entity);
								}
							} else {
								// Unknown style signs are logged and their cards dropped, though
								// any title added above stays.
								Logger2.logError("未处理的类型");
							}
						}

						return new LearningSection(items, refresh);
					}
				})
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) {
						homeListResult.postValue(Resource.<LearningSection>loading());
					}
				})
				.compose(new IoMainTransformer<LearningSection>())
				.subscribe(new Consumer<LearningSection>() {
					@Override
					public void accept(LearningSection learningSection) {
						// 只在第一页上报耗时
						if (page == 1) {
							// Reports the load time from the inherited timestamp, which is then
							// reset to 0.
							YouShuManager.logPageError(
									YouShuManager.createPageLoadModelAndTrace(
											"首页列表",
											true,
											timestamp
									).getTranceContent());
							timestamp = 0;
						}
						homeListResult.postValue(Resource.success(learningSection));
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						Logger2.logThrowable(throwable);
						// NoMoreDataException is the normal end of paging, so observers get an
						// empty success, as for a page past the threshold.
						if (throwable instanceof NoMoreDataException) {
							homeListResult.postValue(Resource.<LearningSection>success());
						} else {
							// Other failures on the first page are reported to analytics only
							// while the network is connected. Every failure other than the end of
							// paging then reaches homeListResult through AppUtils.postError.
							if (page == 1 && PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
								YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel(
										"首页列表",
										false,
										throwable
								).getTranceContent());
							}
							AppUtils.postError(throwable, homeListResult);
						}
					}
				});
		// Saved under home_list so the next call can cancel it, and also added to the inherited
		// disposables.
		pendingRequests.put("home_list", d);
		disposables.add(d);
	}
}
