/*
 * Abstract data-binding base for the chapter list layout, keeping final references to its loading
 * view, error stub, list and title. ChapterListBinding finds these views in the inflated tree and
 * supplies them through the constructor.
 */
package app.history.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

import androidx.databinding.ViewStubProxy;

public abstract class AbstractChapterListBinding extends ViewDataBinding {

  public final LoadingView loadingView;

  public final ViewStubProxy networkErrorStub;

  public final RecyclerView chapterList;

  public final TextView chapterTitle;

  public AbstractChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, ViewStubProxy networkErrorStub, RecyclerView chapterList,
      TextView chapterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.networkErrorStub = networkErrorStub;
    this.chapterList = chapterList;
    this.chapterTitle = chapterTitle;
  }
}
