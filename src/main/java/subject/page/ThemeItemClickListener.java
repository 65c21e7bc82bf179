/*
 * Handles taps on a theme in the gallery. With no network it only shows a toast. Otherwise it
 * records the click, clears the theme's "new" mark and red point if the mark is set, and opens the
 * theme screen with the theme's name and id.
 */
package subject.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.SubjectThemeAdapter;

import app.player.session.PlayerRegistry;
import app.theme.z1.ThemeInfo;
import app.util2.ToastUtils;

public class ThemeItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SubjectActivity activity;

    public ThemeItemClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (!PlayerRegistry.isNetworkConnected(activity)) {
            ToastUtils.showShort(R.string.tip_check_network);
            return;
        }

        ThemeInfo themeItem = (ThemeInfo) adapter.getItem(position);
        if (themeItem == null) {
            return;
        }

        SubjectActivity.trackThemeClick(activity, themeItem);

        // The adapter list is searched by theme id, and only the first match is reset; the list is
        // redrawn only when a match was found. The red point for this id is then cleared in the
        // repository whether or not the list held a match.
        if (themeItem.isNewTheme()) {
            // clear the "new" mark of the clicked theme in the list
            SubjectThemeAdapter themeAdapter = activity.themeAdapter;
            long themeId = themeItem.getTheme_id();
            int index = -1;
            for (int i = 0; i < themeAdapter.mData.size(); i++) {
                ThemeInfo item = themeAdapter.getItem(i);
                if (item != null && item.getTheme_id() == themeId) {
                    item.setNewTheme(false);
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                themeAdapter.notifyDataSetChanged();
            }
            activity.viewModel.redPointRepo.clearRedPoint("standalone_answer_questions", themeItem.getTheme_id());
        }

        TaldaRoThemeActivity.start(activity, themeItem.getName(), themeItem.getTheme_id());
    }

}
