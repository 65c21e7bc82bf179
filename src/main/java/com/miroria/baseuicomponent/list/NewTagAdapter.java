/*
 * Provides a BaseQuickAdapter base for NewsNotice items that shows a per-row "new" tag and runs
 * the tag animation only while the row is attached. convert sets the tag's visibility from
 * isHasNew and then hands the rest of the binding to convertItem. clearNewTag clears the flag for
 * one id and rebinds that row.
 */
package com.miroria.baseuicomponent.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.rotate.NewTagView;

import app.home.model.NewsNotice;

public abstract class NewTagAdapter<T extends NewsNotice, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {

  public final int tagViewId;


  public NewTagAdapter(int layoutResId, int tagViewId) {
    super(layoutResId);
    this.tagViewId = tagViewId;
  }

  /**
   * Only the first item with a matching id is cleared; an id that matches nothing changes nothing.
   */
  public void clearNewTag(long id) {

    int index = -1;

    for (int i = 0, size = getItemCount(); i < size; i++) {
      T pb = getItem(i);
      if ((pb != null) && (pb.getId() == id)) {
        index = i;

        pb.setHasNew(false);
        break;
      }
    }

    if (index != -1) {
      // getItem indexes data while notifyItemChanged takes adapter positions, so headers are
      // added: data index 2 with one header refreshes position 3.
      notifyItemChanged(getHeaderLayoutCount() + index);
    }
  }


  @Override public void convert(K helper, T content) {

    helper.setVisible(tagViewId, content.isHasNew());

    // 在子类中必须override一个实际的convertItem()方法。
    convertItem(helper, content);

  }


  public abstract void convertItem(K helper, T item);



  @Override
  public void onViewAttachedToWindow(K holder) {
    super.onViewAttachedToWindow(holder);

    // tagViewId must name a NewTagView; only a visible tag is started on attach, while detach
    // stops any tag that is found.
    NewTagView newTagView = holder.getView(tagViewId);
    if (newTagView != null && newTagView.getVisibility() == View.VISIBLE) {
      newTagView.helper.start();
    }
  }

  @Override
  public void onViewDetachedFromWindow(K holder) {
    super.onViewDetachedFromWindow(holder);

    NewTagView newTagView = holder.getView(tagViewId);
    if (newTagView != null) {
      newTagView.helper.stop();
    }
  }

}
