/*
 * Binds each note record row. When the item has a record, the row shows its receive type, date and
 * received amount. It then picks one of four backgrounds from the item's top and bottom rounding
 * flags and toggles the divider.
 */
package com.miroria.wearkid.ui.noteRecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.home.model.RecordListItem;
import app.home.model.RewardRecordPage;

import java.text.MessageFormat;

public class NoteRecordAdapter extends BaseQuickAdapter {

    public NoteRecordAdapter() {
        super(R.layout.note_record_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        RecordListItem item = (RecordListItem) o;
        // Without a record, the three text views are cleared. Background and divider are
        // always set.
        if (item.getRecord() != null) {
            RewardRecordPage.RewardRecord record = item.getRecord();
            // The amount goes through the note_record_get_note_size format string, with the
            // record's received integral as argument {0}.
            helper.setText(R.id.item_note_record_type, record.getReceive_type())
                    .setText(R.id.item_note_record_time, record.getReceive_date())
                    .setText(R.id.item_note_size, MessageFormat.format(mContext.getString(R.string.note_record_get_note_size), record.getReceive_integral()));
        } else {
            helper.setText(R.id.item_note_record_type, "")
                    .setText(R.id.item_note_record_time, "")
                    .setText(R.id.item_note_size, "");
        }
        View rootView = helper.getView(R.id.item_note_record_root);
        // Both flags select the fully rounded background, a single flag rounds only that edge, and
        // neither selects the plain background.
        if (item.isTopRound() && item.isBottomRound()) {
            rootView.setBackgroundResource(R.drawable.note_record_round_item_bg);
        } else if (item.isTopRound()) {
            rootView.setBackgroundResource(R.drawable.note_record_top_round_item_bg);
        } else if (item.isBottomRound()) {
            rootView.setBackgroundResource(R.drawable.note_record_bottom_round_item_bg);
        } else {
            rootView.setBackgroundResource(R.drawable.note_record_normal_item_bg);
        }
        // Divider visibility is set on every bind, so a recycled row never keeps the previous
        // item's state.
        helper.setVisible(R.id.item_note_record_divider, item.isShowDivider());
    }
}
