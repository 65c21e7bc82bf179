/*
 * Abstract data-binding base for the dynasty screen layout, keeping final references to its
 * navigation, background, loading stub, root, list and title views. DynastyBinding resolves the
 * views and passes them in. The root ConstraintLayout arrives as a constructor argument like the
 * other views.
 */
package app.history.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyRecyclerView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;

import androidx.databinding.ViewStubProxy;

public abstract class AbstractDynastyBinding extends ViewDataBinding {

  public final ImageView backButton;

  public final HistoryDynastyBackgroundView backgroundView;

  public final ViewStubProxy loadingStub;

  public final ConstraintLayout root;

  public final HistoryDynastyRecyclerView dynastyList;

  public final HistoryDynastyTitleTextView titleView;

  /**
   * The footprint, route and ivHistoryDynastyXiaoya image views and the content text view are
   * accepted but not stored, so this binding exposes no field for them.
   */
  public AbstractDynastyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, HistoryDynastyBackgroundView backgroundView, ViewStubProxy loadingStub,
      ConstraintLayout root, ImageView ivHistoryDynastyFootprint1, ImageView ivHistoryDynastyFootprint2,
      ImageView ivHistoryDynastyRoute1, ImageView ivHistoryDynastyRoute2, ImageView ivHistoryDynastyXiaoya,
      HistoryDynastyRecyclerView dynastyList, TextView tvHistoryDynastyContent,
      HistoryDynastyTitleTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.loadingStub = loadingStub;
    this.root = root;
    this.dynastyList = dynastyList;
    this.titleView = titleView;
  }
}
