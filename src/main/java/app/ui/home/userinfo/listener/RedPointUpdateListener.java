/*
 * On a red point update event, logs it and clears the view model's feature tips.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.log.Logger2;

/**
 * 刷新气泡提示提示
 */
public class RedPointUpdateListener implements app.redpoint.RedPointUpdateListener {

    public final BaseUserInfoFragment fragment;

    public RedPointUpdateListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedPointUpdate() {
        Logger2.info(fragment.tag, "receive red point update");
        ((UserInfoViewModel) fragment.viewModel).clearFeatureTips();
    }
}
