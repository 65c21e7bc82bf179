/*
 * Shows the albums of a wish pool for one reading level in a grid and lets the user add one of
 * them to their wish list. onFirstStart wires three view-model streams: pool state, paged list and
 * add-wish result. It then starts the first load with loadList. Paging through onLoadMore and
 * level changes through onActivityResult both call loadPool with pageIndex and the id of
 * selectedLevel. selectedLevel, selectedLevelIndex and levelList are the shared level state, and
 * the header shows the chosen level's name. addWish stores the chosen item in wishItem and calls
 * WishApi. The outcome arrives on levelLiveData, whose observer returns result 101 with the
 * album's fields and finishes.
 */
package com.miroria.wearkid.ui.library.wishlist

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.text.AppUtils
import com.miroria.baseuicomponent.BaseActivity
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity
import com.miroria.wearkid.core.db.entity.UserInfo
import com.miroria.wearkid.core.http.api.entity.library.wishlist.PoolLevelItem
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity

import app.resources2.BaseViewModel
import recycler.support.LoadMoreOptions
import recycler.support.LoadMoreViews
import f.j.a.dialog.BaseDialog.OnButtonClickListener
import app.business.UserSession
import app.http.client.ApiClientFactory
import app.wear.api.WishApi
import app.wish.sign.PoolListItem
import app.image.ImageLoader
import app.ui.binding.LevelBaseBinding
import app.ui.binding.WishListBaseBinding
import app.log.Logger2
import app.library.album.LoadMoreFooterView
import app.library.wishlist.WishListPoolLevelClickListener
import app.library.wishlist.WishListPoolLoadMoreHolder
import app.library.wishlist.WishListPoolStateHolder
import app.library.wishlist.WishListPoolViewModel
import app.barrage.widget.DialogUtils
import app.barrage.widget.GridSpaceItemDecoration
import app.util2.JsonUtils
import app.util2.ToastUtils
import app.analytics.EventData

import com.miroria.wearkid.pro.R

/**
 * 书单 -> 添加书单
 */
class WishListPoolActivity : BaseCommRecycleListActivity<androidx.databinding.ViewDataBinding, BaseViewModel>() {

    /**
     * Inflated in createConfig and passed on as the fail view, so it exists only after
     * createConfig has run. Clicking its levelView opens the level choice through
     * WishListPoolLevelClickListener.
     */
    lateinit var mHeaderBinding: LevelBaseBinding

    @JvmField val adapter = WishListPoolAdapter()

    /**
     * Read from the "has_wish" extra. When true, adding an album first asks for confirmation
     * through showHasWishDialog.
     */
    var hasWish = false

    /**
     * Last item handed to addWish; the success branch copies its fields into the result intent.
     */
    var wishItem: PoolListItem? = null

    @JvmField var levelList: List<PoolLevelItem>? = null

    @JvmField var selectedLevel: PoolLevelItem? = null

    /**
     * 当前等级在书单等级列表中的索引
     */
    @JvmField var selectedLevelIndex: Int = -1;

    /**
     * Every later use casts viewModel back to WishListPoolViewModel, so this must stay that type.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(WishListPoolViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_wish_list_pool

    /**
     * setupRecyclerView runs before the observers attach, and loadList runs last, so the adapter
     * and observers exist before any data arrives.
     */
    override fun onFirstStart() {
        setupRecyclerView()
        hasWish = intent.getBooleanExtra("has_wish", false)

        val vm = viewModel as WishListPoolViewModel
        val wishBinding = binding as WishListBaseBinding
        vm.poolLiveData.observe(this, WishListPoolStateHolder(this))
        vm.bookListLiveData.observe(this, WishListPoolLoadMoreHolder(
            this,
            wishBinding.wishRecyclerView,
            adapter,
            wishBinding.loadingLayout,
            pageIndex
        ))
        // Tapping a card sends an event with the album id, album name and current level name. The
        // level name is empty when no level is selected. The album page then opens with source
        // "library_wish".
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as PoolListItem

            val event = AppUtils.newRequestType4(56839)
            event.putExtra("albumId", item.album_id.toString())
            event.putExtra("albumName", item.album_name)
            event.putExtra("gradeInterval", selectedLevel?.level_name ?: "")
            event.build().send()

            BannerAlbumTypeActivity.launch(this, item.album_id.toString(), "library_wish")
        }
        // The child click is the add action. A wish_status of 1 adds the album, directly or after
        // the dialog when hasWish is set. A status of 0 only shows the level-not-reached toast,
        // and any other status does nothing.
        adapter.setOnItemChildClickListener { _, _, position ->
            Logger2.debug("WishListPoolActivity", "click pos: $position")
            val item = adapter.getItem(position) as PoolListItem
            if (item.wish_status == 1) {
                AppUtils.sendRequestType4(56840)
                if (hasWish) {
                    showHasWishDialog(item)
                } else {
                    addWish(item)
                }
            } else if (item.wish_status == 0) {
                ToastUtils.showFormatted(getString(R.string.not_reach_library_level_no_add))
            }
        }
        adapter.setHeaderAndEmpty(true)
        // Carries the outcome of addWish. Ordinal 0 hides loading, shows the success toast, sets
        // result 101 (with album extras when wishItem is set) and finishes. Ordinal 2 shows the
        // loading overlay. Any other ordinal hides it and toasts the message.
        vm.levelLiveData.observe(this) { result ->
            when (result.status.ordinal) {
                0 -> {
                    wishBinding.loadingLayout.visibility = View.INVISIBLE

                    ToastUtils.showFormatted(getString(R.string.wish_add_success))
                    if (wishItem != null) {
                        val intent = Intent()
                        intent.putExtra("album_id", wishItem!!.album_id)
                        intent.putExtra("new_pay_type", wishItem!!.new_pay_type)
                        intent.putExtra("img_url", wishItem!!.img_url)
                        intent.putExtra("album_name", wishItem!!.album_name)
                        setResult(101, intent)
                    } else {
                        setResult(101)
                    }
                    finish()
                }
                2 -> {
                    wishBinding.loadingLayout.visibility = View.VISIBLE
                }
                else -> {
                    wishBinding.loadingLayout.visibility = View.INVISIBLE
                    ToastUtils.showFormatted(result.message)
                }
            }
        }

        // Both backgrounds use the same image taken from MyWishActivity.sharedBackground.
        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, wishBinding.topBackground)
        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, wishBinding.bottomBackground)

        // The config's loading view doubles as the empty state. The !! throws if the
        // empty_wish_book_layout has no tv_text.
        config.loadingView.findViewById<TextView>(R.id.tv_text)!!.text = getString(R.string.now_no_book_list_add)
        vm.loadList()
    }

    override fun createConfig(): LoadMoreOptions {
        // Full width and wrap-content height, so the empty text sits at the top of the list area.
        val loadingView = View.inflate(this, R.layout.empty_wish_book_layout, null)
        loadingView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val builder = LoadMoreOptions.Builder(1)
        builder.loadingView = loadingView
        builder.loadMoreView = LoadMoreFooterView()
        builder.loadingEnabled = false

        // header layout
        val headerBinding: LevelBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.wish_list_pool_header_layout,
            null,
            false
        )
        this.mHeaderBinding = headerBinding
        this.mHeaderBinding.levelView.setOnClickListener(WishListPoolLevelClickListener(this))
        // The header root is registered as failView, which places the level selector inside the
        // list.
        builder.failView = this.mHeaderBinding.root

        // Grid gaps of 7 horizontally and 9 vertically, converted by AppUtils.getDimenByValue.
        val paddingH = AppUtils.getDimenByValue(7F)
        val paddingV = AppUtils.getDimenByValue(9F)
        builder.addDecoration(GridSpaceItemDecoration(paddingH, paddingV))
        builder.autoLoad = true

        return builder.build()
    }

    override fun createBindings(): LoadMoreViews {
        val wishBinding = binding as WishListBaseBinding
        return LoadMoreViews
            .Builder(wishBinding.wishRecyclerView, adapter, wishBinding.loadingLayout, wishBinding.errorStub)
            .build()
    }

    /**
     * No request is made until a level is selected. Otherwise this fetches page pageIndex of that
     * level's pool.
     */
    override fun onLoadMore() {
        selectedLevel?.let {
            (viewModel as WishListPoolViewModel).loadPool(pageIndex, it.id)
        }
    }

    override fun onRetry() {
    }

    override fun getTraceList(): MutableList<EventData> {
        val list = mutableListOf<EventData>()
        list.add(EventData(56836, "bookPoolActivity", 56837))
        return list
    }

    /**
     * Only request 100 with result 101 is handled. If "level_index" is missing, the current index
     * is the default, so the early return skips the reload. For example, with current index 0 and
     * a returned 2, selectedLevel becomes levelList[2], pageIndex resets to 1, loading shows,
     * loadPool(1, levelList[2].id) runs and the header text changes. Any throwable, such as an
     * index outside levelList, is caught and only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 100 && resultCode == 101) {
            if(data != null) {
                try {
                    val levelIndex = data.getIntExtra("level_index", selectedLevelIndex)
                    if(levelIndex == selectedLevelIndex) {
                        return
                    }
                    selectedLevelIndex = data.getIntExtra("level_index", selectedLevelIndex)
                    selectedLevel = levelList!![selectedLevelIndex]
                    pageIndex = 1
                    (binding as WishListBaseBinding).loadingLayout.visibility = View.VISIBLE
                    (viewModel as WishListPoolViewModel).loadPool(pageIndex, levelList!![selectedLevelIndex].id)
                    mHeaderBinding.levelView.text = levelList!!.get(selectedLevelIndex).level_name
                } catch (th: Throwable) {
                    Logger2.error("WishListPoolActivity", th.message)
                }
            }
        }

    }

    /**
     * The left button only closes the dialog. The right button closes it and continues with
     * addWish.
     */
    private fun showHasWishDialog(item: PoolListItem) {
        DialogUtils.showTextDialog(this, getString(R.string.has_wish_tip), "", "",
            object : OnButtonClickListener {
                override fun onLeftClick(dialog: Dialog?) {
                    dialog?.dismiss()
                }
                override fun onRightClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    addWish(item)
                }
            })
    }

    /**
     * wishItem is set before the request so the success observer can build the result. The uid is
     * parsed to a long by JsonUtils.parseLong. The response goes through extractLevelCode, and
     * onLevelLoading runs on subscribe. onLevelLoaded and onLevelError feed levelLiveData, and the
     * disposable joins vm.disposables.
     */
    fun addWish(item: PoolListItem) {
        wishItem = item
        val vm = viewModel as WishListPoolViewModel
        val user: UserInfo = UserSession.getInstance().userInfo
        val disposable = AppUtils.applySchedulers(
            ApiClientFactory.createService(WishApi::class.java)
                .addWish(JsonUtils.parseLong(user.uid), item.album_id)
                .map(WishListPoolViewModel::extractLevelCode)
                .doOnSubscribe { vm.onLevelLoading(it) }
        ).subscribe({ vm.onLevelLoaded(it) }, { vm.onLevelError(it) })
        vm.disposables.add(disposable)
    }

    companion object {

        @JvmStatic
        fun start(activity: BaseActivity, hasWish: Boolean, requestCode: Int) {
            val intent = Intent(activity, WishListPoolActivity::class.java)
            intent.putExtra("has_wish", hasWish)
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
