/*
 * Renders the handbook screen from a Resource holding the branch list and the library rule set. On
 * a success with a non-empty branch list and a rule set, it shows the content group and fills the
 * intro text from the rule's rich HTML. If the launching intent carries upgrade info, it also
 * shows the level panel with the progress, the current level and a requirement line built from
 * string templates. It then gives the branches to branchAdapter. Retry runs loadHandbook again,
 * and a network error opens the disconnect screen and closes this one.
 */
package app.library.album;

import android.text.Html;
import android.view.View;

import androidx.core.util.Pair;

import app.text.AppUtils;
import app.ui.binding.HistoryDynastyBaseBinding;
import book.rank.BranchInfo;
import app.config.x1.RuleDetail;
import app.config.x1.RuleSet;
import app.ui.resource.RetryResourceHandler;
import app.text2.TextHelper;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.library.LibraryHandbookActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.text.MessageFormat;
import java.util.List;

public class LibraryHandbookStateView extends RetryResourceHandler<Resource<Pair<List<BranchInfo>, RuleSet>>> {

    public final LibraryHandbookActivity activity;

    public LibraryHandbookStateView(LibraryHandbookActivity activity, View retryTargetView) {
        super(retryTargetView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((HistoryDynastyBaseBinding) activity.binding).errorViewStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onRetry() {
        ((LibraryHandbookViewModel) activity.viewModel).loadHandbook();
    }

    @Override
    public void onSuccess(Resource<Pair<List<BranchInfo>, RuleSet>> resource) {
        super.onSuccess(resource);
        // Missing data, an empty branch list or a missing rule set leaves the content hidden and
        // the adapter untouched.
        if (resource.data == null || AppUtils.isNullOrEmpty(resource.data.first) || resource.data.second == null) {
            return;
        }
        ((HistoryDynastyBaseBinding) activity.binding).contentGroup.setVisibility(View.VISIBLE);
        // 展示文字介绍
        RuleDetail libraryRule = resource.data.second.getLibraryRule();
        if (libraryRule != null) {
            ((HistoryDynastyBaseBinding) activity.binding).countText.setText(
                    TextHelper.trimTrailingNewlines(Html.fromHtml(libraryRule.getRichIntro())));
        }
        LibraryDetail.UpgradeInfo upgradeInfo =
                (LibraryDetail.UpgradeInfo) activity.getIntent().getSerializableExtra("key_upgradeInfo");
        if (upgradeInfo != null) {
            HistoryDynastyBaseBinding binding = (HistoryDynastyBaseBinding) activity.binding;
            binding.detailGroup.setVisibility(View.VISIBLE);
            // The maximum is fixed at 100, so getProgress is read as a percentage; for example, 40
            // fills 40% of the bar.
            binding.dynastyProgressBar.setMax(100);
            binding.dynastyProgressBar.setProgress(upgradeInfo.getProgress());
            // For example, current level 3 shows as LV3.
            binding.eventTitleText.setText(MessageFormat.format("LV{0}", upgradeInfo.getCurLevel()));
            String requirement = MessageFormat.format(activity.getString(R.string.library_level_requirement),
                    upgradeInfo.getNextLevel());
            // The branch and book clauses are added only for counts above zero. For example,
            // needing 2 branches and 0 books gives the base requirement plus the branch clause
            // alone.
            if (upgradeInfo.getNeedBranchCount() > 0) {
                requirement = requirement + MessageFormat.format(activity.getString(R.string.library_level_requirement_branch),
                        upgradeInfo.getNeedBranchCount());
            }
            if (upgradeInfo.getNeedBookCount() > 0) {
                requirement = requirement + MessageFormat.format(activity.getString(R.string.library_level_requirement_book),
                        upgradeInfo.getNeedBookCount());
            }
            binding.titleText.setText(requirement);
        }

        // setNewData replaces the adapter's list instead of appending to it, so a retry after
        // success does not duplicate branches.
        activity.branchAdapter.setNewData(resource.data.first);
    }
}
