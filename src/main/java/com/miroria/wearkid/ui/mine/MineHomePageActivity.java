/*
 * Shows the signed-in user's home page: name, uid and avatar from the session, plus growth level,
 * like count, VIP frame, medals and skin cards from the view model and a base-info request. Launch
 * goes through start, or through startWithUserData, which passes a UserExpInfo as JSON in the
 * "key_user_data" extra; onCreate decodes that extra into userData and renders it at once.
 * onCreate registers the LiveData observers and the request before asking the MineHomeViewModel to
 * load, while onFirstStart fills the header from UserSession and attaches the click listeners. The
 * public static accessors let the separate listener and observer classes reach the binding, view
 * model, tag and render methods.
 */
package com.miroria.wearkid.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.AvatarChangeReceiver;
import com.miroria.wearkid.receiver.NoteNumberChangedReceiver;
import com.miroria.wearkid.receiver.SkinCardChangeReceiver;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.ui.binding.UserCenterBinding;
import app.business.UserSession;
import app.image.ImageLoader;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.UserExpInfo;
import app.skin.y1.SkinCard;
import app.mine.home.AvatarChangeListener;
import app.mine.home.AvatarClickListener;
import app.mine.home.ErrorConsumer;
import app.mine.home.GiftClickListener;
import app.mine.home.LikeListClickListener;
import app.mine.home.MedalObserver;
import app.mine.home.MineHomeViewModel;
import app.mine.home.MineNoteNumberListener;
import app.mine.home.ResponseMapper;
import app.mine.home.ResultSuccessConsumer;
import app.mine.home.SkinCardChangeListener;
import app.mine.home.SkinCardClickListener;
import app.mine.home.SkinCardObserver;
import app.mine.home.UserDataObserver;
import app.mine.home.UserInfoClickListener;
import app.mine.home.UserInfoObserver;
import app.barrage.widget.DialogUtils;
import app.util2.DateUtils;
import app.util2.JsonUtils;
import app.analytics.EventData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MineHomePageActivity extends BaseMVVMActivity {

    /**
     * Growth data to render. onCreate fills it from the launch extra only while it is still null.
     */
    public UserExpInfo userData;
    public SkinCard listModel;

    public static void renderUserInfoOf(MineHomePageActivity activity, UserExpInfo data) {
        activity.renderUserInfo(data);
    }

    public static String getPageTag(MineHomePageActivity activity) {
        return activity.tag;
    }

    public static BaseViewModel getViewModelOf(MineHomePageActivity activity) {
        return activity.viewModel;
    }

    public static void loadAvatarOf(MineHomePageActivity activity, String avatar) {
        activity.loadAvatar(avatar);
    }

    /**
     * getMineBinding, getPageBinding and getViewBinding all return the same binding object.
     */
    public static ViewDataBinding getMineBinding(MineHomePageActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getPageBinding(MineHomePageActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getViewBinding(MineHomePageActivity activity) {
        return activity.binding;
    }

    /**
     * 启动该界面
     */
    public static void start(Context context) {
        AppUtils.startActivity(context, MineHomePageActivity.class);
    }

    /**
     * 使用指定数据启动该界面
     */
    public static void startWithUserData(Context context, UserExpInfo data) {
        Intent intent = new Intent(context, MineHomePageActivity.class);
        // onCreate reads this extra back with JsonUtils.fromJson into UserExpInfo, so both sides
        // must use the key "key_user_data".
        intent.putExtra("key_user_data", JsonUtils.toJson(data));
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        // Sized for the single trace event this page reports.
        ArrayList<EventData> list = new ArrayList<>(1);
        AppUtils.addTrace(44737, "minePage", 44738, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scopes the view model to this activity, so the same MineHomeViewModel
        // instance is returned across configuration changes.
        return (MineHomeViewModel) new ViewModelProvider(this).get(MineHomeViewModel.class);
    }

    @Override
    public void onFirstStart() {
        UserCenterBinding binding = (UserCenterBinding) this.binding;
        // Making the content layout focusable and requesting focus puts the initial focus on it
        // rather than on one of the clickable texts set up below.
        binding.contentLayout.setFocusable(true);
        binding.contentLayout.setFocusableInTouchMode(true);
        binding.contentLayout.requestFocus();
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The icon view is cleared first, so without a baby icon it stays empty here. loadAvatar
        // runs only when an icon string exists.
        binding.userIconView.clearImages();
        if (!TextUtils.isEmpty(userInfo.babyIcon)) {
            loadAvatar(userInfo.babyIcon);
        }
        binding.skipText.setOnClickListener(new AvatarClickListener(this));
        AvatarChangeReceiver receiver = new AvatarChangeReceiver(this);
        receiver.listener = new AvatarChangeListener(this);
        NoteNumberChangedReceiver noteNumberChangedReceiver = new NoteNumberChangedReceiver(this);
        noteNumberChangedReceiver.listener = new MineNoteNumberListener(this);
        if (!TextUtils.isEmpty(userInfo.userName)) {
            // Names longer than six characters are cut to six plus "...", so "Alexandra" shows as
            // "Alexan...".
            if (userInfo.userName.length() > 6) {
                binding.countText.setText(MessageFormat.format("{0}...", userInfo.userName.substring(0, 6)));
            } else {
                binding.countText.setText(userInfo.userName);
            }
        }
        if (!TextUtils.isEmpty(userInfo.uid)) {
            binding.sizeText.setText(String.valueOf(userInfo.uid));
        }
        binding.titleText.setOnClickListener(new UserInfoClickListener(this));
        binding.titleText.setVisibility(View.VISIBLE);
        binding.subtitleText.setOnClickListener(new SkinCardClickListener(this));
        binding.hintText.setOnClickListener(new GiftClickListener(this));
        binding.rankText.setOnClickListener(new LikeListClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A userData already set on the instance takes precedence. Otherwise the JSON extra, if
        // present, is decoded and cached into the field.
        UserExpInfo data = userData;
        // 获取Intent中的数据
        if (data == null) {
            String json = getIntent().getStringExtra("key_user_data");
            if (!TextUtils.isEmpty(json)) {
                data = JsonUtils.fromJson(UserExpInfo.class, json);
                userData = data;
            }
        }
        MineHomeViewModel viewModel = (MineHomeViewModel) this.viewModel;
        // 注册监听，处理结果
        viewModel.resultLiveData.observe(this, new UserDataObserver(this));
        // 获取用户信息
        UserSession.getInstance().getUserInfoLiveData().observe(this, new UserInfoObserver(this));
        // 获取用户基础信息
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(UserApi.class)
                .getBaseInfo(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                .map(new ResponseMapper(viewModel)))
                .subscribe(new ResultSuccessConsumer(viewModel), new ErrorConsumer(viewModel));
        // The request's disposable is handed to the view model's disposables rather than
        // kept by the activity.
        viewModel.disposables.add(disposable);
        // 渲染基础成长数据
        if (data != null) {
            // Without launch data, the growth section is not rendered at this point.
            renderUserInfo(data);
        }
        // 获取用户的勋章数据
        viewModel.medalViewModel.achievements.observe(this, new MedalObserver(this));
        viewModel.medalViewModel.loadAchievements(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid));
        // 获取用户食卡数据
        viewModel.skinViewModel.skinCardLiveData.observe(this, new SkinCardObserver(this));
        SkinCardChangeReceiver skinCardChangeReceiver = new SkinCardChangeReceiver(this);
        skinCardChangeReceiver.listener = new SkinCardChangeListener(this);
        viewModel.loadHomeData();
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before the base class tears the activity down.
        DialogUtils.dismissAll();
        super.onDestroy();
    }

    public final void renderUserInfo(UserExpInfo data) {
        UserCenterBinding binding = (UserCenterBinding) this.binding;
        // The like count is formatted and followed by " >", giving "<count> >".
        binding.rankText.setText(String.format("%s >", AppUtils.formatCount(data.getLike_count())));
        // VIP counts as active only when an expiry time is present and DateUtils does not report
        // it as expired. This choice picks the level badge background below.
        boolean isVipActive = !TextUtils.isEmpty(data.getVip_expiry_time()) && !DateUtils.isExpired(data.getVip_expiry_time());
        binding.userIconView.loadVipIcon(data.getAvatarFrameUrl(), true);
        binding.scoreText.setText(MessageFormat.format(getString(R.string.mine_page_level_desc), data.getLevel()));
        binding.avatarImage.setImageResource(isVipActive ? R.drawable.ic_mine_vip_level_bg : R.drawable.ic_mine_normal_level_bg);
        binding.levelText.setText(String.valueOf(data.getLevel()));
        // Current exp is clamped to the next-level threshold, which mutates the passed object, so
        // progress never exceeds max and the remaining value never goes negative. With next 1000
        // and current 1200, current becomes 1000, the bar fills and 0 remains.
        if (data.getCurrent_exp() >= data.getNext_level_need_exp()) {
            data.setCurrent_exp(data.getNext_level_need_exp());
        }
        // The bar is measured from the current level's threshold. With a current-level threshold
        // of 500, next 1000 and current exp 700, max is 500 and progress is 200.
        binding.loadingBar.setMax((int) (data.getNext_level_need_exp() - data.getCurrent_level_need_exp()));
        binding.loadingBar.setProgress((int) (data.getCurrent_exp() - data.getCurrent_level_need_exp()));
        // The remaining exp (300 in that example) is shown between the prefix and suffix strings,
        // in the second color.
        CharSequence textRes = AppUtils.buildTwoColorText(this,
                getString(R.string.growth_value_prefix),
                AppUtils.formatCount(data.getNext_level_need_exp() - data.getCurrent_exp()),
                getString(R.string.growth_value_suffix),
                R.color.color_636363,
                R.color.color_FF5710);
        binding.nameText.setText(textRes);
    }

    public final void loadAvatar(String avatar) {
        ImageLoader loader = ImageLoader.getInstance();
        // The placeholder avatar is chosen from the session user's sex.
        int defaultAvatar = ImageLoader.defaultAvatar(UserSession.getInstance().getUserInfo().sex);
        ImageView userIconWidget = ((UserCenterBinding) binding).userIconView.getUserIconWidget();
        ((ImageLoader) loader).loadImage(this, avatar, defaultAvatar, userIconWidget);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_page;
    }

}
