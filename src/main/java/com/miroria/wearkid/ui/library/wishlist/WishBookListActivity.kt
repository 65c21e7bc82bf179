/*
 * Shows a grid of wished-for books that pages in through WishBookListViewModel and opens a book's
 * album screen when a book is tapped. createConfig and createBindings give the base list activity
 * its empty view, footer, spacing and views. They share the single bookAdapter field with
 * onFirstStart. onFirstStart attaches a WishBookListLoadMoreHolder to bookListLiveData and then
 * loads the page at pageIndex. onLoadMore requests pageIndex again along the same path. Both
 * background images come from MyWishActivity.sharedBackground.
 */
package com.miroria.wearkid.ui.library.wishlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity
import com.miroria.wearkid.pro.R
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity

import app.resources2.BaseViewModel
import recycler.support.LoadMoreOptions
import recycler.support.LoadMoreViews
import app.text.AppUtils
import app.wish.sign.PoolListItem
import app.image.ImageLoader
import app.ui.binding.WishBookBaseBinding
import app.analytics.EventData
import app.library.album.LoadMoreFooterView
import app.library.wishlist.WishBookListLoadMoreHolder
import app.library.wishlist.WishBookListViewModel
import app.barrage.widget.GridSpaceItemDecoration

import java.util.ArrayList

class WishBookListActivity : BaseCommRecycleListActivity<androidx.databinding.ViewDataBinding, BaseViewModel>() {
    override fun getTraceList(): MutableList<EventData> {
        val traceList = ArrayList<EventData>(1)
        traceList.add(EventData(56833,
            "wishBookActivity", 56834))
        return traceList
    }

    /**
     * Created together with the activity, so createBindings, the load-more holder and the click
     * listener all use the same adapter instance.
     */
    @JvmField val bookAdapter = WishBookListAdapter()

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(
            WishBookListViewModel::class.java
        )
    }

    override fun onFirstStart() {
        setupRecyclerView()
        val viewModel = viewModel as WishBookListViewModel
        val binding = binding as WishBookBaseBinding
        viewModel.bookListLiveData
            .observe(
                this, WishBookListLoadMoreHolder(
                    this, binding.wishBookList, bookAdapter,
                    binding.loadingLayout, pageIndex
                )
            )

        // The item is cast to PoolListItem, so the adapter must hold only PoolListItem entries.
        // Each tap sends an event with the album's id and name, then opens BannerAlbumTypeActivity
        // with the source "library_wish".
        bookAdapter.setOnItemClickListener { adapter, view, position ->
            val albumItem = bookAdapter.getItem(position) as PoolListItem

            val dataBuilder = AppUtils.newRequestType4(56835)
            dataBuilder.putExtra("albumId", albumItem.album_id.toString())
            dataBuilder.putExtra("albumName", albumItem.album_name)
            dataBuilder.build().send()
            BannerAlbumTypeActivity.launch(this, albumItem.album_id.toString(), "library_wish")
        }

        // The page is requested only after the observer and click listener are in place, so the
        // holder handles the first page.
        viewModel.loadPage(pageIndex)

        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, binding.bgTopImage)
        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, binding.bgBottomImage)

        // config.loadingView is the view inflated from empty_wish_book_layout in createConfig. The
        // !! throws if that layout has no TextView with the id tv_text.
        config.loadingView.findViewById<TextView>(R.id.tv_text)!!.text = getString(R.string.wish_book_list_no_data)
    }

    override fun createConfig(): LoadMoreOptions {
        // The view is inflated without a parent, so its layout params are set here: full width,
        // with height wrapping its content.
        val loadingView = View.inflate(this, R.layout.empty_wish_book_layout, null)
        loadingView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return LoadMoreOptions.Builder(1)
            .apply { this.loadingView = loadingView; loadMoreView = LoadMoreFooterView(); loadingEnabled = false }
            .addDecoration(
            GridSpaceItemDecoration(
                AppUtils.getDimenByValue(7f), AppUtils.getDimenByValue(9f),
                    0,
                -AppUtils.getDimenByValue(3f), AppUtils.getDimenByValue(7.0f)
            )
        )
            .apply { autoLoad = true }
            .build()
    }

    override fun createBindings(): LoadMoreViews {
        val binding = binding as WishBookBaseBinding
        return LoadMoreViews.Builder(
                binding.wishBookList,
                bookAdapter,
                binding.loadingLayout,
                binding.errorViewStub
        )
                .build()
    }

    override fun onLoadMore() {
        (viewModel as WishBookListViewModel).loadPage(pageIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wish_book_list
    }
}
