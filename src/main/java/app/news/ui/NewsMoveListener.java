/*
 * Move listener for a MoveLinearLayout that only keeps the NewsActivity it was built with and
 * overrides nothing itself.
 */
package app.news.ui;

import com.miroria.wearkid.ui.home.news.NewsActivity;
import com.miroria.wearkid.ui.widget.MoveLinearLayout;

public class NewsMoveListener implements MoveLinearLayout.OnMoveListener {

    public final NewsActivity activity;

    public NewsMoveListener(NewsActivity activity) {
        this.activity = activity;
    }
}
