/*
 * Applies pages of the lesson list returned by the server to the lesson screen's adapter. The
 * first page received fills the list, marks the playing track, installs
 * PreviousPageScrollListener, scrolls to the last learned lesson and shows progress; later pages
 * are appended or prepended depending on whether they sit right after activity.lastPosition or
 * right before activity.firstPosition, which hold page numbers, not row indexes. Network errors
 * open NetDisconnectActivity and close this screen, and retries call loadLessons again.
 */
package app.learn.concept;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptLessonActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.home.model.PlaybackRecord;
import lesson.progress.LastLearnedLesson;
import lesson.progress.LessonListPage;
import app.ui.binding.ActivityNcLessonBinding;
import app.log.Logger2;
import app.ui.resource.RetryResourceHandler;

import java.util.List;
import java.util.Locale;

/**
 * 处理server返回的课程列表数据
 */
public class LessonListLoader extends RetryResourceHandler<Resource<LessonListPage>> {

    public final NewConceptLessonActivity activity;

    public LessonListLoader(NewConceptLessonActivity activity,
                            RecyclerView recyclerView,
                            BaseQuickAdapter adapter,
                            View footerView) {
        super(recyclerView, adapter, footerView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.resolveView(
                ((ActivityNcLessonBinding) activity.binding).errorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<LessonListPage> resource) {
        super.onSuccess(resource);
        if (resource.data == null) {
            Logger2.error(activity.tag, "observeSuccess resource.data is null");
            return;
        }

        // 无数据时结束加载更多
        if (AppUtils.isNullOrEmpty(resource.data.list)) {
            // An empty or missing list tells the adapter there is nothing more to load, without
            // touching firstPosition or lastPosition.
            activity.bindings.adapter.loadMoreEnd();
            return;
        }

        int pageNo = resource.data.current_page;
        // Only page 1 sets the header, so the header is added whichever branch below that page
        // goes into.
        if (pageNo == 1) {
            activity.bindings.adapter
                    .setHeaderView(activity.headerView);
        }

        // Both at -1 means no page has been shown yet; for example, opening at page 3 sets both to
        // 3, then a page 4 is appended (lastPosition 4) and a page 2 is prepended (firstPosition
        // 2).
        if (activity.firstPosition == -1 && activity.lastPosition == -1) {
            activity.firstPosition = pageNo;
            activity.lastPosition = pageNo;

            ((BaseQuickAdapter) activity.bindings.adapter).setNewData(((NewConceptLessonViewModel) activity.viewModel).markPlayingTrack(resource.data.list));
            activity.bindings.adapter.loadMoreComplete();

            // 首次加载数据时添加滚动监听
            if (activity.recyclerListener == null) {
                PreviousPageScrollListener listener = new PreviousPageScrollListener(activity);
                activity.recyclerListener = listener;
                activity.bindings.recyclerView.addOnScrollListener(listener);
            }

            LastLearnedLesson lessonProgress = ((NewConceptLessonViewModel) activity.viewModel).lessonProgress;
            // The search runs only when the saved lesson index is above 0; position stays 0 when
            // no row matches lastLessonId, and a match at row 0 also leaves the list where it is.
            if (lessonProgress != null && lessonProgress.getLastLessonIndex() > 0) {
                // 查找上次学到的课程位置
                int position = 0;
                List<PlaybackRecord> records = (List<PlaybackRecord>) activity.bindings.adapter.getData();
                long lastLessonId = lessonProgress.getLastLessonId();

                for (int i = 0; i < records.size(); i++) {
                    PlaybackRecord record = records.get(i);
                    if (record.getId() == lastLessonId) {
                        position = i;
                        break;
                    }
                }

                if (position > 0) {
                    activity.bindings.recyclerView.scrollToPosition(position);
                }
            }

            // 展示进度
            if (lessonProgress != null && lessonProgress.getProgress() != null) {
                activity.progressView.setText(String.format(Locale.getDefault(), "%d/%d",
                        lessonProgress.getProgress().completed, lessonProgress.getProgress().total));
            }
        } else {
            // A page counts as the next one only when it is exactly lastPosition + 1; for example,
            // with pages 3 to 4 shown, page 5 is appended and page 6 falls through to the warning.
            if (activity.lastPosition + 1 == pageNo) {
                // 下一页数据
                activity.lastPosition = pageNo;
                ((BaseQuickAdapter) activity.bindings.adapter).addData(((NewConceptLessonViewModel) activity.viewModel)
                        .markPlayingTrack(resource.data.list));
                activity.bindings.adapter.loadMoreComplete();
            } else if (activity.firstPosition - 1 == pageNo) {
                // 往上一页找数据
                activity.firstPosition = pageNo;
                ((BaseQuickAdapter) activity.bindings.adapter).addData(0, ((NewConceptLessonViewModel) activity.viewModel)
                        .markPlayingTrack(resource.data.list));
                activity.bindings.adapter.loadMoreComplete();

                // 滚动回插入数据之前的位置
                activity.bindings.recyclerView.scrollToPosition(resource.data.list.size() + 1);
            } else {
                // 正常逻辑不应到达此处
                Logger2.warn("observeSuccess pageNo ERROR!!! " + pageNo);
            }
        }
    }

    @Override
    public void onRetry() {
        activity.loadLessons();
    }
}
