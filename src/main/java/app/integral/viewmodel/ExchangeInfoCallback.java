/*
 * Handles the result of the exchange-rule request for ExchangePanel. On success it splits the
 * rule's integral-to-exp string into panel.exchangeRatioParts and renders the subtitle with
 * colored condition and reward. It then requests the user's base info, whose result goes through
 * ResultExtractor and the rule consumers. A logged-out user gets an error posted to ruleData,
 * which ExperienceObserver shows as zero counts. The error view is inflated from the panel's stub.
 * A network error opens the disconnected screen and closes this activity. Retry reloads the rule,
 * which arrives here again.
 */
package app.integral.viewmodel;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.IntegralRules;
import app.ui.resource.RetryResourceHandler;
import app.util2.JsonUtils;

public class ExchangeInfoCallback extends RetryResourceHandler<Resource<IntegralRules>> {

    public final ExchangePanel panel;

    public ExchangeInfoCallback(ExchangePanel panel, View progressView) {
        super(progressView);
        this.panel = panel;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(panel.owner);
    }

    @Override
    public void onSuccess(Resource<IntegralRules> resource) {
        // 保存兑换比例
        IntegralRules data = resource.data;
        // With null data nothing follows, not even the base-info request, so ExperienceObserver,
        // which reveals the layout, gets no value from this path.
        if (data != null) {
            IntegralRules.ExchangeRatio exchangeRatio = data.getExchange_ratio();
            if (exchangeRatio != null && !TextUtils.isEmpty(exchangeRatio.getIntegralToExp())) {
                // eg: 200:2 -> ["200", "2"]
                panel.exchangeRatioParts = exchangeRatio.getIntegralToExp().split(":");

                // The split replaces the panel's initial two-null array. A ratio without ':' gives
                // one part, so the subtitle stays unchanged and hasExchangeRatio turns false,
                // which disables the button.
                if (panel.exchangeRatioParts.length >= 2) {
                    TextView subtitleText = panel.binding.subtitleText;
                    BaseActivity activity = panel.activity;
                    // eg: 200:2，前面的数字是兑换条件，后面的数字是兑换奖励
                    String condition = String.valueOf(panel.exchangeRatioParts[0]);
                    String symbolPrefix = panel.activity.getString(R.string.note_exchange_description_prefix);
                    String reward = String.valueOf(panel.exchangeRatioParts[1]);
                    String symbolSuffix = panel.activity.getString(R.string.note_exchange_description_suffix);
                    // 不同颜色的兑换比例文字
                    int darkBrownColor = androidx.core.content.ContextCompat.getColor(activity, R.color.color_884405);
                    int brownColor = androidx.core.content.ContextCompat.getColor(activity, R.color.color_C96920);
                    SpannableStringBuilder spannable = new SpannableStringBuilder();
                    // Each span starts at the summed length of the earlier pieces and ends at the
                    // builder's length after the append, so it colors only the newest piece. For
                    // "200:2" with a prefix of length p, 0..3 is dark, 3..3+p is light, 3+p..4+p
                    // is dark and the suffix runs to the end.
                    spannable.append(condition)
                            .setSpan(new ForegroundColorSpan(darkBrownColor), 0, condition.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(symbolPrefix)
                            .setSpan(new ForegroundColorSpan(brownColor), condition.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(reward)
                            .setSpan(new ForegroundColorSpan(darkBrownColor), condition.length() + symbolPrefix.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.append(symbolSuffix)
                            .setSpan(new ForegroundColorSpan(brownColor), condition.length() + symbolPrefix.length() + reward.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleText.setText(spannable);
                }
            }
            // 请求音符数量和经验值
            IntegralViewModel viewModel = panel.viewModel;
            // The base-info request runs even when no ratio was parsed, so the counts still load.
            if (!UserSession.getInstance().isLogin()) {
                viewModel.ruleData.postValue(Resource.error(""));
            } else {
                io.reactivex.disposables.Disposable disposable = AppUtils.schedule(ApiClientFactory.create(UserApi.class)
                        .getBaseInfo(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                        .map(new ResultExtractor(viewModel)))
                        .subscribe(new RuleSuccessConsumer(viewModel), new RuleErrorConsumer(viewModel));
                // The disposable is stored with the view model's other disposables.
                viewModel.disposables.add(disposable);
            }
        }
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(panel.activity);
        // The disconnected screen is started before this activity finishes, so the user lands on
        // it.
        panel.activity.finish();
    }

    @Override
    public void onRetry() {
        // A new rule result comes back through this same callback.
        panel.viewModel.loadExchangeRule();
    }
}
