/*
 * Provides an abstract MVVM activity base that sets up a RecyclerView, its BaseQuickAdapter and
 * optional empty, header, footer and load-more views from two objects built by subclasses: a view
 * bundle from createBindings and an options object from createConfig. onCreate stores both, and
 * setupRecyclerView and onShown return early while either is null. Load-more and up-fetch
 * callbacks go to the overridable onLoadMore and loadPreviousPage hooks. onShown replaces an empty
 * list with an error view whose retry button calls onRetry, and onDestroy removes the pending
 * loadRunnable and detaches the scroll pauser.
 */
package com.miroria.baseuicomponent.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

import app.resources2.BaseViewModel;
import com.miroria.wearkid.pro.R;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import recycler.support.RecyclerScrollPauser;
import app.text.AppUtils;
import app.barrage.widget.GridSpaceItemDecoration;
import app.log.Logger2;
import app.util2.ToastUtils;

import java.text.MessageFormat;

public abstract class BaseCommRecycleListActivity<T extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseMVVMActivity<T, VM> {

  public LoadMoreViews bindings;
  public LoadMoreOptions config;

  public RecyclerScrollPauser scrollHelper;

  public int pageIndex = 1;
  public int startPage = 1;

  public int loadedCount = 0;


  // -------------------------------------------------------------------------------------------
  // Lifecycle
  // -------------------------------------------------------------------------------------------

  @Override
  public void onFirstStart() {
    setupRecyclerView();
  }

  @Override
  public void onShown() {
    // Returns early unless the bindings, their adapter and the options all exist and the options
    // enable autoLoad or alwaysLoad.
    if ((bindings == null) || (bindings.adapter == null) ||
        config == null || (!config.autoLoad && !config.alwaysLoad)) {
      return;
    }

    ToastUtils.showShort(StringIds.tip_server_over);

    // Only an empty adapter data list is swapped for the error view; a list that has items stays
    // as it is.
    if (bindings.adapter.getData().size() == 0) {
      bindings.recyclerView.setVisibility(View.INVISIBLE);
      if ((bindings != null) && (bindings.view != null)) {
        bindings.view.setVisibility(View.INVISIBLE);
      }
      getErrorView().setVisibility(View.VISIBLE);
      // The listener is set again on every onShown call and replaces the previous one; it shows
      // the list and its companion view again before calling onRetry, so a subclass reload has
      // visible targets.
      getErrorView().findViewById(ViewIds.btn_error_retry).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getErrorView().setVisibility(View.INVISIBLE);
          bindings.recyclerView.setVisibility(View.VISIBLE);
          if ((bindings != null) && (bindings.view != null)) {
            bindings.view.setVisibility(View.VISIBLE);
          }
          onRetry();
        }
      });
    }
  }

  public void onRetry() {
    // On Error retry.
  }


  /**
   * Inflates the shared empty layout without a parent; a bgColorId of 0 keeps the layout's own
   * background, and any other value is resolved as a color resource.
   */
  public View createEmptyView(int bgColorId, int imgResId, String tips) {

    int layoutId = R.layout.empty_no_data_layout;
    View emptyView = LayoutInflater.from(this).inflate(layoutId, null);

    if (bgColorId != 0) {
      emptyView.setBackgroundColor(ContextCompat.getColor(
          this, bgColorId));
    }

    ImageView emptyImg = emptyView.findViewById(ViewIds.empty_img);
    TextView emptyText = emptyView.findViewById(ViewIds.empty_text);
    emptyImg.setImageResource(imgResId);
    emptyText.setText(tips);

    return emptyView;
  }

  /**
   * Inflates against parent without attaching it, so the layout params of the root apply; the
   * layout must contain a TextView with the empty_text id.
   */
  public View inflateEmptyView(int layoutId, String tips, ViewGroup parent) {
    View emptyView = LayoutInflater.from(this).inflate(layoutId, parent, false);
    ((TextView) emptyView.findViewById(ViewIds.empty_text)).setText(tips);
    return emptyView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Both objects are stored here for setupRecyclerView, onShown and updateTitle, which each
    // treat a null value as nothing to set up.
    this.bindings = createBindings();
    this.config = createConfig();
  }

  @Override
  public void onDestroy() {
    if (bindings != null) {
      // Removes any pending post of loadRunnable so onLoadMore cannot run after destruction;
      // setting the field to null then drops the anonymous instance, which holds a reference to
      // this activity.
      bindings.recyclerView.removeCallbacks(loadRunnable);
    }

    loadRunnable = null;

    // The pauser exists only when setupRecyclerView ran with endOfList false.
    if (scrollHelper != null) {
      scrollHelper.detach();
      scrollHelper = null;
    }

    super.onDestroy();
  }


  public abstract LoadMoreViews createBindings();

  public abstract LoadMoreOptions createConfig();


  // -------------------------------------------------------------------------------------------
  // Actions
  // -------------------------------------------------------------------------------------------

  public void loadPreviousPage() {
    // No action
  }

  /**
   * Subclasses fetch the next page here; both the adapter's load-more listener and loadRunnable
   * call it.
   */
  public void onLoadMore() {
    // No action
  }

  /**
   * A bgColorId of 0 keeps the background of the empty layout unchanged.
   */
  public View createDefaultEmptyView(String tips) {
    return createEmptyView(0, R.drawable.ic_empty_no_data, tips);
  }

  public View createLoadingView() {
    return AppUtils.inflateStubWithVisibility(bindings.errorView, false);
  }

  public View getErrorView() {
    return AppUtils.inflateStub(bindings.loadingView);
  }

  // -------------------------------------------------------------------------------------------
  // Implementations
  // -------------------------------------------------------------------------------------------


  public final void setupRecyclerView() {
    // Can be called again: every decoration is removed first, so repeated calls do not stack
    // duplicates.
    if (bindings == null || config == null) return;

    updateTitle();

    // Clear added decorations.
    int childCount = bindings.recyclerView.getItemDecorationCount();
    // Removes index 0 until the count reads 0, reading the count again after each removal because
    // removing a decoration shifts the others down.
    while (childCount > 0) {
      bindings.recyclerView.removeItemDecorationAt(0);
      childCount = bindings.recyclerView.getItemDecorationCount();
    }

    // For a BottomSpaceRecyclerView the bottom-space decoration is added back, and the scan keeps
    // its spaceDecoration from being added twice.
    if (bindings.recyclerView instanceof BottomSpaceRecyclerView) {
      BottomSpaceRecyclerView recyclerView = (BottomSpaceRecyclerView) bindings.recyclerView;

      int num = recyclerView.getItemDecorationCount();
      boolean isBottomDecorationExist = false;
      for (int i = 0; i < num; i++) {
        RecyclerView.ItemDecoration item = recyclerView.getItemDecorationAt(i);
        if (item instanceof BottomSpaceRecyclerView.SpaceItemDecoration) {
          isBottomDecorationExist = true;
          break;
        }
      }
      if (!isBottomDecorationExist) {
        recyclerView.addItemDecoration(recyclerView.spaceDecoration);
      } else {
        Logger2.debug("BottomSpaceRecyclerView", "checkAddItemDecoration() already exist.");
      }
    }



    // Decorations from the options are added after the bottom space, in list order.
    if (!AppUtils.isNullOrEmpty(config.decorations)) {
      for (RecyclerView.ItemDecoration itemDecoration : config.decorations) {
        bindings.recyclerView.addItemDecoration(itemDecoration);
      }
    }

    // Set layout manager; layout type 1 is a two-column grid.
    if (config.layoutId == 1) {
      // In grid mode loadingEnabled adds spacing of 8 and 10 converted by getDimenByValue; any
      // layoutId other than 1 gives a vertical list that is not reversed.
      if (config.loadingEnabled) {
        bindings.recyclerView.addItemDecoration(new GridSpaceItemDecoration(
            AppUtils.getDimenByValue(8f),
            AppUtils.getDimenByValue(10f)));
      }

      bindings.recyclerView.setLayoutManager(
          new GridLayoutManager(this, 2));

    } else {
      bindings.recyclerView.setLayoutManager(
          new LinearLayoutManager(this,
              LinearLayoutManager.VERTICAL, false));
    }

    // Enabled to fixed size.
    bindings.recyclerView.setHasFixedSize(true);
    bindings.recyclerView.setAdapter(bindings.adapter);

    // Empty view.
    if ((config.itemCount != 0) || (config.loadingView != null)) {
      if (config.itemCount != 0) {
        bindings.adapter.setEmptyView(config.itemCount, bindings.recyclerView);
      } else {
        bindings.adapter.setEmptyView(config.loadingView);
      }
    }

    // Header view.
    if ((config.retryLayoutId != 0) || (config.failView != null)) {
      // A nonzero retryLayoutId takes precedence over failView and is inflated with no parent, so
      // the layout params of its root are not applied.
      if (config.retryLayoutId != 0) {
        bindings.adapter.addHeaderView(
            LayoutInflater.from(this)
                .inflate(config.retryLayoutId, null));

      } else {
        bindings.adapter.addHeaderView(config.failView);
      }
    }

    // Footer view.
    if ((config.retryViewId != 0) || (config.endView != null)) {
      // A nonzero retryViewId takes precedence over endView; it is inflated against the
      // RecyclerView without attaching, which keeps its layout params.
      if (config.retryViewId != 0) {
        bindings.adapter.addFooterView(
            LayoutInflater.from(this)
                .inflate(config.retryViewId,
                    bindings.recyclerView, false));

      } else {
        bindings.adapter.addFooterView(config.endView);
      }
    }


    if (config.loadMoreView != null) {
      bindings.adapter.setLoadMoreView(config.loadMoreView);
    }

    // With autoLoad the adapter calls onLoadMore when the end is reached; otherwise load-more is
    // switched off on the adapter.
    if (config.autoLoad) {
      bindings.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          onLoadMore();
        }
      }, bindings.recyclerView);
    } else {
      bindings.adapter.setEnableLoadMore(false);
    }


    // 开启up-fetch
    if (config.retryOnError) {
      // retryOnError turns on the adapter's up-fetch, which calls loadPreviousPage near the top;
      // otherwise up-fetch is disabled.
      bindings.adapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
        @Override
        public void onUpFetch() {
          loadPreviousPage();
        }
      });


    } else {
      bindings.adapter.setUpFetchEnable(false);
    }

    // The scroll pauser is attached only when endOfList is false, and onDestroy detaches it.
    if (!config.endOfList) {
      scrollHelper = new RecyclerScrollPauser(this, bindings.recyclerView);
      scrollHelper.attachListener();
    }

    // Turn off change animations.
    if (config.footerEnabled) {
      // Change animations can only be switched off on a SimpleItemAnimator, so any other animator
      // is left unchanged.
      RecyclerView.ItemAnimator anim = bindings.recyclerView.getItemAnimator();
      if (anim instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) anim).setSupportsChangeAnimations(false);
      }
    }


    // Remove the item animator.
    if (config.preloadEnabled) {
      // preloadEnabled removes the animator entirely, which overrides the previous step.
      bindings.recyclerView.setItemAnimator(null);
    }
  }

  public void updateTitle() {
    // hasEmptyView hides the title view. A title of 8 or more characters, when the drawable array
    // is non-empty, is cut to its first 6 non-space characters plus "..."; for example "A B C D E"
    // has length 9 and becomes "ABCDE...".
    if ((bindings != null)
        && (config != null)
        && (bindings.textView != null)) {

      if (config.hasEmptyView) {
        bindings.textView.setVisibility(View.GONE);
      } else if (!TextUtils.isEmpty(config.title)) {
        if (config.title.length() >= 8 && bindings.textView.getCompoundDrawables().length > 0) {
          String substring = config.title.replace(" ", "");
          substring = substring.substring(0, Math.min(6, substring.length()));
          bindings.textView.setText(MessageFormat.format("{0}...", substring));
        } else {
          bindings.textView.setText(config.title);
        }
      } else {
        bindings.textView.setText("");
      }

    }
  }

  /**
   * Calls onLoadMore; onDestroy removes it from the RecyclerView's callbacks and then sets it to
   * null.
   */
  public Runnable loadRunnable = new Runnable() {
    @Override
    public void run() {
      onLoadMore();
    }
  };

}
