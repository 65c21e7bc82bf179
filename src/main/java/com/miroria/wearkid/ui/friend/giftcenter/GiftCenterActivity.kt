/*
 * Shows a paged list of received gifts and opens a matching screen when a child view of a gift
 * item is tapped. The base list activity builds the screen from createConfig and createBindings.
 * onCreate then connects GiftCenterViewModel.giftListLiveData to a GiftListCallback, which fills
 * the adapter and views, and requests the page at pageIndex. onRetry and onLoadMore request
 * pageIndex again through the same view model, so their results reach that same observer.
 * launchWithReport sets the playClickReport extra that the click handler reads later.
 */
package com.miroria.wearkid.ui.friend.giftcenter

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.miroria.baseuicomponent.BaseActivity
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity
import com.miroria.wearkid.pro.R
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity
import com.miroria.wearkid.ui.skin.SkinSelectActivity

import app.resources2.BaseViewModel
import f.j.a.binding.MenuListBinding
import recycler.support.LoadMoreOptions
import recycler.support.LoadMoreViews
import app.text.AppUtils
import app.home.model.record.GiftRecordInfo
import app.log.Logger2
import app.analytics.EventData
import app.friend.gift.GiftCenterViewModel
import app.friend.gift.GiftListCallback
import app.barrage.widget.SpaceItemDecoration
import app.barrage.widget.TextLoadMoreView

import java.util.ArrayList
import androidx.databinding.ViewDataBinding

class GiftCenterActivity : BaseCommRecycleListActivity<ViewDataBinding, BaseViewModel>() {

    /**
     * Assigned only inside createConfig. Because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemAdapter: TextLoadMoreView

    override fun getTraceList(): MutableList<EventData> {

        val traceList = ArrayList<EventData>(1).apply {

            add(
                EventData(
                    56786,
                    "giftCenterActivity",
                    56787
                )
            )
        }
        return traceList
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(GiftCenterViewModel::class.java)
    }

    override fun onFirstStart() {
        setupRecyclerView()

        // Any throwable raised in the handler is caught below and only logged, including an index
        // outside adapter.data and an item that is not a GiftRecordInfo.
        bindings.adapter.setOnItemChildClickListener { adapter, view, position ->

            try {

                val giftRecordInfo = adapter.data[position] as GiftRecordInfo

                val dataBuilder = AppUtils.newRequestType4(56893)
                dataBuilder.putExtra("giftType", giftRecordInfo.giftCategoryId.toString())
                // Category 3 opens skin selection, and categories 1 and 2 open the gift's album.
                // For example, category 2 with albumId 15 adds giftType "2", albumId "15" and
                // giftName, then launches BannerAlbumTypeActivity with "15" and "gift". Other
                // categories open nothing.
                if (3 == giftRecordInfo.giftCategoryId) {
                    SkinSelectActivity.start(this)
                } else if (1 == giftRecordInfo.giftCategoryId || 2 == giftRecordInfo.giftCategoryId) {

                    dataBuilder.putExtra("albumId", giftRecordInfo.albumId.toString())
                    dataBuilder.putExtra("giftName", giftRecordInfo.giftName)

                    // This extra is true only when the activity was started through
                    // launchWithReport with true; the plain launch leaves it unset, so it reads as
                    // false.
                    if (intent.getBooleanExtra("playClickReport", false)) {
                        AppUtils.broadcastUploadSuccess("click_listen_share")
                    }
                    BannerAlbumTypeActivity.launch(this, giftRecordInfo.albumId.toString(), "gift")
                }
                // The event is sent after the branch for every category, including categories that
                // open no screen, and carries whichever extras were added above.
                dataBuilder.build().send()

            } catch (e: Throwable) {
                Logger2.error("GiftCenterActivity", e.message)
            }
        }
    }

    override fun createConfig(): LoadMoreOptions {
        itemAdapter = TextLoadMoreView()
        return LoadMoreOptions.Builder(2).apply {
            title = getString(R.string.gift_center)
            loadingView = createDefaultEmptyView(getString(R.string.tip_no_gift))
            loadMoreView = itemAdapter
            autoLoad = true
        }
            .addDecoration(
                    SpaceItemDecoration(
                            AppUtils.getDimenByValue(7f),
                            AppUtils.getDimenByValue(10f)
                    )
            )
            .build()
    }

    override fun createBindings(): LoadMoreViews {
        val binding = binding as MenuListBinding
        return LoadMoreViews.Builder(
                binding.titleView,
                binding.listCommon.recycler,
                GiftCenterAdapter(),
                binding.listCommon.loadingView,
                binding.networkErrorStub
        )
                .build()
    }


    companion object {

        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, GiftCenterActivity::class.java))
        }

        fun launchWithReport(activity: BaseActivity, isClickReport: Boolean) {
            activity.startActivity(
                Intent(activity, GiftCenterActivity::class.java)
                    .putExtra("playClickReport", isClickReport))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val viewModel: GiftCenterViewModel = this.viewModel as GiftCenterViewModel

        viewModel.giftListLiveData.observe(
            this,
            GiftListCallback(
                this,
                bindings.recyclerView,
                bindings.adapter,
                bindings.view,
                pageIndex
            )
        )
        // The first request is made after the observer is registered, so its result is delivered
        // to GiftListCallback.
        viewModel.loadGifts(pageIndex)
    }

    override fun onRetry() {
        (this.viewModel as GiftCenterViewModel).loadGifts(pageIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycle_list_layout
    }

    override fun onLoadMore() {
        (this.viewModel as GiftCenterViewModel).loadGifts(pageIndex)
    }

}
