/*
 * Applies a skin tab Resource to the home page. On success it stores the skin card model on the
 * activity, where the click and change listeners read it, shows the card count in the footer and
 * writes the tab title with highlighted spans. Loading and error states are ignored.
 */
package app.mine.home;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.ui.binding.UserCenterBinding;
import app.text.AppUtils;
import app.home.model.IntegralRules;
import app.skin.dialog.SkinTabItem;
import app.log.Logger2;
import app.text2.DigitSpan;
import app.text2.TextHelper;

import java.util.List;
import androidx.lifecycle.Observer;

public class SkinCardObserver implements Observer {

    public final MineHomePageActivity activity;

    public SkinCardObserver(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<SkinTabItem> listResource = (Resource<SkinTabItem>) object;
        if (listResource.status == Resource.Status.SUCCESS) {
            if (listResource.data != null) {
                // This is overwritten on each success, even with null, and a null model makes the
                // gift and skin card clicks return early until new data arrives.
                activity.listModel = listResource.data.skinData;
                Logger2.debug("MineHomePageActivity", "skin card =", activity.listModel);
                if (activity.listModel != null) {
                    int count = activity.listModel.getSkinCardCount();
                    ((UserCenterBinding) activity.binding).footerText.setText(String.valueOf(count));
                }

                IntegralRules.RuleBase tabInfo = listResource.data.tabInfo;
                if (tabInfo != null) {
                    String content = tabInfo.getTitle();
                    // Each range returned by findDigitSpans is colored in the title.
                    List<DigitSpan> highlightRanges = TextHelper.findDigitSpans(content);
                    ((UserCenterBinding) activity.binding).extraText.setText(AppUtils.highlightKeywords(activity, content, highlightRanges, R.color.color_FF581D));
                }
            }
        }
    }
}
