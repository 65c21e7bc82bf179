/*
 * Shows IP entries two per row, each row a PairedSubjectItem holding a first IpInfo and an
 * optional second one, and opens the album list for the cover the user taps. onCreate, after the
 * base class setup, subscribes an IpWallLoadCallback to the view model's ipWallLiveData and
 * requests the first page. The callback gets the recycler view, adapter, bindings.view and
 * pageIndex to apply the results. A cover tap clears that entry's "new" flag and its stored red
 * point, redraws the row, sends a click event and starts IPWallAlbumListActivity with the entry's
 * name and id.
 */
package com.miroria.wearkid.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.adapter.IPWallAdapter;

import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;
import app.analytics.PageEvent;
import app.home.model2.IpInfo;
import app.ui.binding.IpwallActivityBinding;
import app.taldaro.QuestionItemDecoration;
import app.category.IpWallLoadCallback;
import app.category.subject.PairedSubjectItem;
import app.home.viewmodel.IpWallViewModel;
import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.List;

public class IPWallActivity
        extends BaseCommRecycleListActivity<IpwallActivityBinding, IpWallViewModel> {

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        // One page event; the list capacity of 1 matches this single entry.
        traceList.add(new EventData(64105, "iPWallPage", 64106));
        return traceList;
    }

    @Override
    public IpWallViewModel createViewModel() {
        return new ViewModelProvider(this).get(IpWallViewModel.class);
    }

    @Override
    public LoadMoreViews createBindings() {
        return new LoadMoreViews.Builder(binding.titleText, binding.recyclerView,
                new IPWallAdapter(), binding.loadingLayout, binding.networkErrorStub).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ipwall_activity;
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        // Null when the starting intent carries no "keyTitle" extra.
        builder.title = getIntent().getStringExtra("keyTitle");


        // Inflated with no parent and handed to the builder as failView, so its refresh button is
        // the retry path shown on failure.
        View headerView = LayoutInflater.from(this).inflate(R.layout.ipwall_list_header, null);
        headerView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view and the list, shows bindings.view and empties the adapter
                // before loadNextPage, so the callback fills an empty list rather than appending
                // to old rows.
                getErrorView().setVisibility(View.INVISIBLE);
                bindings.recyclerView.setVisibility(View.INVISIBLE);
                bindings.view.setVisibility(View.VISIBLE);
                bindings.adapter.setNewData(new ArrayList<>());
                viewModel.loadNextPage();
            }
        });
        builder.failView = headerView;

        // Automatic loading is switched off here, unlike the album list screen, which sets it to
        // true.
        builder.autoLoad = false;
        builder.addDecoration(new QuestionItemDecoration());
        return builder.build();
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Registered after setupRecyclerView so it is attached to the adapter the base class has
        // just set up.
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The adapter only holds PairedSubjectItem rows, so this cast matches what
                // IPWallAdapter binds.
                PairedSubjectItem ipWall = (PairedSubjectItem) item;

                if (view.getId() == R.id.iv_left_cover) {
                    if (ipWall.firstChecked) {
                        ipWall.firstChecked = false;
                        viewModel.configRepository.clearRedPoint("ip_wall", ipWall.first.getIpId());

                        // position counts data items only, so header views are added back. For
                        // example, with one header, data item 3 is adapter row 4.
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                    }
                    openIpAlbumList(ipWall.first);
                } else if (view.getId() == R.id.iv_right_cover) {
                    // A row may have no second entry. IPWallAdapter hides the right side then, so
                    // a tap there is dropped here.
                    if (ipWall.second == null) {
                        return;
                    }
                    if (ipWall.secondChecked) {
                        ipWall.secondChecked = false;
                        viewModel.configRepository.clearRedPoint("ip_wall", ipWall.second.getIpId());
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                    }
                    openIpAlbumList(ipWall.second);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // Retry always restarts from the first page rather than from pageIndex.
        viewModel.loadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel and bindings are read only after this call, in the observer setup below.
        super.onCreate(savedInstanceState);
        //监听数据变化
        viewModel.ipWallLiveData.observe(this, new IpWallLoadCallback(this,
                bindings.recyclerView, bindings.adapter, bindings.view, pageIndex));
        //加载第一页
        viewModel.loadFirstPage();
    }

    /**
     * Sends the click event with the IP name and the id as a string, then opens the album list,
     * passing the name as its title.
     */
    private void openIpAlbumList(IpInfo ipInfo) {
        //页面埋点
        PageEvent.Builder track = AppUtils.newRequestType4(64107);
        track.putExtra("ipName", ipInfo.getIpName());
        track.putExtra("IPID", String.valueOf(ipInfo.getIpId()));
        track.build().send();

        IPWallAlbumListActivity.start(this, ipInfo.getIpName(), ipInfo.getIpId());
    }
}
