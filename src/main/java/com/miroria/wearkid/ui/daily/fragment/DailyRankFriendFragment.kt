/*
 * Shows the daily rank list among friends, with the first three entries in a header and the
 * signed-in user's own rank in a bottom bar. lazyLoad asks the view model for page 1. The observer
 * set up in onViewCreated renders each result from the view model's rankList and appends later
 * pages when the adapter asks for more. Like taps update the row at once and call
 * viewModel.fetchCode, whose errors come back through codeLiveData as toasts. Likes made on
 * another user's home page come back through LikeOthersReceiver. They are applied only while
 * waitingLikeResult is set, and openUserHome sets it.
 */
package com.miroria.wearkid.ui.daily.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment
import com.miroria.wearkid.core.http.api.entity.Resource
import com.miroria.wearkid.pro.R
import com.miroria.wearkid.receiver.LikeOthersReceiver
import com.miroria.wearkid.ui.daily.DailyRankActivity
import com.miroria.wearkid.ui.daily.adapter.DailyRankAdapter
import com.miroria.wearkid.ui.login.LoginActivity
import com.miroria.wearkid.ui.mine.MineHomePageActivity
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase
import com.miroria.wearkid.ui.widget.CircleImageView
import app.resources2.BaseViewModel
import app.text.AppUtils
import app.business.UserSession
import app.image.ImageLoader
import app.home.model.OthersUserData
import family.clockin.FamilyRank.RankUserDetail
import app.ui.binding.LoadingListBinding
import app.bottombar.HideableView
import app.daily.rank.DailyRankViewModel
import app.rank.footer.RankFooterLoadMoreView
import app.util2.JsonUtils
import app.util2.ToastUtils

class DailyRankFriendFragment : BaseMVVMLazyFragment<LoadingListBinding, DailyRankViewModel>(), DailyRankActivity.Refreshable {

    private val adapter = DailyRankAdapter()

    private lateinit var bottomBarHelper: HideableView

    /**
     * Footer with a transparent background and light loading text, set up in onViewInflated.
     */
    private var loadMoreView = RankFooterLoadMoreView()

    /**
     * Set only when another user's home page is opened. The like receiver ignores results while it
     * is false and clears it after handling one, so at most one result is applied per opened page.
     */
    private var waitingLikeResult = false

    public override fun onViewInflated(view: View) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // 列表点击
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val user = baseQuickAdapter.getItem(position) as RankUserDetail? ?: return@setOnItemChildClickListener
            // Rows in the list pass no like view, so toggleLike redraws them through the adapter.
            // The header slots bind their own listeners in bindUserItem.
            when (view.id) {
                R.id.iv_like -> toggleLike(user, null)
                R.id.img_user_avatar, R.id.tv_user_name -> openUserHome(user, position)
            }
        }

        // 列表底部的加载更多
        loadMoreView.backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
        loadMoreView.loadingTextColor = ContextCompat.getColor(context!!, R.color.color_80FFFFFF)
        adapter.setLoadMoreView(loadMoreView)
        adapter.setEnableLoadMore(true)
        // Another page is requested only while currentPage is below totalPages. The observer calls
        // loadMoreEnd once the last page has arrived.
        adapter.setOnLoadMoreListener {
            if (viewModel.currentPage < viewModel.totalPages) {
                viewModel.loadPage(viewModel.currentPage + 1)
            }
        }

        val mineItemBinding = binding.ownerItem
        val bottomLayout = mineItemBinding.container
        val tvDesc = mineItemBinding.descText
        val ivAvatar = mineItemBinding.avatar
        val tvName = mineItemBinding.nameText
        val tvValue = mineItemBinding.levelText

        // HideableView wraps the bottom "mine" bar so the observer can hide it or read its view
        // back through bottomBarHelper.view.
        bottomBarHelper = HideableView(bottomLayout)

        val rvMain = binding.recyclerView

        // 底部“我”的对比条
        bottomLayout.setOnClickListener {
            MineHomePageActivity.start(context)
        }

        // Scrolling drives the host activity's header alpha; see scrollListener.
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.loadingLayout.setEmptyText(getString(R.string.daily_rank_tip_empty))

        // Retry shows the spinner again and starts over from page 1.
        binding.loadingLayout.retryListener = View.OnClickListener {
            binding.loadingLayout.showLoading()
            viewModel.loadPage(1)
        }

        // 处理点赞结果
        LikeOthersReceiver(this).listener = LikeOthersReceiver.LikeOthersListener { code ->
            if (!waitingLikeResult) {
                return@LikeOthersListener
            }
            // The flag is cleared before the code is used, so a second broadcast for the same page
            // is ignored.
            waitingLikeResult = false
            // The code is the position that openUserHome passed on. 10000, 20000 and 30000 are the
            // fixed positions bindUserItem gives header slots one to three, so they light the
            // matching header icon. Any other code is treated as a list index.
            when (code) {
                10000 -> {
                    adapter.headerLayout?.apply {
                        findViewById<ImageView>(R.id.iv_like1)!!.setImageResource(R.drawable.daily_ic_like_selected)
                    }
                }
                20000 -> {
                    adapter.headerLayout?.apply {
                        findViewById<ImageView>(R.id.iv_like2)!!.setImageResource(R.drawable.daily_ic_like_selected)
                    }
                }
                30000 -> {
                    adapter.headerLayout?.apply {
                        findViewById<ImageView>(R.id.iv_like3)!!.setImageResource(R.drawable.daily_ic_like_selected)
                    }
                }
                else -> {
                    // Indexes outside the current data, for example after the list has changed,
                    // are skipped.
                    if (code < adapter.data.size) {
                        adapter.markLiked(code)
                    }
                }
            }
        }
    }

    /**
     * Only starts the request. The observer registered in onViewCreated renders the result.
     */
    override fun lazyLoad() {
        viewModel.loadPage(1)
    }

    override fun getLayoutId() = R.layout.daily_fragment_rank

    override fun createViewModel(): DailyRankViewModel {
        return ViewModelProvider(this).get(DailyRankViewModel::class.java)
    }

    /**
     * Maps the vertical scroll offset to the activity header alpha. The alpha is 0 below minOffset
     * and 1 at or above maxOffset, with a linear ramp between them. For example, if the two came
     * out as 3 and 30, an offset of 12 gives (12 - 3) / 27 ≈ 0.33.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private val minOffset = AppUtils.getDimenByValue(1f)
        private val maxOffset = AppUtils.getDimenByValue(10f)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val offset = recyclerView.computeVerticalScrollOffset()
            if (offset < minOffset) {
                (activity as DailyRankActivity).setHeaderAlpha(0f)
            } else if (offset < maxOffset) {
                val alpha = (offset - minOffset) / (maxOffset - minOffset).toFloat()
                (activity as DailyRankActivity).setHeaderAlpha(alpha)
            } else {
                (activity as DailyRankActivity).setHeaderAlpha(1f)
            }
        }
    }

    /**
     * The checks run in order: not signed in opens login, an existing like shows a toast, and
     * liking yourself shows a toast. After that, has_like is set and redrawn before the request is
     * sent. The request result arrives through codeLiveData.
     */
    fun toggleLike(user: RankUserDetail, likeView: ImageView?) {
        if (!UserSession.instance.isLogin) {
            LoginActivity.start(context)
            return
        }
        if (user.has_like) {
            ToastUtils.showShort(R.string.tip_already_like_others)
            return
        }
        val currentUserId = UserSession.instance.uidAsLong
        if (currentUserId == user.user_id) {
            ToastUtils.showShort(R.string.toast_cannot_like_myself)
            return
        }
        user.has_like = true
        // List rows pass no view and redraw through the adapter. Header slots redraw through the
        // passed view.
        if (likeView == null) {
            adapter.notifyDataSetChanged()
        } else {
            likeView.setImageResource(R.drawable.daily_ic_like_selected)
        }
        // Only an error result is acted on by the codeLiveData observer, which shows its message.
        viewModel.fetchCode(user.user_id)
    }

    /**
     * Your own entry opens your own home page. Any other user opens their page with the user
     * serialized as JSON and with this position, which later returns as the receiver's code.
     */
    fun openUserHome(user: RankUserDetail, position: Int) {
        val clickedUser = OthersUserData().apply {
            userId = user.user_id
            userIcon = user.logo_pic
            username = user.nick_name
            likeStatus = user.has_like
        }
        if (UserSession.instance.uidAsLong == user.user_id) {
            MineHomePageActivity.start(context)
        } else {
            waitingLikeResult = true
            OthersHomePageActivityBase.launch(context, JsonUtils.toJson(clickedUser), position)
        }
    }

    /**
     * Binds one of the three header slots. A null user (fewer than three entries) makes the slot
     * INVISIBLE, so it keeps its space in the layout. position is the fixed slot code, not a list
     * index.
     */
    fun bindUserItem(
        position: Int,
        user: RankUserDetail?,
        layoutRoot: View,
        ivAvatar: CircleImageView,
        ivAvatarFrame: ImageView,
        tvName: TextView,
        tvValue: TextView,
        ivLike: ImageView
    ) {
        if (user == null) {
            layoutRoot.visibility = View.INVISIBLE
        } else {
            ImageLoader.instance.loadImage(
                context,
                user.logo_pic,
                ImageLoader.defaultAvatar(UserSession.instance.userInfo.sex),
                ivAvatar
            )
            // With no frame URL, the frame view is removed from layout rather than left showing an
            // old image.
            if (user.avatar_frame_url.isNullOrEmpty()) {
                ivAvatarFrame.visibility = View.GONE
            } else {
                ivAvatarFrame.visibility = View.VISIBLE
                ImageLoader.instance.loadAdaptive(context, user.avatar_frame_url, ivAvatarFrame, true)
            }

            tvName.text = user.nick_name
            tvValue.text = DailyRankAdapter.formatListenTime(context!!, user.vip_listen_time)

            if (user.has_like) {
                ivLike.setImageResource(R.drawable.daily_ic_like_selected)
            } else {
                ivLike.setImageResource(R.drawable.daily_ic_like_normal)
            }
            ivAvatar.setOnClickListener {
                openUserHome(user, position)
            }
            // Passing ivLike makes toggleLike update this header icon directly, since header slots
            // are not adapter rows.
            ivLike.setOnClickListener {
                toggleLike(user, ivLike)
            }
        }
    }

    /**
     * Re-runs the scroll calculation with zero deltas so the activity header alpha matches the
     * current scroll position. It returns early while there is no binding yet.
     */
    override fun refresh() {
        if (null == binding) {
            return
        }
        // 按当前滚动位置刷新标题栏透明度
        scrollListener.onScrolled(binding.recyclerView, 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载数据
        viewModel.resultLiveData.observe(this, { resource ->
            if (resource.status == Resource.Status.ERROR) {
                // With nothing shown yet, the whole page turns into the network error view.
                // Otherwise only the load-more footer reports the failure, so retrying keeps the
                // loaded rows.
                if (adapter.itemCount == 0) {
                    binding.loadingLayout.showNetworkError()
                } else {
                    adapter.loadMoreFail()
                }
                return@observe
            }

            // An empty page shows the empty text if the list is still empty, or ends paging if
            // rows already exist.
            if (viewModel.rankList.isEmpty()) {
                if (adapter.itemCount == 0) {
                    binding.loadingLayout.showEmpty()
                } else {
                    adapter.loadMoreEnd()
                }
                return@observe
            }
            binding.loadingLayout.showContent()

            // On page 1 with more than three entries, the top three go into the header and the
            // rest into the list. For example, 10 entries put indexes 0–2 in the header and 7 in
            // the list. With three or fewer, all go into the list with a small top padding instead
            // of a header.
            if (viewModel.currentPage == 1) {
                if (viewModel.rankList.size <= 3) {
                    adapter.addData(viewModel.rankList)
                    binding.recyclerView.setPadding(0, AppUtils.getDimenByValue(10f), 0, 0)
                } else {
                    // With more than three entries, the getOrNull calls below always find an item.
                    val firstData = viewModel.rankList.subList(0, 3)// 前3个数据
                    adapter.setHeaderView(LayoutInflater.from(context).inflate(R.layout.daily_header_rank, null).apply {
                        val layout1 = findViewById<View>(R.id.layout_user1)!!
                        bindUserItem(
                            10000, firstData.getOrNull(0),
                            layout1,
                            layout1.findViewById<CircleImageView>(R.id.user_icon_widget1)!!,
                            layout1.findViewById<ImageView>(R.id.user_icon_frame1)!!,
                            layout1.findViewById<TextView>(R.id.tv_user_name1)!!,
                            layout1.findViewById<TextView>(R.id.tv_time1)!!,
                            layout1.findViewById<ImageView>(R.id.iv_like1)!!
                        )
                        val layout2 = findViewById<View>(R.id.layout_user2)!!
                        bindUserItem(
                            20000, firstData.getOrNull(1),
                            layout2,
                            layout2.findViewById<CircleImageView>(R.id.user_icon_widget2)!!,
                            layout2.findViewById<ImageView>(R.id.user_icon_frame2)!!,
                            layout2.findViewById<TextView>(R.id.tv_user_name2)!!,
                            layout2.findViewById<TextView>(R.id.tv_time2)!!,
                            layout2.findViewById<ImageView>(R.id.iv_like2)!!
                        )
                        val layout3 = findViewById<View>(R.id.layout_user3)!!
                        bindUserItem(
                            30000, firstData.getOrNull(2),
                            layout3,
                            layout3.findViewById<CircleImageView>(R.id.user_icon_widget3)!!,
                            layout3.findViewById<ImageView>(R.id.user_icon_frame3)!!,
                            layout3.findViewById<TextView>(R.id.tv_user_name3)!!,
                            layout3.findViewById<TextView>(R.id.tv_time3)!!,
                            layout3.findViewById<ImageView>(R.id.iv_like3)!!
                        )
                    })
                    val otherData = viewModel.rankList.subList(3, viewModel.rankList.size)// 第3个以后的数据
                    adapter.addData(otherData)
                    binding.recyclerView.setPadding(0, 0, 0, 0)
                }
            } else {
                // Later pages are appended as they are, because the top three were already split
                // off on page 1.
                adapter.addData(viewModel.rankList)
            }

            // Paging stays open until currentPage reaches totalPages.
            if (viewModel.currentPage < viewModel.totalPages) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd()
            }

            // 底部“我”的排名
            val userRank = viewModel.userRank
            // The bottom bar is hidden when there is no user rank or no listen time greater than
            // zero.
            if (userRank == null || userRank.vip_listen_time <= 0) {
                bottomBarHelper.hide()
            } else {
                bottomBarHelper.view.visibility = View.VISIBLE
                // A rank of zero or less is shown as the total count, so an unranked user appears
                // at the end.
                val rankStr = if (userRank.rank > 0) {
                    userRank.rank.toString()
                } else {
                    viewModel.totalCount.toString()
                }
                val avatarFrameUrl = userRank.avatar_frame_url
                val userName = userRank.nick_name!!
                val listenTime = DailyRankAdapter.formatListenTime(context!!, userRank.vip_listen_time)
                val logoPic = userRank.logo_pic
                binding.ownerItem.descText.text = rankStr
                binding.ownerItem.nameText.text = userName
                binding.ownerItem.levelText.text = listenTime
                binding.ownerItem.avatar.updateIcons(logoPic, avatarFrameUrl, false)
            }
        })

        // 处理点赞
        viewModel.codeLiveData.observe(this, { resource ->
            if (resource == null) {
                // Do nothing.
                return@observe
            }
            // Only failures are shown. A successful like needs no change because toggleLike
            // already updated the icon.
            if (resource.status == Resource.Status.ERROR) {
                ToastUtils.showFormatted(resource.message)
            }
        })

        // The spinner stays until the first result reaches the observer above.
        binding.loadingLayout.showLoading()
    }

}
