/*
 * Writes the user's note count and experience from ruleData into the panel's text views, which
 * getIntegral later reads, and recomputes the button.
 */
package app.integral.viewmodel;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;

public class ExperienceObserver implements androidx.lifecycle.Observer {

    public final ExchangePanel panel;

    public ExperienceObserver(ExchangePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(Object resource) {
        Resource<UserExpInfo> result = (Resource<UserExpInfo>) resource;
        if (result == null) {
            return;
        }
        if (result.status == Resource.Status.SUCCESS && result.data != null) {
            panel.binding.timeText.setText(String.valueOf(result.data.getIntegral()));
            panel.binding.levelText.setText(String.valueOf(result.data.getCurrent_exp()));
            panel.updateExchangeButton();
        } else if (result.status == Resource.Status.ERROR) {
            // On error both counts show 0, and the button keeps its previous state.
            panel.binding.timeText.setText(String.valueOf(0));
            panel.binding.levelText.setText(String.valueOf(0));
        }
        // 请求音符数量后显示布局
        if (panel.shown) {
            // Any non-null value reaches this, LOADING included, so the placeholder is replaced
            // whichever branch ran.
            panel.progressView.setVisibility(View.INVISIBLE);
            panel.binding.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
