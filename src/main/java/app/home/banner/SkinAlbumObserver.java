/*
 * Opens the target of a skin banner once its data loads: an album target starts the play screen
 * and a subject target opens the subject page, both tagged with the skin_album page source.
 * Missing album data, missing caption data and a load error all show the same failure toast.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.home.banner.model.BannerTarget;
import app.util2.ToastUtils;

public class SkinAlbumObserver implements androidx.lifecycle.Observer {
    public final HomeListFragment fragment;

    public SkinAlbumObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        // A result that is neither a success carrying data nor an ERROR is ignored.
        if (result.status == Resource.Status.SUCCESS && result.data != null) {
            BannerTarget bannerTarget = (BannerTarget) result.data;
            // targetType: 2 opens an album and 4 opens a subject
            // page.
            int type = bannerTarget.targetType;
            //专辑类型
            if (type == 2) {

                AlbumInfo data = bannerTarget.albumInfo;
                if (data == null) {
                    ToastUtils.showShort(R.string.toast_skin_ip_data_failure);
                    return;
                }
                // The page source is set on the album before it is passed on, so the play screen
                // receives the skin_album tag.
                data.setPageSourceInfo("skin_album");
                BasePlayActivity.start(fragment.getContext(), data, true);
            }
            //主题
            if (type == 4) {
                // Target types other than 2 and 4 match neither check and nothing is opened.
                BannerTarget.Caption caption = bannerTarget.caption;
                if (caption == null) {
                    ToastUtils.showShort(R.string.toast_skin_ip_data_failure);
                    return;
                }
                BannerSubjectActivity.startSubjectWithExtras(fragment.getContext(), caption.title, caption.subtitle, "skin_album", false);
            }
        } else if (result.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.toast_skin_ip_data_failure);
        }
    }
}
