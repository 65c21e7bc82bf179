/*
 * Sends track event 45374 with the pop name, then opens BaseHomeActivity.showPromptDialog with the
 * pop's content, event and title fields.
 */
package app.home;

import app.text.AppUtils;
import app.home.model.PopResponse;
import app.analytics.PageEvent;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class ScreenPopShowObserver implements androidx.lifecycle.Observer {

    public final BaseHomeActivity activity;

    public ScreenPopShowObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Expects a non-null PopResponse whose getResult is non-null; a null pop throws a
        // NullPointerException at getName.
        PopResponse.PopData pop = ((PopResponse) o).getResult();
        PageEvent.Builder builder = AppUtils.newTrackEvent(45374);
        builder.putExtra("popName", pop.getName());
        builder.build().send();
        BaseHomeActivity.showPromptDialog(activity, pop.getShow_content_value(), pop.getEvent_type(),
                pop.getEvent_value(), pop.getLow_edition_event_value(),
                pop.getShow_content_text(), pop.getShow_content_title(), pop.getName());
    }
}
