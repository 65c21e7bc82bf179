/*
 * Base for helpers that exchange notes for emojis. It owns an IntegralViewModel and keeps the
 * local note count, the ratio and the current emoji id, which the observers in this package fill
 * in and read. noteNumberReceiver adjusts the count from local broadcasts. release clears the view
 * model, closes dialogs and unregisters that receiver. Subclasses supply refresh to reload their
 * exchange state.
 */
package app.integral.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import app.text.AppUtils;
import app.log.Logger2;
import app.home.model.IntegralRules;
import app.integral.viewmodel.IntegralViewModel;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;
import app.resources2.TimestampViewModel;

public abstract class NoteExchangeHelper extends ViewModelHelper {

    /**
     * Checked for null before the exchanged emoji is marked in the list; its interface declares no
     * methods.
     */
    public ExchangeListener listener;

    /**
     * 当前表情可兑换的次数
     */
    public int emojiExchangeCount;

    /**
     * 当前操作兑换的表情 id
     */
    public Object emojiId;

    /**
     * 礼点数量
     */
    public long noteNumber;

    /**
     * 礼点兑换比例
     */
    public IntegralRules.ExchangeRatio exchangeRatio;

    public NoteExchangeHelper(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public TimestampViewModel createViewModel() {
        return new IntegralViewModel((Application) ContextUtils.appContext);
    }

    public void release() {
        // Called by hand because createViewModel builds the view model with new rather than
        // getting it from a ViewModelProvider, which would clear it itself.
        viewModel.onCleared();
        DialogUtils.dismissAll();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(noteNumberReceiver);
    }

    public final BroadcastReceiver noteNumberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppUtils.isNoteAction(action)) {
                // -1 marks a missing extra, so a real value of -1 is dropped as well.
                int noteNumber = intent.getIntExtra("key_note_number", -1);
                if (noteNumber == -1) {
                    // receive note number invalid action, ignore
                    return;
                }

                // Plus and reduce apply a delta, and any other note action sets the absolute
                // count. Example: count 10, then reduce 3 gives 7, then a set action with 20 gives
                // 20. Reduce is not clamped at zero here.
                if ("action_note_number_plus".equals(action)) {
                    NoteExchangeHelper.this.noteNumber += noteNumber;
                } else if ("action_note_number_reduce".equals(action)) {
                    NoteExchangeHelper.this.noteNumber -= noteNumber;
                } else {
                    NoteExchangeHelper.this.noteNumber = noteNumber;
                }
                Logger2.info(
                        "NoteExchangeHelper",
                        AppUtils.startBuilderWithInt("receive note number = ", noteNumber, ", result note number = ")
                                .append(NoteExchangeHelper.this.noteNumber)
                                .toString()
                );
            }
        }
    };

    /**
     * ExchangeResultObserver calls this after a successful exchange.
     */
    public abstract void refresh();

    public interface ExchangeListener {
    }
}
