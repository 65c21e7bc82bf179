/*
 * Passes a like on another user to NewRankListActivity.markItemLiked, along with the activity and
 * the list position.
 */
package f.j.b.p.rank;

import com.miroria.wearkid.receiver.LikeOthersReceiver;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

public class RankLikeListener implements LikeOthersReceiver.LikeOthersListener {
  public final NewRankListActivity activity;

  public RankLikeListener(NewRankListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLikeOthers(int position) {
    NewRankListActivity.markItemLiked(activity, position);
  }
}
