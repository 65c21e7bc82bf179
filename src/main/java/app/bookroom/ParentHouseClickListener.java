/*
 * Handles a click on the parent house entry by sending a click event with a fixed numeric id, then
 * opening the rule screen for the "parent_house" rule from the book room activity.
 */
package app.bookroom;

import android.view.View;

import com.miroria.wearkid.ui.bookroom.BookRoomActivity;
import com.miroria.wearkid.ui.heat.HeatRuleActivity;

import app.text.AppUtils;

public class ParentHouseClickListener implements View.OnClickListener {

    public final BookRoomActivity mActivity;

    public ParentHouseClickListener(BookRoomActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.trackClickEvent(62562);
        HeatRuleActivity.startRule(mActivity, "parent_house");
    }
}
