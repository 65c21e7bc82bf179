/*
 * Reacts to the result of an emoji exchange. On success it closes all dialogs, subtracts the cost
 * from the helper's local note count and broadcasts the new total, refreshes the helper, marks the
 * emoji as exchanged in the activity's list and shows a toast. On error it shows the server
 * message or a default text.
 */
package app.integral.base;

import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageEmojiActivity;
import com.miroria.wearkid.ui.barrage.BarrageEmojiAdapter;

import androidx.lifecycle.Observer;

import app.text.AppUtils;
import app.log.Logger2;
import app.barrage.emoji.EmojiItem;
import app.barrage.widget.DialogUtils;
import app.util2.ToastUtils;

public class ExchangeResultObserver implements Observer {

    public final NoteExchangeHelper helper;

    public ExchangeResultObserver(NoteExchangeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;

        if (resource.status == Resource.Status.SUCCESS) {
            // close exchange dialog
            DialogUtils.dismissAll();

            // Skips the local deduction when the count is zero or no ratio has arrived yet.
            if (helper.noteNumber != 0L && helper.exchangeRatio != null) {
                // The cost comes from AppUtils.parseFirstSegment of the ratio's integral-to-emoji
                // text. Example: count 3 with cost 5 gives -2, which the next step clamps to 0.
                helper.noteNumber -= AppUtils.parseFirstSegment(helper.exchangeRatio.getIntegralToEmoji());
                if (helper.noteNumber < 0) {
                    helper.noteNumber = 0L;
                }
                Logger2.info("NoteExchangeHelper", "exchange success, update local note size =",
                        helper.noteNumber);
                // The count is narrowed to int for the broadcast.
                AppUtils.broadcastTotalNoteNumber((int) helper.noteNumber);
            }
            // In EmojiExchangeHelper this requests the remaining exchange count again.
            helper.refresh();
            // The list update assumes owner is a BarrageEmojiActivity and emojiId holds a Long;
            // either cast fails otherwise.
            if (helper.listener != null) {
                // mark the exchanged emoji in the barrage list
                BarrageEmojiAdapter adapter =
                        ((BarrageEmojiActivity) helper.owner).adapter;
                long emojiId = (Long) helper.emojiId;
                int position = -1;
                // Linear search for the first item with the exchanged id. Null entries are
                // skipped, and no match leaves the list untouched.
                for (int i = 0; i < adapter.mData.size(); i++) {
                    EmojiItem emojiItem = adapter.mData.get(i);
                    if (emojiItem != null && emojiItem.id == emojiId) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    EmojiItem item = adapter.getItem(position);
                    if (item != null) {
                        item.exchanged = true;
                        adapter.notifyItemChanged(position);
                    }
                }
            }
            ToastUtils.showShort(R.string.tip_note_exchange_success);
        } else if (resource.status == Resource.Status.ERROR) {
            // A loading or any other status does nothing.
            ToastUtils.showToast(
                    TextUtils.isEmpty(resource.message) ? "兑换失败" : resource.message, 0);
        }
    }
}
