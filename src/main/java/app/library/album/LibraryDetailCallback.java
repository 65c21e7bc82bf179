/*
 * Applies a loaded library detail to the library screen. On success it reveals the title bar and
 * list, records whether the library is empty, publishes the cover URL in a static field, and fills
 * the branch adapter with the branches plus a footer row. It then sets the backgrounds and the
 * header from the detail. Network errors replace the screen with the disconnect page, and retry
 * asks the view model to load the detail again.
 */
package app.library.album;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.ui.library.LibraryActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.binding.LibraryFragmentBinding;
import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import book.rank.BranchInfo;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LibraryDetailCallback extends RetryResourceHandler<Resource<LibraryDetail>> {
    public final LibraryActivityBase activity;

    public LibraryDetailCallback(LibraryActivityBase activity, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter, View view) {
        super(recyclerView, baseQuickAdapter, view);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((LibraryFragmentBinding) activity.binding).networkErrorViewStub);
    }

    @Override
    public void onNetworkError() {
        // to network disconnect activity.
        NetDisconnectActivity.start((LibraryActivity) activity);
        // finish this activity.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<LibraryDetail> resource) {
        super.onSuccess(resource);
        LibraryDetail detail = resource.data;
        // title show
        ((LibraryFragmentBinding) activity.binding).includeTitleBar.rootLayout.setVisibility(View.VISIBLE);
        ((LibraryFragmentBinding) activity.binding).rvLibrary.setVisibility(View.VISIBLE);
        // Seeds the title from the label's current text; setIconAndNickname overwrites it when
        // detail is non-null, so a null detail keeps the existing label.
        activity.setLibraryTitle(((LibraryFragmentBinding) activity.binding).includeTitleBar.tvLibraryTitle.getText().toString());

        // detail is null or branch is empty.
        activity.emptyLibrary = detail == null || AppUtils.isNullOrEmpty(detail.getBranchList());

        // Static, so the value is shared by every LibraryActivityBase instance rather than held
        // per screen.
        LibraryActivityBase.libraryCoverUrl = ((LibraryDetailViewModel) activity.viewModel).getBackground();

        // add all branch, add foot item.
        List<BranchInfo> branchList = new ArrayList<>();
        // Example: three branches give the adapter four rows, the last being the botFlag footer
        // that BranchItemClickListener sends to the handbook; an empty library gets an empty list
        // with no footer.
        if (!activity.emptyLibrary) {
            branchList.addAll(detail.getBranchList());
            BranchInfo footBranch = new BranchInfo();
            footBranch.setBotFlag(true);
            branchList.add(footBranch);
        }
        activity.adapter.setNewData(branchList);
        updateBackground(activity);
        setIconAndNickname(detail);
    }

    private void updateBackground(LibraryActivityBase activity) {
        final boolean isEmptyBook = activity.emptyLibrary;
        ((LibraryFragmentBinding) activity.binding).ivLibraryDefaultBackground.setVisibility(
                isEmptyBook ? View.VISIBLE : View.GONE);
        ((LibraryFragmentBinding) activity.binding).ivLibraryDefaultBackground2.setVisibility(
                isEmptyBook ? View.VISIBLE : View.GONE);
        String url = ((LibraryDetailViewModel) activity.viewModel).getBackground();
        // Images load only when a URL exists and the default backgrounds were made visible, which
        // happens only for an empty library.
        if (!TextUtils.isEmpty(url) && ((LibraryFragmentBinding) activity.binding).ivLibraryDefaultBackground.getVisibility()
                == View.VISIBLE) {
            ImageLoader.getInstance().loadImage(activity,
                    url, -1, ((LibraryFragmentBinding) activity.binding).ivLibraryDefaultBackground);
            ImageLoader.getInstance().loadImage(activity,
                    url, -1, ((LibraryFragmentBinding) activity.binding).ivLibraryDefaultBackground2);
        }
    }

    /**
     * Does nothing for a null detail, leaving the avatar, title, level and frame as they were.
     */
    private void setIconAndNickname(LibraryDetail detail) {
        if (detail != null) {
            LibraryActivityBase.updateAvatar(activity, detail.getHeadImgUrl());
            activity.setLibraryTitle(detail.getTitle());
            ((LibraryFragmentBinding) activity.binding).includeTitleBar.tvLibraryLevel.setText(String.valueOf(detail.getLevel()));
            ((LibraryFragmentBinding) activity.binding).includeTitleBar.ivLibraryAvatar.loadVipIcon(detail.getAvatarFrameUrl(), false);
        }
    }

    @Override
    public void onRetry() {
        ((LibraryDetailViewModel) activity.viewModel).loadDetail(activity.getLibraryUserId());
    }
}
