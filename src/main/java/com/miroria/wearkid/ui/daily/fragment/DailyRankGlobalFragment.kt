/*
 * Shows a paged daily ranking. The view model loads pages, and the observer in onViewCreated turns
 * each result into list rows. On the first page, if there are more than three entries, the first
 * three go into a header with three slots and the rest become rows. Like taps change the icon at
 * once and ask the view model to send the like; only failures come back, as a toast. Opening
 * another user's profile passes a position code, and a later like broadcast uses that code to mark
 * the matching header slot or row. Scrolling sets the host activity's header alpha, and a bottom
 * bar shows the signed-in user's own rank.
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
import app.text.AppUtils
import app.business.UserSession
import app.image.ImageLoader
import app.home.model.OthersUserData
import family.clockin.FamilyRank.RankUserDetail
import app.ui.binding.LoadingListBinding
import app.bottombar.HideableView
import app.daily.rank.RaceRankViewModel
import app.rank.footer.RankFooterLoadMoreView
import app.util2.JsonUtils
import app.util2.ToastUtils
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

/**
 * Must be hosted by DailyRankActivity, because the scroll listener casts activity to it without a
 * check.
 */
class DailyRankGlobalFragment : BaseMVVMLazyFragment<LoadingListBinding,RaceRankViewModel>(), DailyRankActivity.Refreshable {
    override fun getLayoutId(): Int {
        return R.layout.daily_fragment_rank
    }

    private val adapter = DailyRankAdapter()
    private var loadMoreView = RankFooterLoadMoreView()
    /**
     * Set only when another user's profile is opened, and cleared by the first like broadcast
     * after that; while it is false, broadcasts are ignored.
     */
    private var awaitingLikeResult = false

    /**
     * Requests page 1; the result reaches the resultLiveData observer set up in onViewCreated.
     */
    override fun lazyLoad() {
        viewModel.loadRacePage(1)
    }

    override fun createViewModel(): RaceRankViewModel {
        return ViewModelProvider(this)[RaceRankViewModel::class.java]
    }

    override fun onViewInflated(view: View) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The like icon goes through onLikeClick with no view, so the whole list is redrawn. The
        // avatar or name opens the profile with the row's position, and that position later comes
        // back as the like broadcast's code.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter.getItem(position) as RankUserDetail? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_like -> {
                    AppUtils.sendRequestType4(62521)
                    onLikeClick(user, null)
                }
                R.id.img_user_avatar, R.id.tv_user_name -> {
                    AppUtils.sendRequestType4(62522)
                    openUserProfile(user, position)
                }
            }
        }
        loadMoreView.backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
        loadMoreView.loadingTextColor = ContextCompat.getColor(context!!, R.color.color_80FFFFFF)
        adapter.setLoadMoreView(loadMoreView)
        adapter.setEnableLoadMore(true)
        // Asks for the next page only while pages remain; at page 3 of 3 nothing is requested.
        adapter.setOnLoadMoreListener {
            if (viewModel.currentPage < viewModel.totalPages) {
                viewModel.loadRacePage(viewModel.currentPage + 1)
            }
        }
        // bottomBarHelper is lateinit and gets its value here, and the result observer uses it, so
        // this must run before any result arrives.
        bottomBarHelper = HideableView(binding.ownerItem.container)
        binding.ownerItem.container.setOnClickListener {
            MineHomePageActivity.start(context)
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.loadingLayout.setEmptyText(getString(R.string.daily_rank_tip_empty))
        // Retry is reachable only through showNetworkError, which is shown when the list is empty,
        // so it starts again from page 1.
        binding.loadingLayout.retryListener = View.OnClickListener {
            binding.loadingLayout.showLoading()
            viewModel.loadRacePage(1)
        }
        // Codes 10000, 20000 and 30000 are the positions given to the three header slots through
        // bindHeaderUser; any other code is a row position from the row click. Example: opening
        // the second header user passes 20000, and a broadcast of 20000 sets iv_like2 to the
        // selected icon. A code of 5 marks row 5 only if the adapter holds more than five items.
        LikeOthersReceiver(this).listener = LikeOthersReceiver.LikeOthersListener { code ->
            if (awaitingLikeResult) {
                awaitingLikeResult = false
                when (code) {
                    10000 -> adapter.headerLayout?.let { it.findViewById<ImageView>(R.id.iv_like1)!!.setImageResource(R.drawable.daily_ic_like_selected) }
                    20000 -> adapter.headerLayout?.let { it.findViewById<ImageView>(R.id.iv_like2)!!.setImageResource(R.drawable.daily_ic_like_selected) }
                    30000 -> adapter.headerLayout?.let { it.findViewById<ImageView>(R.id.iv_like3)!!.setImageResource(R.drawable.daily_ic_like_selected) }
                    else -> if (code < adapter.data.size) adapter.markLiked(code)
                }
            }
        }
    }

    /**
     * view is null for list rows; for header slots it is that slot's like icon.
     */
    private fun onLikeClick(user: RankUserDetail, view: ImageView?) {
        if (!UserSession.getInstance().isLogin()) {
            LoginActivity.start(context)
            return
        }
        if (!user.has_like) {
            val currentUserId = UserSession.getInstance().getUidAsLong()
            if (currentUserId != null && currentUserId == user.user_id) {
                ToastUtils.showShort(R.string.toast_cannot_like_myself)
            } else {
                // The icon changes before the request is sent, and nothing here reverts it. List
                // rows pass no view, so the list is redrawn. Header slots pass their icon, and
                // only that icon changes.
                user.has_like = true
                if (view == null) {
                    adapter.notifyDataSetChanged()
                } else {
                    view.setImageResource(R.drawable.daily_ic_like_selected)
                }
                // The reply is observed through codeLiveData; an error there only shows a toast,
                // and the icon stays liked.
                viewModel.fetchCode(user.user_id)
            }
        } else {
            ToastUtils.showShort(R.string.tip_already_like_others)
        }
    }

    /**
     * The profile screen receives the user as JSON plus position, and position is the code the
     * like broadcast later returns.
     */
    private fun openUserProfile(user: RankUserDetail, position: Int) {
        val userData = OthersUserData().apply {
            userId = user.user_id
            userIcon = user.logo_pic
            username = user.nick_name
            likeStatus = user.has_like
        }
        val currentUserId = UserSession.getInstance().getUidAsLong()
        if (currentUserId != null && currentUserId == user.user_id) {
            MineHomePageActivity.start(context)
        } else {
            // Only this branch arms the like broadcast listener; opening one's own page leaves it
            // unset.
            awaitingLikeResult = true
            OthersHomePageActivityBase.launch(context, JsonUtils.toJson(userData), position)
        }
    }

    /**
     * position is the slot code (10000, 20000 or 30000) that openUserProfile passes on. A null
     * user hides the slot with INVISIBLE, which still keeps its space in the layout.
     */
    private fun bindHeaderUser(position: Int, user: RankUserDetail?, layoutView: View, iconImageView: CircleImageView, frameImageView: ImageView, nameTextView: TextView, timeTextView: TextView, likeImageView: ImageView) {
        if (user == null) {
            layoutView.visibility = View.INVISIBLE
            return
        }
        // The placeholder avatar is chosen from the signed-in user's sex, not from the ranked
        // user's.
        ImageLoader.getInstance().loadImage(context, user.logo_pic, ImageLoader.defaultAvatar(UserSession.getInstance().getUserInfo().sex), iconImageView)
        val frameUrl = user.avatar_frame_url
        // A null or empty frame URL hides the frame with GONE; any other value shows it and loads
        // it.
        if (frameUrl.isNullOrEmpty()) {
            frameImageView.visibility = View.GONE
        } else {
            frameImageView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadAdaptive(context, user.avatar_frame_url, frameImageView, true)
        }
        nameTextView.text = user.nick_name
        timeTextView.text = DailyRankAdapter.formatListenTime(context!!, user.vip_listen_time)
        if (user.has_like) {
            likeImageView.setImageResource(R.drawable.daily_ic_like_selected)
        } else {
            likeImageView.setImageResource(R.drawable.daily_ic_like_normal)
        }
        // Only the avatar and the like icon get listeners here; the header's name text has no
        // click handling.
        iconImageView.setOnClickListener {
            openUserProfile(user, position)
        }
        likeImageView.setOnClickListener {
            onLikeClick(user, likeImageView)
        }
    }

    /**
     * Maps the scroll offset to header alpha. Below startOffset the alpha is 0, from endOffset on
     * it is 1, and in between it rises linearly. Example with startOffset 3 and endOffset 30: an
     * offset of 15 gives (15 - 3) / 27, about 0.44.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private val startOffset = AppUtils.getDimenByValue(1f)
        private val endOffset = AppUtils.getDimenByValue(10f)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val offset = recyclerView.computeVerticalScrollOffset()
            if (offset < startOffset) {
                (this@DailyRankGlobalFragment.activity as DailyRankActivity).setHeaderAlpha(0f)
            } else if (offset < endOffset) {
                (this@DailyRankGlobalFragment.activity as DailyRankActivity).setHeaderAlpha(((offset - startOffset).toFloat()) / (endOffset - startOffset).toFloat())
            } else {
                (this@DailyRankGlobalFragment.activity as DailyRankActivity).setHeaderAlpha(1f)
            }
        }
    }

    /**
     * Replays the scroll listener with zero deltas, so the activity's header alpha matches this
     * list's current offset without waiting for a scroll.
     */
    override fun refresh(){
        if (binding == null) return
        scrollListener.onScrolled(binding.recyclerView, 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resultLiveData.observe(this){ response ->
            if (response.status == Resource.Status.ERROR){
                // If an error arrives with nothing shown, the whole screen becomes the network
                // error view. An error on a later page only marks the load-more footer as failed.
                if (adapter.itemCount == 0){
                    binding.loadingLayout.showNetworkError()
                }else{
                    adapter.loadMoreFail()
                }
            }else{
                // An empty page ends paging if rows already exist; otherwise it shows the empty
                // text set in onViewInflated.
                if (viewModel.rankList.isEmpty()){
                    if (adapter.itemCount == 0){
                        binding.loadingLayout.showEmpty()
                    }else{
                        adapter.loadMoreEnd()
                    }
                }else{
                    binding.loadingLayout.showContent()
                    if (viewModel.currentPage == 1){
                        // With three or fewer entries there is no header, and all entries go into
                        // the list with a top padding. With 5 entries, entries 0 to 2 fill the
                        // header and entries 3 and 4 become rows.
                        if (viewModel.rankList.size <= 3){
                            adapter.addData(viewModel.rankList)
                            binding.recyclerView.setPadding(0, AppUtils.getDimenByValue(10f), 0, 0)
                        }else{
                            adapter.setHeaderView(LayoutInflater.from(context).inflate(R.layout.daily_header_rank, null).apply {
                                val list = viewModel.rankList.subList(0,3)
                                // Each slot passes its code as position, so a later like broadcast
                                // can find this slot's icon.
                                findViewById<View>(R.id.layout_user1)!!.let { itemView ->
                                    bindHeaderUser(10000, AppUtils.getOrNull(list, 0), itemView, itemView.findViewById<CircleImageView>(R.id.user_icon_widget1)!!, itemView.findViewById<ImageView>(R.id.user_icon_frame1)!!, itemView.findViewById<TextView>(R.id.tv_user_name1)!!, itemView.findViewById<TextView>(R.id.tv_time1)!!, itemView.findViewById<ImageView>(R.id.iv_like1)!!)
                                }
                                findViewById<View>(R.id.layout_user2)!!.let { itemView ->
                                    bindHeaderUser(20000, AppUtils.getOrNull(list, 1), itemView, itemView.findViewById<CircleImageView>(R.id.user_icon_widget2)!!, itemView.findViewById<ImageView>(R.id.user_icon_frame2)!!, itemView.findViewById<TextView>(R.id.tv_user_name2)!!, itemView.findViewById<TextView>(R.id.tv_time2)!!, itemView.findViewById<ImageView>(R.id.iv_like2)!!)
                                }
                                findViewById<View>(R.id.layout_user3)!!.let { itemView ->
                                    bindHeaderUser(30000, AppUtils.getOrNull(list, 2), itemView, itemView.findViewById<CircleImageView>(R.id.user_icon_widget3)!!, itemView.findViewById<ImageView>(R.id.user_icon_frame3)!!, itemView.findViewById<TextView>(R.id.tv_user_name3)!!, itemView.findViewById<TextView>(R.id.tv_time3)!!, itemView.findViewById<ImageView>(R.id.iv_like3)!!)
                                }
                            })
                            adapter.addData(viewModel.rankList.subList(3, viewModel.rankList.size))
                            binding.recyclerView.setPadding(0, 0, 0, 0)
                        }
                    }else{
                        // Later pages are appended after the rows already shown.
                        adapter.addData(viewModel.rankList)
                    }

                    // Example: at currentPage 2 of totalPages 3 the footer is reset for more
                    // loading; at 3 of 3 it shows the end state.
                    if (viewModel.currentPage < viewModel.totalPages){
                        adapter.loadMoreComplete()
                    }else{
                        adapter.loadMoreEnd()
                    }

                    val selectedUser = viewModel.userRank
                    // The bottom bar shows the user's own rank only when the user has listening time.
                    if (selectedUser == null || selectedUser.vip_listen_time <= 0) {
                        // 不存在（去掉或隐藏）
                        bottomBarHelper.hide()
                    } else {
                        // 存在
                        bottomBarHelper.view.visibility = View.VISIBLE
                        selectedUser.apply {
                            // A rank of 0 or less shows totalCount instead; rank 0 with totalCount
                            // 250 shows 250. The nick_name!! throws if the name is null.
                            binding.ownerItem.descText.text = if (rank > 0) rank.toString() else viewModel.totalCount.toString()
                            binding.ownerItem.nameText.text = nick_name!!
                            binding.ownerItem.levelText.text = DailyRankAdapter.formatListenTime(context!!, vip_listen_time)
                            binding.ownerItem.avatar.updateIcons(logo_pic, avatar_frame_url, false)
                        }
                    }
                }

            }
        }
        // Success needs no handling here, because onLikeClick has already changed the icon.
        viewModel.codeLiveData.observe(this) { response ->
            when (response?.status) {
                Resource.Status.ERROR -> ToastUtils.showFormatted(response.message)
                else -> {
                }
            }
        }

        // The loading view stays until the first result reaches the observer above.
        binding.loadingLayout.showLoading()
    }

    /**
     * Wraps the owner row so it can be hidden when the user has no listening time; it is assigned
     * in onViewInflated.
     */
    private lateinit var bottomBarHelper: HideableView

}
