/*
 * Reacts to each competition Resource for the learning fragment. It first hides the loading view,
 * then, only while the fragment still has a context, opens the offline screen when there is no
 * network and routes on the payload. A playable competition starts the competition loading screen;
 * otherwise a non-empty notice text is shown in a dialog stored on the fragment, which
 * DialogDismissListener clears on dismissal so the next notice builds a new one.
 */
package app.home.learning.controller;

import android.content.Context;
import android.text.TextUtils;

import com.miroria.wearkid.competition.ui.CompetitionLoadActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.home.model.CompetitionInfo;
import app.util2.ContextUtils;
import app.player.session.PlayerRegistry;
import subject.page.ServiceNoticeDialog;
import androidx.lifecycle.Observer;

public class CompetitionObserver implements Observer {

    private final LearningFragment fragment;

    public CompetitionObserver(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource<CompetitionInfo> resource = (Resource<CompetitionInfo>) o;
        // Hiding comes before every check, so a resource with no data, such as an error, still
        // ends the loading state.
        LearningFragment.hideLoading(fragment);
        Context context = fragment.getContext();

        // A null context means the fragment is detached, and nothing else is done.
        if (context != null) {
            //无网络提醒
            if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
                // The network check does not return, so routing below still runs after the offline
                // screen is started.
                NetDisconnectActivity.start(fragment.getActivity());
            }

            if (null != resource && null != resource.data) {
                if (resource.data.isCan_play()) {
                    CompetitionLoadActivity.start(context);
                } else {
                    // When play is not allowed and the text is null or empty, no dialog is shown.
                    if (!TextUtils.isEmpty(resource.data.getText())) {
                        String text = resource.data.getText();
                        // the dialog is created once and reused until it is dismissed
                        if (fragment.loadingDialog == null) {
                            // A dialog already held keeps its earlier text; the new text is used
                            // only when no dialog exists.
                            fragment.loadingDialog = new ServiceNoticeDialog(context, text);
                            fragment.loadingDialog.setOnDismissListener(new DialogDismissListener(fragment));
                        }
                        fragment.loadingDialog.show();
                    }
                }
            }
        }
    }
}
