/*
 * Shows a paged friend ranking list built on the base recycler list activity. createBindings gives
 * the base class the recycler view, adapter, divider and bottom stub. createConfig inflates a
 * header of shortcut buttons and passes its root to the load-more options as failView. onCreate
 * registers observers on the FriendListViewModel live data, gives listeners to three receiver
 * objects, requests the "gift" red-point reminder and loads the first data. onFirstStart adds the
 * click handling for the own-rank row and the list items. A like updates the adapter at once and
 * then calls fetchCode on the data source. Paging uses the inherited pageIndex, which static
 * helpers read or reset.
 */
package com.miroria.wearkid.ui.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.FriendHandleReceiver;
import com.miroria.wearkid.receiver.LikeOthersReceiver;
import com.miroria.wearkid.receiver.RedPointReceiver;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.business.UserSession;
import app.home.model.OthersUserData;
import app.gift.trade.FriendRankResponse;
import app.gift.trade.FriendSuggestion;
import app.ui.binding.ContentStubBinding;
import app.ui.binding.ProfileHeaderBinding;
import app.friend.AddFriendClickListener2;
import app.friend.FriendActivityLoader;
import app.friend.FriendApplyClickListener;
import app.friend.FriendApplyObserver;
import app.friend.FriendApplyResultObserver;
import app.friend.FriendErrorObserver;
import app.friend.FriendGiftObserver;
import app.friend.FriendHandleListener;
import app.friend.FriendHideObserver;
import app.friend.FriendListViewModel;
import app.friend.FriendRedPointListener;
import app.friend.FriendRequestClickListener;
import app.friend.GiftCenterClickListener;
import app.friend.LikeOthersListener;
import app.friend.NewFriendClickListener;
import app.friend.RankListLoadMoreView;
import f.j.b.p.rank.ViewHider;
import app.util2.JsonUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseCommRecycleListActivity {
   public int pageCount;

   public FriendSuggestion suggestion;

   /**
    * The same adapter instance goes to LoadMoreViews, to FriendActivityLoader and to the like
    * handler's markLiked call.
    */
   public final FriendAdapter adapter = new FriendAdapter();
   /**
    * Assigned in createConfig; showTotalFollowNum and hideEmptyTip dereference it, so both need
    * createConfig to have run first.
    */
   public ProfileHeaderBinding headerBinding;
   /**
    * The own-rank row click does nothing while this is null, and this class never assigns it.
    */
   public FriendRankResponse.OwnRankEntry ownRankEntry;
   /**
    * Set to true by resetToFirstPage at the same moment the page goes back to 1.
    */
   public boolean isResetting;
   /**
    * Built in onCreate around the same included root layout that carries the own-rank click
    * listener.
    */
   public ViewHider viewHider;

   public static void start(Context context) {
      AppUtils.startActivity(context, FriendActivity.class);
   }

   @Override
   public BaseViewModel createViewModel() {
      return new ViewModelProvider(this).get(FriendListViewModel.class);
   }

   /**
    * Passed to addTraceEvent together with the "friendPage" name and a second code.
    */
   private static final int traceType = 44717;

   @Override
   public List<EventData> getTraceList() {
      // Each call builds a new list and hands it to addTraceEvent to fill before returning it.
      ArrayList arrayList = new ArrayList(1);
      AppUtils.addTraceEvent(traceType, "friendPage", 44718, arrayList);
      return arrayList;
   }

   @Override
   public void onFirstStart() {
      // setupRecyclerView runs first; the item handlers below are then attached to the adapter in
      // bindings.
      setupRecyclerView();
      ((ContentStubBinding) binding).includedBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (ownRankEntry != null) {
               AppUtils.sendRequestType4(44724);
               MineHomePageActivity.start(FriendActivity.this);
            }
         }
      });
      LoadMoreViews bindings = this.bindings;
      RecyclerView recyclerView = bindings.recyclerView;
      BaseQuickAdapter listAdapter = bindings.adapter;
      listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FriendRankResponse.FriendEntry item = (FriendRankResponse.FriendEntry) adapter.getItem(position);
            // BaseQuickAdapter.getItem gives null for a position outside its data, and such clicks
            // are ignored.
            if (item == null) {
               return;
            }
            // The entry with friend id 1 reports event 44722; every other entry reports 44723.
            if (item.getFriendId() == 1) {
               AppUtils.sendRequestType4(44722);
            } else {
               AppUtils.sendRequestType4(44723);
            }

            // The entry id is compared with the signed-in user's uid parsed as a long. A match
            // opens the user's own page; otherwise the entry's fields are copied into
            // OthersUserData, turned into JSON and passed along with the row position.
            if (item.getFriendId() == JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)) {
               MineHomePageActivity.start(FriendActivity.this);
            } else {
               OthersUserData othersUserData = new OthersUserData();
               othersUserData.setUserId(item.getFriendId());
               othersUserData.setUserIcon(item.getHeadImg());
               othersUserData.setUsername(item.getNickname());
               othersUserData.setUserLevel(item.getLevel());
               othersUserData.setUserExperience(item.getExp());
               othersUserData.setLikeStatus(item.isHasLike());
               OthersHomePageActivityBase.launch(FriendActivity.this, JsonUtils.toJson(othersUserData), position);
            }
         }
      });
      bindings.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            FriendRankResponse.FriendEntry item = (FriendRankResponse.FriendEntry) adapter.getItem(position);
            if (item == null) {
               return;
            }
            switch (view.getId()) {
               case R.id.item_friend_like:
                  // Checks run in order: not signed in opens login, your own row shows a toast, an
                  // entry already liked shows another toast, and only a new like goes on.
                  if (!UserSession.getInstance().isLogin()) {
                     LoginActivity.start(FriendActivity.this);
                  } else if (item.getFriendId() == JsonUtils.parseLong(UserSession.getInstance().getUid())) {
                     ToastUtils.showShort(R.string.toast_cannot_like_myself);
                  } else {
                     if (!item.isHasLike()) {
                        // The row is marked liked and its count raised by one before fetchCode is
                        // called, so the screen changes without waiting for the result. The outer
                        // class name is needed because the listener's adapter parameter hides the
                        // field.
                        FriendActivity.this.adapter.markLiked(position);
                        ((FriendListViewModel) viewModel).friendDataSource.fetchCode(item.getFriendId());
                     } else {
                        ToastUtils.showShort(R.string.tip_already_like_others);
                     }
                  }
                  break;
            }
         }
      });
   }

   @Override
   public LoadMoreViews createBindings() {
      ContentStubBinding contentStubBinding = (ContentStubBinding) binding;
      // The recycler view, divider and bottom stub come from the content binding and are paired
      // with this class's adapter.
      return new LoadMoreViews.Builder(contentStubBinding.recyclerView, this.adapter, contentStubBinding.divider, contentStubBinding.bottomStub).build();
   }

   @Override
   public LoadMoreOptions createConfig() {
      LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
      // The header is inflated with no parent and is not attached here; only its root is handed to
      // the builder.
      headerBinding = (ProfileHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.friend_header_layout, null, false);
      headerBinding.firstImage.setOnClickListener(new AddFriendClickListener2(this));
      headerBinding.secondImage.setOnClickListener(new GiftCenterClickListener(this));
      headerBinding.thirdImage.setOnClickListener(new NewFriendClickListener(this));
      headerBinding.newFriendItem.badgeImage.setOnClickListener(new FriendRequestClickListener(this));
      headerBinding.newFriendItem.backgroundImage.setOnClickListener(new FriendApplyClickListener(this));
      builder.failView = headerBinding.getRoot();
      builder.itemCount = R.layout.empty_no_data_layout;
      builder.loadMoreView = new RankListLoadMoreView();
      // With autoLoad on, the base list is set to load the next page by itself, and that reaches
      // onLoadMore.
      builder.autoLoad = true;
      return builder.build();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      ConstraintLayout view = ((ContentStubBinding) binding).includedBinding.rootLayout;
      this.viewHider = new ViewHider(view);
      ((FriendListViewModel) viewModel).applyLiveData.observe(this, new FriendApplyObserver(this));
      // The receiver objects are not kept in a field; each is created and given its listener in
      // one step.
      new RedPointReceiver(this).listener = new FriendRedPointListener(this);
      ((FriendListViewModel) viewModel).delayHideResult.observe(this, new FriendHideObserver(this));
      ((FriendListViewModel) viewModel).operateLiveData.observe(this, new FriendApplyResultObserver(this));
      new FriendHandleReceiver(this).listener = new FriendHandleListener(this);
      ((FriendListViewModel) viewModel).friendListResult.observe(this,
              new FriendActivityLoader(this, ((ContentStubBinding) binding).recyclerView, adapter, ((ContentStubBinding) binding).divider, pageIndex)
      );
      ((FriendListViewModel) viewModel).friendDataSource.codeLiveData.observe(this, new FriendErrorObserver(this));
      new LikeOthersReceiver(this).listener = new LikeOthersListener(this);
      ((FriendListViewModel) viewModel).redPointViewModel.remindLiveData.observe(this, new FriendGiftObserver(this));
      // The red-point request asks only for the "gift" key, and FriendGiftObserver receives the
      // answer.
      ArrayList arrayList = new ArrayList(1);
      arrayList.add("gift");
      ((FriendListViewModel) viewModel).redPointViewModel.fetchRedPointRemind(arrayList);
      ((FriendListViewModel) viewModel).loadPage(pageIndex);
      ((FriendListViewModel) viewModel).loadFriendList(pageIndex, false);
   }

   @Override
   public void onRetry() {
      ((FriendListViewModel) viewModel).loadFriendList(pageIndex, false);
   }

   @Override
   public void onLoadMore() {
      ((FriendListViewModel) viewModel).loadFriendList(pageIndex, false);
   }

   public final void showTotalFollowNum(int num) {
      // MessageFormat formats num as a number, so a plain {0} placeholder shows 1234 as 1,234 in
      // an English locale.
      headerBinding.label.setText(MessageFormat.format(getString(R.string.total_follow_num), num));
   }

   public static void hideEmptyTip(FriendActivity activity) {
      // The tip is only hidden when it is VISIBLE; an INVISIBLE tip is left as it is.
      if (activity.headerBinding.newFriendItem.tipView.getVisibility() == View.VISIBLE) {
         activity.headerBinding.newFriendItem.tipView.setVisibility(View.GONE);
      }
   }

   public static int getPage(FriendActivity activity) {
      return activity.pageIndex;
   }

   /**
    * Puts paging back to page 1, sets the view model's friendTotalPage to -1 and asks again for
    * page 1 with a false flag.
    */
   public static void resetToFirstPage(FriendActivity activity) {
      activity.pageIndex = 1;
      activity.isResetting = true;
      FriendListViewModel viewModel = (FriendListViewModel) activity.viewModel;
      viewModel.friendTotalPage = -1;
      viewModel.loadFriendList(1, false);
   }

   public static int getCurrentPage(FriendActivity activity) {
      return activity.pageIndex;
   }

   /**
    * The value goes into the inherited startPage, not the pageCount field, and is returned
    * unchanged.
    */
   public static int setPageCount(FriendActivity activity, int count) {
      activity.startPage = count;
      return count;
   }

   public static View getListView(FriendActivity activity) {
      return activity.bindings.recyclerView;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_friend;
   }

   static {
      AppUtils.getDimenByValue(16f);
      AppUtils.getDimenByValue(15f);
   }
}
