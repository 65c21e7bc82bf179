/*
 * Base for pages that show rule text loaded under ruleName. onCreate may replace the default name
 * with the "rule" intent extra. A subclass then calls bindRuleObserver with its views and supplies
 * the text view through getRuleTextView. The observer shows the text on success, swaps in the
 * stub's inflated view on error, and opens the disconnect page and closes this one on a network
 * error. On retry it reloads the rule.
 */
package com.miroria.wearkid.ui.learn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.databinding.ViewStubProxy;

import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import app.heat.HeatRuleViewModel;
import app.text2.TextHelper;

/**
 * Base for pages that show rule text loaded for ruleName.
 */
public abstract class BaseRuleActivity<V extends ViewDataBinding> extends BaseMVVMActivity<V, HeatRuleViewModel> {
    // 默认规则 key，可通过 intent 的 "rule" 覆盖
    public String ruleName = "album_heat_rank";

    @Override
    public HeatRuleViewModel createViewModel() {
        return new ViewModelProvider(this).get(HeatRuleViewModel.class);
    }

    /**
     * view goes to the handler's constructor. stub is inflated only when an error view is needed,
     * and the rule text is made INVISIBLE then, so it keeps its layout space.
     */
    public void bindRuleObserver(View view, ViewStubProxy stub) {
        viewModel.ruleLiveData.observe(this, new RetryResourceHandler<Resource<CharSequence>>(view) {
            @Override
            public View getErrorView() {
                getRuleTextView().setVisibility(View.INVISIBLE);
                return AppUtils.inflateStub(stub);
            }

            @Override
            public void onNetworkError() {
                // A network error replaces this page with the disconnect page instead of showing
                // the inline error view.
                NetDisconnectActivity.start(BaseRuleActivity.this);
                BaseRuleActivity.this.finish();
            }

            @Override
            public void onSuccess(Resource<CharSequence> resource) {
                super.onSuccess(resource);
                // Empty or null data leaves the text view's visibility unchanged.
                if (!TextUtils.isEmpty(resource.data)) {
                    getRuleTextView().setVisibility(View.VISIBLE);
                    getRuleTextView().setText(TextHelper.trimDoubleNewlines(resource.data));
                }
            }

            @Override
            public void onRetry() {
                // Retry reloads with the current ruleName and the fixed arguments 0 and false.
                viewModel.loadRuleIntro(ruleName, 0, false);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate, so anything that reads ruleName during super.onCreate
        // still sees the default.
        String stringExtra = getIntent().getStringExtra("rule");
        if (!TextUtils.isEmpty(stringExtra)) {
            ruleName = stringExtra;
        }
    }

    public abstract TextView getRuleTextView();
}
