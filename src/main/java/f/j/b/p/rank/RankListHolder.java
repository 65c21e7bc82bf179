/*
 * Plain holder for the parts of one rank list: its recycler view, adapter, header and footer
 * views, and a footer load-more view, together with a list of item decorations.
 */
package f.j.b.p.rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.rank.footer.RankFooterLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class RankListHolder {
  public final RecyclerView recyclerView;
  public final BaseQuickAdapter adapter;
  public final View headerView;
  public final View footerView;
  public final RankFooterLoadMoreView callback;
  /**
   * Starts empty. The reference is final but the list stays mutable, so decorations can be added
   * after construction.
   */
  public final List<RecyclerView.ItemDecoration> items = new ArrayList<>();


  public RankListHolder(RecyclerView recyclerView, BaseQuickAdapter adapter, View headerView,
      View footerView, RankFooterLoadMoreView callback) {
    this.recyclerView = recyclerView;
    this.adapter = adapter;
    this.headerView = headerView;
    this.footerView = footerView;
    this.callback = callback;
  }
}
