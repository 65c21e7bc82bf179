/*
 * Shows the wish rules page. Its backgrounds use the URL MyWishActivity last stored in
 * sharedBackground. The rule text is loaded through HeatRuleViewModel under ruleName and shown in
 * tvRule by the base rule activity.
 */
package com.miroria.wearkid.ui.library.wishlist;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseRuleActivity;

import app.image.ImageLoader;
import app.ui.binding.TitleRuleBinding;
import app.heat.HeatRuleViewModel;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿集说明页
 */
public final class WishListRuleActivity extends BaseRuleActivity<TitleRuleBinding> {

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(56841, "myWishRuleActivity", 56842));
        return list;
    }

    @Override
    public void onFirstStart() {
        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, binding.ivBgTop);
        ImageLoader.getInstance().loadImage(this, MyWishActivity.sharedBackground, -1, binding.ivBgBot);
        // The rule observer is bound before loadRuleIntro is called, so the loading layout and
        // network error stub follow that request.
        bindRuleObserver(binding.loadingLayout, binding.networkErrorViewStub);
        ((HeatRuleViewModel) viewModel).loadRuleIntro(ruleName, 0, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wish_list_rule;
    }

    @Override
    @NonNull
    public TextView getRuleTextView() {
        return binding.tvRule;
    }
}
