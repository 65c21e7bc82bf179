/*
 * On each broadcast, flips the personalised-recommendation flag, reloads the home list from page 1
 * and hides the floating recent-play view.
 */
package app.home.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.log.Logger2;
import app.resources2.BaseViewModel;

public class UpdateReceiver extends BroadcastReceiver {

    public final HomeListFragment fragment;

    public UpdateReceiver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.warn(HomeListFragment.pageTagOf(fragment), "update homeList data");
        BaseViewModel viewModel = fragment.viewModel;
        ((HomeListViewModel) viewModel).personalisedRecommend ^= true;
        // pageIndex is reset before the load so ListLoadObserver counts pages, and detects a
        // first-page failure, starting from 1 again.
        fragment.pageIndex = 1;
        ((HomeListViewModel) viewModel).loadHomeList(1, true);
        if (fragment.floatingRecentPlayHelper != null) {
            fragment.floatingRecentPlayHelper.updateVisibility(false);
        }
    }
}
