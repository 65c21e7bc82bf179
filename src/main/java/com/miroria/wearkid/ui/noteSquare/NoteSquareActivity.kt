/*
 * Shows the points exchange square: a grid of goods under a header with the user's note count and
 * an optional notice. onCreate creates the IntegralHelper. onFirstStart connects the helper, the
 * note-count receiver and the login state to the header count. It also observes the goods list and
 * detail streams, loads the list and fetches the notice from IntegralTradeApi. The companion
 * functions act as callbacks and reach into the activity's header binding, helper and view model.
 * They depend on createConfig having already built mHeaderLayoutBinding.
 */
package com.miroria.wearkid.ui.noteSquare

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.text.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity
import com.miroria.wearkid.core.http.api.entity.Resource
import com.miroria.wearkid.receiver.NoteNumberChangedReceiver
import com.miroria.wearkid.ui.login.LoginActivity

import app.resources2.BaseViewModel
import recycler.support.LoadMoreOptions
import recycler.support.LoadMoreViews
import app.business.UserSession
import app.integral.IntegralHelper
import app.integral.IntegralListener
import app.http.client.ApiClientFactory
import app.wear.api.IntegralTradeApi
import app.note.trade.GoodsItem
import app.note.trade.NoticeData
import page.track.PageTracker
import app.ui.binding.ItemCardBaseBinding
import app.ui.binding.DrawPartBinding
import app.log.Logger2
import app.barrage.widget.GridSpaceItemDecoration
import app.exchange.vm.MyPackClickHandler
import app.exchange.vm.NoteNumberListener
import app.exchange.vm.NoteSquareListState
import app.exchange.vm.NoteSquareListViewModel
import app.analytics.EventData

import com.miroria.wearkid.pro.R

/**
 * 积分广场
 */
class NoteSquareActivity : BaseCommRecycleListActivity<androidx.databinding.ViewDataBinding, BaseViewModel>() {

    /**
     * Created in createConfig and used as the fail view. countText shows the note count, titleText
     * the notice, and icon opens the pack through MyPackClickHandler.
     */
    lateinit var mHeaderLayoutBinding: ItemCardBaseBinding
    /**
     * Built in onCreate, before onFirstStart uses it; its view model's disposables are cleared
     * when the activity finishes.
     */
    lateinit var mIntegralHelper: IntegralHelper
    /**
     * Handed to LoadMoreViews in createBindings; the click handlers reach it again through
     * bindings.adapter.
     */
    val adapter: NoteSquareAdapter = NoteSquareAdapter()

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(NoteSquareListViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_note_square

    override fun getTraceList(): MutableList<EventData> {
        val list = mutableListOf<EventData>()
        list.add(EventData(56796, "noteSquareActivity", 56797))
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIntegralHelper = IntegralHelper(this)
    }

    /**
     * Clearing only when isFinishing keeps requests alive across a plain stop, such as going to
     * the background.
     */
    override fun onStop() {
        super.onStop()
        if(isFinishing) {
            mIntegralHelper.viewModel.disposables.clear()
        }
    }

    /**
     * The count shows "0" until the helper reports. Points are requested at once only when logged
     * in. The loginState observer requests them again when login reports true.
     */
    override fun onFirstStart() {
        setupRecyclerView()
        mHeaderLayoutBinding.countText.text = "0"
        mIntegralHelper.observe()
        mIntegralHelper.listenerSlot = IntegralListener { onNoteNumberChanged(this, it) }
        // Note-number broadcasts reach this screen through NoteNumberListener.
        NoteNumberChangedReceiver(this).listener = NoteNumberListener(this)
        if(UserSession.getInstance().isLogin) mIntegralHelper.requestIntegral()
        UserSession.loginState.observe(this) { onIntegralResult(this, it) }

        val vm = viewModel as NoteSquareListViewModel
        // NoteSquareListState renders each list result into the recycler view, adapter and bound
        // view.
        vm.listLiveData.observe(this,
            NoteSquareListState(
                this,
                bindings.recyclerView,
                bindings.adapter,
                bindings.view
            )
        )
        vm.loadSquareList()

        // add click event for item
        bindings.adapter.setOnItemClickListener{
                adapter, view,position -> onTradeItemClick(this, adapter, view, position)
        }

        vm.detailLiveData.observe(this) { onHeaderContent(this, it) }
        // The notice is fetched directly here, with its success and error handed to the view
        // model's static handlers. The subscription joins vm.disposables.
        val disposable = AppUtils.applySchedulers(
            ApiClientFactory.createService(IntegralTradeApi::class.java).getNotice()
        ).subscribe({ NoteSquareListViewModel.onNoticeResult(vm, it) }, { NoteSquareListViewModel.onNoticeError(vm, it) })
        vm.disposables.add(disposable)
    }

    override fun createBindings(): LoadMoreViews {
        val squareBinding = binding as DrawPartBinding
        return LoadMoreViews
            .Builder(squareBinding.recyclerView, adapter, squareBinding.headerDividerView, squareBinding.drawEmptyStub)
            .build()
    }

    override fun createConfig(): LoadMoreOptions {
        val builder = LoadMoreOptions.Builder(1)
        // The Builder argument and itemCount value are passed through as given.
        builder.itemCount = R.layout.empty_no_data_layout
        builder.loadingEnabled = false
        // header layout
        val headerBinding: ItemCardBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.note_square_header_layout,
            null,
            false
        )
        this.mHeaderLayoutBinding = headerBinding
        this.mHeaderLayoutBinding.icon.setOnClickListener(MyPackClickHandler(this))
        // The header root becomes failView, so the count, icon and notice appear inside the list.
        builder.failView = this.mHeaderLayoutBinding.root

        val paddingH = AppUtils.getDimenByValue(4F)
        val paddingV = AppUtils.getDimenByValue(6F)
        // The grid spacing of 4 and 6 is combined with SpacingItemDecoration, which pulls two
        // items upward.
        builder.addDecoration(GridSpaceItemDecoration(paddingH, paddingV))
        builder.addDecoration(SpacingItemDecoration())
        // Auto-load is off, so onLoadMore does nothing beyond logging.
        builder.autoLoad = false

        return builder.build()
    }

    override fun onLoadMore() {
        Logger2.debug("NoteSquareActivity", "requestLoadMore")
    }

    override fun onRetry() {

    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, NoteSquareActivity::class.java))
        }

        @JvmStatic
        fun onIntegralResult(activity: NoteSquareActivity, it: Resource<*>) {
            if(it.data == true) {
                activity.mIntegralHelper.requestIntegral()
            }
        }

        @JvmStatic
        fun onNoteNumberChanged(activity: NoteSquareActivity, data: Long) {
            Logger2.debug("NoteSquareActivity", "Thread: ${Thread.currentThread().name} , note number changed ${data}")
            activity.mHeaderLayoutBinding.countText.text = data.toString()
        }

        @JvmStatic
        fun onTradeItemClick(activity: NoteSquareActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (!UserSession.getInstance().isLogin) {
                PageTracker.getInstance().joinPage("personal_center", "integral_item")
                LoginActivity.start(activity)
                return
            }
            val item = activity.bindings.adapter.getItem(position) as GoodsItem

            // stat
            val event = AppUtils.newRequestType4(56798)
            event.putExtra("commodityType", item.item_category_id.toString())
            event.build().send()

            if(item.isHasNew) {
                (activity.bindings.adapter as NoteSquareAdapter).clearNewTag(item.id)
                (activity.viewModel as NoteSquareListViewModel).repository.clearRedPoint("integral_trade", item.id)
            }

            activity.startActivity(Intent(activity, NoteSquareExchangeActivity::class.java).apply {
                putExtra("image_url", item.img_url)                 // 图片地址
                putExtra("item_id", item.id)                        // goods id
                putExtra("name", item.name)                         // goods name
                putExtra("price", item.price)
                putExtra("item_category_id", item.item_category_id) // 商品类型
                putExtra("linkValue", item.link_value)
                putExtra("linkName", item.link_name)
                putExtra("linkType", item.link_type)
                putExtra("item_Spu_Id", item.spu_id)
            })
        }

        @JvmStatic
        fun onHeaderContent(activity: NoteSquareActivity, data: Resource<*>) {
            if (!TextUtils.isEmpty((data.data as NoticeData?)?.content)) {
                activity.mHeaderLayoutBinding.titleText.visibility = View.VISIBLE
                activity.mHeaderLayoutBinding.titleText.text = (data.data as NoticeData?)?.content
            }
        }
    }

    /**
     * RecyclerView adds up the offsets from every decoration, so zeroing the rect here leaves the
     * grid spacing intact. Positions 1 and 2 get a top offset of minus 13 converted units, and all
     * other positions get zero.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            params.getViewAdapterPosition()

            outRect.set(0, 0, 0, 0)

            // pull the second and third items up so they overlap the header
            val itemPosition = parent.getChildAdapterPosition(view)
            if(itemPosition == 1 || itemPosition == 2) {
                outRect.top = -AppUtils.getDimenByValue(13F)
            }
        }
    }
}
