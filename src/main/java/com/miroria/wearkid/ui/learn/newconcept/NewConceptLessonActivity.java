/*
 * Lists the lessons of one course, lets the user play a lesson's audio or start its practice, and
 * sends locked lessons to the VIP purchase screen. The course id and the header's progress counts
 * come from the intent extras that launch sets. loadLessons fetches the course info, and its
 * consumers pass the result to the view model. The view model's lessonList, freePlayData and
 * roundData2 are observed by LessonListLoader, NewConceptFreePlayObserver and LearnRoundObserver.
 * Paging asks for the page before or after the range held in firstPosition and lastPosition. A
 * PlayingTrackHelper built on the adapter is registered with the shared PlayerManager for the
 * screen's lifetime.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.learn.BaseEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.text.AppUtils;
import app.player.base.PlayerManager;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.NewConceptApi;
import app.home.model.PlaybackRecord;
import app.ui.binding.ActivityNcLessonBinding;
import app.log.Logger2;
import app.history.chapter.viewmodel.PlayingTrackHelper;
import app.learn.concept.LearnRoundObserver;
import app.learn.concept.LessonListLoader;
import app.learn.concept.NewConceptFreePlayObserver;
import app.learn.concept.NewConceptLessonErrorConsumer;
import app.learn.concept.NewConceptLessonViewModel;
import app.learn.concept.NewConceptProgressConsumer;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewConceptLessonActivity extends BaseEntranceActivity {

    /**
     * Read from the intent in onCreate, defaulting to 0 when the extra is missing, and passed to
     * every lesson request.
     */
    public long courseId;
    /**
     * Set by the last click on a lesson button before the VIP and login checks run, then read by
     * startAnswer and the practice branch.
     */
    public long trackId;
    public String trackName;

    /**
     * A value of -1 means no page range is known, and loadLessons resets both bounds to -1.
     * onLoadMore asks for lastPosition + 1 and loadPreviousPage asks for firstPosition - 1.
     */
    public int firstPosition = -1;
    public int lastPosition = -1;
    public RecyclerView.OnScrollListener recyclerListener;
    public View headerView;
    public TextView progressView;
    public PlayingTrackHelper playbackListener;

    /**
     * onFirstStart reads the progress extras written here and onCreate reads courseId. Request
     * code 234 is the one NewConceptCourseActivity checks to reload its list when this screen
     * closes.
     */
    public static void launch(Activity activity, long courseId, int progressCompleted, int progressTotal) {
        Intent intent = new Intent(activity, NewConceptLessonActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("progressCompleted", progressCompleted);
        intent.putExtra("progressTotal", progressTotal);
        activity.startActivityForResult(intent, 234);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        AppUtils.addItem(49985, "NewConceptLessonActivity", 49986, eventDataList);
        return eventDataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_lesson;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(NewConceptLessonViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // Change animations are off so that notifyItemRangeChanged after a VIP update redraws the
        // rows without cross-fading.
        RecyclerView.ItemAnimator itemAnimator = ((ActivityNcLessonBinding) binding).recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlaybackRecord albumBean = (PlaybackRecord) adapter.getItem(position);
                // Nothing happens when no item is found at the tapped position.
                if (albumBean == null) return;

                // Stored before any check. startAnswer later loads a round for this trackId.
                trackId = albumBean.getId();
                trackName = albumBean.getName();

                // The session is read on each click, while rows are drawn from the adapter's own
                // isVip field, so the two can disagree until that field is updated.
                boolean isVip = UserSession.getInstance().isVip();
                Logger2.debug(tag, "vip", isVip);

                // A locked lesson opens the VIP screen whichever button was tapped, and the click
                // stops here.
                if (albumBean.isVIPUnlock() && !isVip) {
                    BaseOpenVipActivity.start(NewConceptLessonActivity.this, OrderTrackPageLocation.getOrderTrack("english"));
                    return;
                }

                // These two view ids are the ones the adapter registers with addOnClickListener,
                // so only they reach this listener.
                if (view.getId() == R.id.nc_listen_track) {
                    AppUtils.sendRequestType4(50097);
                    // Opens the album player with the lesson's album id and track id, and the
                    // other arguments are fixed values.
                    BannerAlbumTypeActivity.launchWithExtras(NewConceptLessonActivity.this, String.valueOf(albumBean.getAlbumId()),
                            "english", "100014", "", albumBean.getTrackId());
                } else if (view.getId() == R.id.nc_practice) {
                    // Playback is paused first so the lesson audio does not keep playing during
                    // practice.
                    if (PlayerManager.getDefault().isPlaying()) {
                        PlayerManager.getDefault().pause();
                    }

                    // The event id depends on whether the lesson is already completed.
                    AppUtils.sendRequestType4(albumBean.isCompleted() ? 50098 : 50100);

                    if (!UserSession.getInstance().isLogin()) {
                        LoginActivity.start(NewConceptLessonActivity.this);
                    } else {
                        // A lesson with a training record opens the result screen with no round
                        // data, and the track id and name identify the lesson there.
                        if (albumBean.hasTrainRecord()) {
                            // 已游玩
                            NewConceptResultActivity.startForResult(NewConceptLessonActivity.this, null, trackId, trackName);
                        } else {
                            // 未游玩
                            ((ActivityNcLessonBinding) binding).loadingView.setVisibility(View.VISIBLE);

                            // The loading view is shown first. A completed lesson then loads a
                            // round for trackId, and any other lesson loads free play for the same
                            // id, because trackId was just set from getId().
                            if (albumBean.isCompleted()) {
                                ((NewConceptLessonViewModel) viewModel).loadRound(trackId);
                            } else {
                                ((NewConceptLessonViewModel) viewModel).loadFreePlay(albumBean.getId());
                            }
                        }
                    }
                }
            }
        });

        // header view
        int completed = getIntent().getIntExtra("progressCompleted", 0);
        // Missing extras default to 0, so the header then reads 0/0, while 4 completed of 20 shows
        // as 4/20.
        int total = getIntent().getIntExtra("progressTotal", 0);
        headerView = LayoutInflater.from(this).inflate(R.layout.head_nc_lesson, null);
        progressView = headerView.findViewById(R.id.tv_learn_progress);
        progressView.setVisibility(View.VISIBLE);
        progressView.setText(String.format(Locale.getDefault(), "%d/%d", completed, total));
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.loadMoreView = new TextLoadMoreView();
        builder.endOfList = false;
        builder.retryOnError = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // The NewConceptLessonAdapter created here is the type that the casts of bindings.adapter
        // in onCreate and onActivityResult expect.
        return new LoadMoreViews.Builder(((ActivityNcLessonBinding) binding).recyclerView, new NewConceptLessonAdapter(),
                ((ActivityNcLessonBinding) binding).loadingView, ((ActivityNcLessonBinding) binding).errorStub)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request with code 10088 that returns result 10089 reloads the lessons from the start.
        if (requestCode == 10088
                && resultCode == 10089) {
            loadLessons();
        } else if (requestCode == 2103 && resultCode == 2104) {
            // Marks the adapter as VIP and rebinds every row, which drops the locked styling and
            // the VIP tag without reloading the list.
            NewConceptLessonAdapter adapter = (NewConceptLessonAdapter) bindings.adapter;
            adapter.isVip = true;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else if (requestCode == 232 || requestCode == 236) {
            Logger2.warn(tag, "lesson update list");
            loadLessons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // courseId must be set here, before loadLessons below reads it.
        courseId = getIntent().getLongExtra("courseId", 0);
        playbackListener = new PlayingTrackHelper((PlaySingleTrackAdapter) bindings.adapter);
        // Paired with removeListener in onDestroy. The listener holds this screen's adapter.
        PlayerManager.getDefault().addListener(playbackListener);

        ((NewConceptLessonViewModel) viewModel).lessonList.observe(this,
                new LessonListLoader(this, bindings.recyclerView, bindings.adapter,
                        ((ActivityNcLessonBinding) binding).loadingView));

        ((NewConceptLessonViewModel) viewModel).freePlayData.observe(this, new NewConceptFreePlayObserver(this));
        ((NewConceptLessonViewModel) viewModel).roundData2.observe(this, new LearnRoundObserver(this));

        // Runs after all observers are attached, so the first results reach the list loader.
        loadLessons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.getDefault().removeListener(playbackListener);
    }

    /**
     * Asks for the page after the loaded range. Right after loadLessons resets it, lastPosition is
     * -1, so this requests page 0.
     */
    @Override
    public void onLoadMore() {
        ((NewConceptLessonViewModel) viewModel).loadLessonList(lastPosition + 1, courseId);
    }

    @Override
    public void loadPreviousPage() {
        // Stops at the top of the list. With firstPosition 1, or the reset value -1, nothing
        // loads, while firstPosition 3 requests page 2.
        if (firstPosition <= 1) {
            return;
        }
        ((NewConceptLessonViewModel) viewModel).loadLessonList(firstPosition - 1, courseId);
    }

    /**
     * Loads a round for the trackId stored by the last lesson click.
     */
    @Override
    public void startAnswer() {
        ((NewConceptLessonViewModel) viewModel).loadRound(trackId);
    }

    public final void loadLessons() {
        // Both bounds are reset first, so a paging call made before the new data arrives works
        // from the -1 values.
        firstPosition = -1;
        lastPosition = -1;
        NewConceptLessonViewModel lessonViewModel = (NewConceptLessonViewModel) viewModel;
        // courseId is copied so that both consumers receive the id this request was made for.
        long id = courseId;
        Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(NewConceptApi.class)
                .getCourseInfo(UserSession.getInstance().getUid(), id))
                .subscribe(new NewConceptProgressConsumer(lessonViewModel, id),
                        new NewConceptLessonErrorConsumer(lessonViewModel, id));
        // The subscription is held in the view model's disposables rather than by this activity.
        lessonViewModel.disposables.add(disposable);
    }
}
