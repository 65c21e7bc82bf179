/*
 * Holds typed, non-null references to the views of a text-reading screen: author, time, index and
 * count labels, a scrolling split-text area, a loading view and a lazily inflated empty state. A
 * concrete subclass looks the views up and passes them to the constructor, which stores each one
 * once. The fields are final, so callers read them directly and never reassign them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.AutoSplitTextView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.MoveLinearLayout;

public abstract class AutoSplitBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView contentCountText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView contentIndexText;

  @NonNull
  public final AutoSplitTextView contentText;

  /**
   * Wraps a ViewStub, so the empty-state layout exists only after the stub has been inflated;
   * check the proxy before touching its contents.
   */
  @NonNull
  public final ViewStubProxy emptyStub;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MoveLinearLayout moveLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  public AutoSplitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy emptyStub, AutoSplitTextView contentText, TextView title, Group contentGroup,
      TextView ivAuthorIcon, MoveLinearLayout moveLayout, LoadingView loadingView,
      TextView authorText, TextView contentCountText, TextView contentIndexText,
      ScrollView scrollView, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStub = emptyStub;
    this.contentText = contentText;
    this.title = title;
    this.contentGroup = contentGroup;
    this.moveLayout = moveLayout;
    this.loadingView = loadingView;
    this.authorText = authorText;
    this.contentCountText = contentCountText;
    this.contentIndexText = contentIndexText;
    this.scrollView = scrollView;
    this.timeText = timeText;
  }
}
