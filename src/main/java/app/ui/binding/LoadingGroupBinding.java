/*
 * Declares the view fields of a list screen: a loading view, a list, subtitle and action texts,
 * and a ConstraintLayout Group. A subclass fills them from the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class LoadingGroupBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final TextView tvBtnAction;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides the whole set.
   */
  public final Group group;

  public final TextView tvSubtitle;

  public final RecyclerView rvList;

  public final TextView tvAction;

  public LoadingGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ViewBgBtnAction, LoadingView loadingView, TextView tvBtnAction, TextView tvBtnRule,
      View ViewBgBtnRule, TextView tvTime, View ViewBgTime, View viewLoadingBgBtnAction,
      View viewLoadingBgBtnRule, Group group, TextView tvSubtitle, RecyclerView rvList,
      TextView tvTitle, TextView tvAction, TextView tvRule, View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.tvBtnAction = tvBtnAction;
    this.group = group;
    this.tvSubtitle = tvSubtitle;
    this.rvList = rvList;
    this.tvAction = tvAction;
  }
}
