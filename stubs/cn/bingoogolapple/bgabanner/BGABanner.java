// Stand-in for cn.bingoogolapple.bgabanner.BGABanner (BGABanner, not served): a ViewPager banner that pages, and auto-plays in a loop, through the models it is given.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    // Spare page views for a looping banner of fewer than 3 pages (a view can show on one page only).
    public List<View> mHackyViews;
    public List<View> mViews;
    public boolean mAutoPlayAble = true;

    private static final int LOOP_ROUNDS = 1000;
    private final ViewPager mViewPager;
    private Adapter mAdapter;
    private Delegate mDelegate;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Fixed at 3000 ms in this stub. The real BGABanner lets an XML attribute or
     * setAutoPlayInterval change it.
     */
    private int mAutoPlayInterval = 3000;
    private Pages mPages;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (isLooping()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mAutoPlayInterval);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub attrs go only to RelativeLayout. The real BGABanner also reads its own banner
     * attributes from them.
     */
    public BGABanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        // Only the pager is added here. The real BGABanner also adds a point indicator and a tip
        // text below the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && getPageCount() > 0) {
                    mOnPageChangeListener.onPageScrolled(position % getPageCount(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null && getPageCount() > 0) {
                    mOnPageChangeListener.onPageSelected(position % getPageCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    // Takes effect with the next setData.
    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        stopAutoPlay();
    }

    // One page per model, each a new view inflated from layoutResId.
    public void setData(int layoutResId, List<? extends Object> models, List<String> tips) {
        List<View> views = new ArrayList<>();
        for (int i = 0; models != null && i < models.size(); i++) {
            views.add(View.inflate(getContext(), layoutResId, null));
        }
        if (mAutoPlayAble && views.size() < 3) {
            mHackyViews = new ArrayList<>(views);
            mHackyViews.add(View.inflate(getContext(), layoutResId, null));
            if (mHackyViews.size() == 2) {
                mHackyViews.add(View.inflate(getContext(), layoutResId, null));
            }
        }
        // tips is passed on but never shown in this stub. The real BGABanner shows the current
        // page's tip in its tip text.
        setData(views, models, tips);
    }

    public void setData(List<View> views, List<? extends Object> models, List<String> tips) {
        if (mAutoPlayAble && views.size() < 3 && mHackyViews == null) {
            mAutoPlayAble = false;
        }
        mViews = views;
        stopAutoPlay();
        mPages = new Pages(mAutoPlayAble && views.size() > 1, views.size(),
                mAutoPlayAble && views.size() < 3 && mHackyViews != null ? mHackyViews : views, models);
        mViewPager.setAdapter(mPages);
        if (isLooping()) {
            mViewPager.setCurrentItem(getPageCount() * LOOP_ROUNDS / 2, false);
            startAutoPlay();
        }
    }

    private int getPageCount() {
        return mPages == null ? 0 : mPages.mPageCount;
    }

    private boolean isLooping() {
        return mPages != null && mPages.mLooping;
    }

    private void startAutoPlay() {
        stopAutoPlay();
        if (isLooping()) {
            postDelayed(mAutoPlayTask, mAutoPlayInterval);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No paging by itself while the user's finger is on it.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    // The pages of one setData call.
    private final class Pages extends PagerAdapter {
        final boolean mLooping;
        final int mPageCount;
        final List<View> mPool;
        final List<? extends Object> mPageModels;

        Pages(boolean looping, int pageCount, List<View> pool, List<? extends Object> models) {
            mLooping = looping;
            mPageCount = pageCount;
            mPool = pool;
            mPageModels = models;
        }

        @Override
        public int getCount() {
            return mLooping ? mPageCount * LOOP_ROUNDS : mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % mPageCount;
            final View view = mPool.get(position % mPool.size());
            final Object model = mPageModels == null || realPosition >= mPageModels.size() ? null : mPageModels.get(realPosition);
            if (mDelegate != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDelegate.onBannerItemClick(BGABanner.this, view, model, realPosition);
                    }
                });
            }
            if (mAdapter != null) {
                mAdapter.fillBannerItem(BGABanner.this, view, model, realPosition);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Kept: the same view serves a later page of the loop.
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
