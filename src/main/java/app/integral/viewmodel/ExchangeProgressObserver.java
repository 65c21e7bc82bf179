/*
 * Shows the state of the exchange request on the panel's button. LOADING disables the button and
 * shows the exchanging text. SUCCESS updates the displayed counts locally, subtracting the cost
 * and adding the reward without refetching, then broadcasts the new note and experience totals.
 * Any other status restores the button and shows the server message, or the default failure text.
 */
package app.integral.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.ToastUtils;

public class ExchangeProgressObserver implements androidx.lifecycle.Observer {

    public final ExchangePanel panel;

    public ExchangeProgressObserver(ExchangePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(Object resource) {
        Resource result = (Resource) resource;
        if (result == null) {
            return;
        }
        if (result.status == Resource.Status.LOADING) {
            panel.binding.titleText.setClickable(false);
            panel.binding.titleText.setBackgroundResource(R.drawable.ic_exchanging_btn_bg);
            panel.binding.titleText.setText(R.string.note_exchanging);
        } else if (result.status == Resource.Status.SUCCESS) {
            if (panel.hasExchangeRatio()) {
                // 兑换后剩余音符数
                int timeRemain = panel.getIntegral() - JsonUtils.parseInt(panel.exchangeRatioParts[0]);
                panel.binding.timeText.setText(String.valueOf(timeRemain));
                // 兑换后经验值增加
                int levelRemain = JsonUtils.parseInt(panel.binding.levelText.getText().toString())
                        + JsonUtils.parseInt(panel.exchangeRatioParts[1]);
                panel.binding.levelText.setText(String.valueOf(levelRemain));
                // The broadcast reads the count after setText, so it carries the remaining count.
                AppUtils.broadcastTotalNoteNumber(panel.getIntegral());
                // 广播总经验值
                int experience = JsonUtils.parseInt(panel.binding.levelText.getText().toString());
                Intent intent = new Intent("action_total_experience");
                intent.putExtra("key_experience", experience);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
            }
            // The button is recomputed from the new count, so 50 notes against a cost of 200
            // leaves it disabled.
            panel.updateExchangeButton();
            ToastUtils.showShort(R.string.tip_note_exchange_success);
        } else {
            panel.updateExchangeButton();
            // A logged-out error posted with an empty message shows the default failure string.
            ToastUtils.showToast(TextUtils.isEmpty(result.message) ? panel.activity.getString(R.string.tip_note_exchange_failure) : result.message, Toast.LENGTH_SHORT);
        }
    }
}
