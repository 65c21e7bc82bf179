/*
 * Shows a paged list of pack records in a RecyclerView backed by PackListViewModel, with a header,
 * an empty view and a load-more footer. onFirstStart registers the LiveData observer
 * (PackListCallback, given the list, adapter, loading layout and page) before it requests the
 * first page, so the first result already has a subscriber. Later pages are requested through the
 * same loadPacks call from the adapter's load-more listener. An item click opens a page chosen by
 * the record's link_type, may also open the skin list, and then sends a tracking event.
 */
package com.miroria.wearkid.ui.noteSquare.pack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miroria.baseuicomponent.BaseMVVMActivity
import app.resources2.BaseViewModel
import app.text.AppUtils
import app.ui.noteSquare.pack.PackItemDecoration
import app.ui.noteSquare.pack.PackListCallback
import app.ui.noteSquare.pack.PackListViewModel
import com.miroria.wearkid.core.http.api.entity.notesquare.CategoryType
import app.note.trade.NoteTradeRecordItem
import app.ui.binding.PackExpireBinding
import app.log.Logger2
import com.miroria.wearkid.pro.R
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity
import app.library.album.LoadMoreFooterView
import com.miroria.wearkid.ui.qrcode.QrCodeActivity
import com.miroria.wearkid.ui.skin.SkinSelectActivity
import app.util2.ToastUtils
import app.analytics.EventData

class MyPackActivity : BaseMVVMActivity<androidx.databinding.ViewDataBinding, BaseViewModel>() {
    companion object {
        private const val TAG = "MyPackActivity"

        /**
         * Runs when the adapter asks for more items; the results arrive through the observer
         * registered in onFirstStart.
         */
        private fun MyPackActivity.onLoadMore() {
            Logger2.debug(TAG, "expire load more")
            (viewModel as PackListViewModel).loadPacks(page)
        }

        /**
         * Two separate checks decide navigation: the link_type branch (4, 2 and 7 handled, any
         * other value opens nothing) and the category check. One click can therefore start two
         * activities, e.g. a skin record with link_type 2 opens the album page and then the skin
         * list. The tracking event is sent even when nothing opens.
         */
        private fun MyPackActivity.onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
            Logger2.debug(TAG, "item click pos: $pos")

            // The cast assumes every adapter item is a NoteTradeRecordItem; anything else throws
            // here, outside the try block below.
            val packItemEntity = adapter.getItem(pos) as NoteTradeRecordItem

            // 处理banner相关页面的跳转
            when (packItemEntity.link_type) {
                4 -> {
                    BannerSubjectActivity.startSubjectWithExtras(this, packItemEntity.link_name, packItemEntity.link_value, "integral_bag", false)
                }
                2 -> {
                    BannerAlbumTypeActivity.launch(this, packItemEntity.link_value, "integral_bag")
                }
                7 -> {
                    QrCodeActivity.launch(this, packItemEntity.link_value, packItemEntity.link_name, "integral_bag")
                }
            }

            // 点击包裹中个性装扮物品，跳转到皮肤装扮列表
            if (packItemEntity.item_category_id == CategoryType.SKIN.key || packItemEntity.item_category_id == CategoryType.SKIN_CARD.key) {
                SkinSelectActivity.start(this)
            }

            // 埋点
            try {
                // Building and sending the event is wrapped so any failure is only logged and does
                // not break the click handling.
                val requestEvent = AppUtils.newRequestType4(56894)
                requestEvent.putExtra("commodityType", packItemEntity.item_category_id.toString())
                requestEvent.putExtra("itemName", packItemEntity.item_name)
                requestEvent.putExtra("spuId", packItemEntity.item_spu_id.toString())
                requestEvent.putExtra("itemId", packItemEntity.item_id.toString())
                requestEvent.build().send()
            } catch (e: Throwable) {
                Logger2.error(TAG, e.message)
            }
        }
    }

    /**
     * Page number passed to loadPacks, starting at 1 for the first request.
     */
    @JvmField var page = 1
    @JvmField var expireAdapter = PackListAdapter()
    /**
     * Assigned in onFirstStart, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var expireFooterView: LoadMoreFooterView

    override fun getLayoutId() = R.layout.activity_my_pack

    override fun getTraceList(): List<EventData> {
        return listOf(EventData(56803, "myBagActivity", 56804))
    }

    /**
     * The casts to PackListViewModel elsewhere in this class rely on this method returning that
     * type.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(PackListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFirstStart() {
        // Assumes the layout from getLayoutId binds to PackExpireBinding; the cast fails
        // otherwise.
        val binding = binding as PackExpireBinding

        // 数据回调处理，更新过期列表
        (viewModel as PackListViewModel).packListLiveData.observe(
            this,
            PackListCallback(this, binding.rvPackExpireList, expireAdapter, binding.loadingLayout, page)
        )

        // 过期列表
        val packHeaderView = LayoutInflater.from(this).inflate(R.layout.my_pack_header_expire_layout, null)

        val expireRecycle = binding.rvPackExpireList
        // The listener is tied to expireRecycle, so load more fires when that list is scrolled to
        // its end.
        expireAdapter.setOnLoadMoreListener({ onLoadMore() }, expireRecycle)
        expireFooterView = LoadMoreFooterView()
        expireFooterView.textColor = ContextCompat.getColor(this, R.color.color_636363)

        expireRecycle.setHasFixedSize(true)
        expireRecycle.adapter = expireAdapter
        expireRecycle.addItemDecoration(PackItemDecoration())

        expireAdapter.setHeaderView(packHeaderView)
        val emptyView = View.inflate(this, R.layout.empty_pack_no_data_layout, null)
        // A view inflated with a null parent has no layout params, so the full-width size is set
        // explicitly.
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        expireAdapter.setEmptyView(emptyView)
        // Keeps the header visible while the empty view is shown.
        expireAdapter.setHeaderAndEmpty(true)

        expireAdapter.setEnableLoadMore(true)
        expireAdapter.setLoadMoreView(expireFooterView)
        expireAdapter.setOnItemClickListener { adapter, view, pos ->
            onItemClick(adapter, view, pos)
        }

        // 初始加载第一页数据
        (viewModel as PackListViewModel).loadPacks(page)
    }

    override fun onShown() {
        ToastUtils.showShort(R.string.tip_server_over)
    }
}
