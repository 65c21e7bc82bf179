/*
 * Variant of NoteExchangeDialog whose labels and message depend on exchangeCount, exchangeType and
 * descParams, not on mode. Set these before the dialog is first shown, because initViews reads
 * them from onCreate. A tap on the content view dismisses it.
 */
package f.j.a.dialog;

import android.content.Context;

import com.miroria.wearkid.pro.R;

import java.text.MessageFormat;

public class NoteExchangeRewardDialog extends NoteExchangeDialog {

    public int exchangeType = 1;

    public String[] descParams;

    public String getLeftButtonText() {
        return getContext().getString(R.string.dialog_text_cancel);
    }

    public String getRightButtonText() {

        // The right label reads sure when exchangeCount is above 0 and yes otherwise; the left
        // label is always cancel.
        return getContext().getString(exchangeCount > 0 ? R.string.dialog_text_sure : R.string.dialog_text_yes);
    }

    public long exchangeCount;

    public void updateMessage(){
        String text = "";
        // Two or more descParams take priority and fill the experience template with the first
        // two. Otherwise only a positive exchangeCount sets the text, chosen by exchangeType: 2
        // bubble, 3 emoji, anything else audio, so the default 1 gives audio. With neither, the
        // tip text is left unchanged.
        if(descParams != null && descParams.length >= 2){
            tipView.setText(MessageFormat.format(getContext().getString(R.string.note_exchange_experience_description), descParams[0], descParams[1]));
        }else {
            if(exchangeCount > 0){
                if (exchangeType == 2) {
                    text = MessageFormat.format(getContext().getString(R.string.note_exchange_bubble_description), exchangeCount);
                } else if(exchangeType == 3){
                    text = MessageFormat.format(getContext().getString(R.string.note_exchange_emoji_description), exchangeCount);
                } else {
                    text = MessageFormat.format(getContext().getString(R.string.note_exchange_audio_description), exchangeCount);
                }
                tipView.setText(text);
            }
        }
    }

    public boolean shouldDismissOnTapOutside() {
        return true;
    }

    public NoteExchangeRewardDialog(Context context) {
        super(context);
    }

}
