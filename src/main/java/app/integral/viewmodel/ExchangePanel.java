/*
 * Holds the shared state of the note-to-experience panel: the hosting activity, the binding, the
 * view model, the progress placeholder and the parsed ratio. The collaborating callbacks read and
 * write these public fields directly. ExchangeInfoCallback fills exchangeRatioParts.
 * ExperienceObserver writes the note and experience counts into timeText and levelText.
 * getIntegral reads the note count back from timeText, so the displayed text is the only copy of
 * that number. bindListeners must be called once to attach the three observers and the button's
 * click listener.
 */
package app.integral.viewmodel;

import android.view.View;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;

import app.ui.binding.AwardBackgroundBinding;
import app.util2.JsonUtils;

/**
 * 音符兑换经验面板
 */
public class ExchangePanel {

    public BaseActivity activity;

    public androidx.databinding.ViewStubProxy owner;
    public AwardBackgroundBinding binding;
    public IntegralViewModel viewModel;
    /**
     * 进度条占位符，请求成功后隐藏，显示 {@link AwardBackgroundBinding}
     */
    public View progressView;
    /**
     * 兑换比例信息，第一项为消耗的音符数，第二项为兑换获得的经验值 eg: 200:2 -> [200, 2]
     */
    public String[] exchangeRatioParts = new String[2];

    /**
     * This flag only decides whether ExperienceObserver swaps the placeholder for the layout, and
     * the shown code never clears it.
     */
    public boolean shown = true;

    public ExchangePanel(BaseActivity activity, AwardBackgroundBinding binding, View progressView, androidx.databinding.ViewStubProxy owner, IntegralViewModel viewModel) {
        this.activity = activity;
        this.binding = binding;
        this.progressView = progressView;
        this.owner = owner;
        this.viewModel = viewModel;
    }

    /**
     * 根据音符数量决定是否可以兑换，更新按钮状态
     */
    public final void updateExchangeButton() {
        // Until a rule arrives, the initial array holds two nulls, so this takes the disabled
        // branch.
        if (hasExchangeRatio()) {
            int requiredNotes = JsonUtils.parseInt(exchangeRatioParts[0]);
            // With "200:2", 200 notes enable the button and 199 disable it.
            boolean canExchange = getIntegral() >= requiredNotes;
            binding.titleText.setClickable(canExchange);
            binding.titleText.setBackgroundResource(canExchange ? R.drawable.btn_normal_bg : R.drawable.btn_disabled_bg);
            binding.titleText.setText(canExchange ? R.string.note_exchange : R.string.note_exchange_not_enough);
        } else {
            binding.titleText.setClickable(false);
            binding.titleText.setBackgroundResource(R.drawable.btn_disabled_bg);
            binding.titleText.setText(R.string.note_exchange_not_enough);
        }
    }

    /**
     * 获取音符数
     *
     * @return 音符数
     */
    public final int getIntegral() {
        // The count is whatever text was last shown, for example the remainder
        // ExchangeProgressObserver writes after an exchange.
        return JsonUtils.parseInt(binding.timeText.getText().toString());
    }

    /**
     * 判断兑换比例信息是否完整
     *
     * @return 完整返回 true，否则返回 false
     */
    public final boolean hasExchangeRatio() {
        // This is false until the rule supplies both entries, and for a ratio without ':'.
        return exchangeRatioParts != null && exchangeRatioParts.length >= 2
                && exchangeRatioParts[0] != null && exchangeRatioParts[1] != null;
    }


    /**
     * Every observer is tied to the activity's lifecycle, and the click listener reads the panel's
     * state at tap time.
     */
    public void bindListeners() {
        viewModel.exchangeRuleData.observe(activity, new ExchangeInfoCallback(this, progressView));
        viewModel.ruleData.observe(activity, new ExperienceObserver(this));
        viewModel.exchangeResultData.observe(activity, new ExchangeProgressObserver(this));
        binding.titleText.setOnClickListener(new ExchangeClickListener(this));
    }
}
