/*
 * Shows one news item at a time from a list, with the next item's title on a link that moves
 * forward. The list and a starting id come through the intent built by start. When the list is
 * missing or empty, it is fetched by id through the view model, and a retry handler switches
 * between the loading, content, error and network-failure screens. showNewsById finds the index of
 * the id, and showCurrentNews renders that index and sets the next-item link. Navigation listeners
 * are attached only once a non-empty list is present.
 */
package com.miroria.wearkid.ui.home.news;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.BaseMainActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.ui.binding.AutoSplitBaseBinding;
import app.ui.resource.RetryResourceHandler;
import app.news.ui.NewsMoveListener;
import app.news.ui.NewsNextClickListener;
import app.news.ui.NewsViewModel;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseMVVMActivity<AutoSplitBaseBinding,
        NewsViewModel> {

    /**
     * Items being browsed, set from the intent or replaced by the loaded result.
     */
    public List<NewsEntity.News> newsList;

    /**
     * Position in newsList of the item on screen, reset to 0 when it is out of range.
     */
    public int newsIndex;

    /**
     * Id of the item to open first. In the passed-list case, -1 means start at the first item. It
     * is also the id sent when loading.
     */
    public long newsId;

    public static void start(Activity activity, long newsId, List<NewsEntity.News> newsList) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("news_list", (Serializable) newsList);
        activity.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        AppUtils.addTrace(45982, "NewsActivity", 45983, traceList);
        return traceList;
    }

    @Override
    public NewsViewModel createViewModel() {
        return new ViewModelProvider(this).get(NewsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void onFirstStart() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra leaves newsList null and newsId at 0.
            newsList = (List<NewsEntity.News>) intent.getSerializableExtra("news_list");
            newsId = intent.getLongExtra("news_id", 0);
        }
        binding.moveLayout.setCanMove(true);
        if (AppUtils.isNullOrEmpty(newsList)) {
            AppUtils.newRequestType2(45984).putExtra("componentType", "新闻");
            showLoading();
            viewModel.newsLiveData.observe(this, new RetryResourceHandler<Resource<NewsEntity>>(binding.loadingView) {

                @Override
                public void onSuccess(Resource<NewsEntity> resource) {
                    super.onSuccess(resource);
                    showContent();
                    // An empty result keeps the content view but shows a toast and attaches no
                    // navigation listeners.
                    if (resource.data == null || AppUtils.isNullOrEmpty(resource.data.newsList)) {
                        ToastUtils.showToast(getString(R.string.news_update), Toast.LENGTH_SHORT);
                        return;
                    }
                    newsList = resource.data.newsList;
                    showNewsById();
                    binding.authorText.setOnClickListener(new NewsNextClickListener(NewsActivity.this));
                    binding.moveLayout.setOnMoveListener(new NewsMoveListener(NewsActivity.this));
                }

                @Override
                public void onRetry() {
                    viewModel.loadNews(newsId);
                }

                @Override
                public void onNetworkError() {
                    // On network failure the disconnect screen replaces this one, because finish
                    // closes the activity.
                    NetDisconnectActivity.start(NewsActivity.this);
                    finish();
                }

                @Override
                public View getErrorView() {
                    return AppUtils.inflateStub(binding.emptyStub);
                }
            });
            viewModel.loadNews(newsId);
        } else {
            binding.authorText.setOnClickListener(new NewsNextClickListener(this));
            binding.moveLayout.setOnMoveListener(new NewsMoveListener(this));
            if (newsId == -1) {
                newsIndex = 0;
                showCurrentNews();
            } else {
                showNewsById();
            }
        }
    }

    public void showLoading() {
        binding.contentGroup.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.contentCountText.setVisibility(View.GONE);
        binding.timeText.setVisibility(View.GONE);
    }

    public void showContent() {
        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.contentCountText.setVisibility(View.VISIBLE);
        binding.timeText.setVisibility(View.VISIBLE);
    }

    public void showCurrentNews() {
        // Callers reach this only with a non-empty list, and an out-of-range index falls back to
        // the first item.
        if (0 <= newsIndex && newsIndex < newsList.size()) {
            //在索引范围内
        } else {
            newsIndex = 0;
        }
        NewsEntity.News currentNews = newsList.get(newsIndex);
        binding.title.setText(currentNews.title);
        binding.contentText.setText(currentNews.content);
        binding.timeText.setText(TextUtils.isEmpty(currentNews.newsUpdateDate) ? ""
                : MessageFormat.format(" · {0}", currentNews.newsUpdateDate));
        // The modulo wraps to the start. With 3 items and index 2, the next item is (2+1)%3 = 0.
        // With one item, the link names the same item.
        NewsEntity.News nextNews = newsList.get((newsIndex + 1) % newsList.size());
        binding.authorText.setText(MessageFormat.format("查看下一条：{0}", nextNews.title));
    }

    private void showNewsById() {
        // If no item has newsId, newsIndex keeps its previous value (0 at first), and
        // showCurrentNews clamps it if needed.
        for (int i = 0; i < newsList.size(); i++) {
            NewsEntity.News news = newsList.get(i);
            if (newsId == news.id) {
                newsIndex = i;
                break;
            }
        }
        showCurrentNews();
    }

    @Override
    public void onBackPressed() {
        // The entry activity is started before the default back handling closes this screen.
        BaseMainActivity.startEntry(this);
        super.onBackPressed();
    }
}
