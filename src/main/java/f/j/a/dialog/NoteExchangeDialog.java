/*
 * Confirmation dialog with a tip text and two buttons whose labels and message depend on mode. The
 * constructors only store mode, freeCount and text. initViews, run later from onCreate, finds the
 * tip view, routes cancel to onLeftClick and confirm to onRightClick, sets the button labels and
 * builds the message in updateMessage. NoteExchangeRewardDialog overrides the label and message
 * methods, and initViews reaches those overrides by dynamic dispatch.
 */
package f.j.a.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;

import java.text.MessageFormat;

public class NoteExchangeDialog extends ItemListDialog {
    /**
     * Static factory that uses the given free count and mode with the FullDialog theme.
     */
    public static NoteExchangeDialog create(Context context, int count, int mode) {
        return new NoteExchangeDialog(context, count, mode, R.style.FullDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_note_exchange;
    }

    public String getLeftButtonText() {
        // Mode 2 swaps the labels, so the left one reads sure and the right one cancel; the left
        // button still calls onLeftClick.
        return mode == 2 ? getContext().getString(R.string.dialog_text_sure) : getContext().getString(R.string.dialog_text_cancel);
    }

    public String getRightButtonText() {
        return mode == 2 ? getContext().getString(R.string.dialog_text_cancel) : getContext().getString(R.string.dialog_text_sure);
    }

    public String text;
    public void updateMessage(){
        // Modes 1 and 3 format their templates with freeCount, modes 2 and 4 use fixed texts, and
        // -1 shows text with scrolling enabled. Any other mode uses the note template with
        // freeCount, or with 3 when freeCount is 0 or less: freeCount 5 gives 5, freeCount 0 gives
        // 3. tipView must already be set by initViews.
        String message = "";
        if (mode == 1) {
            String descTemplate = getContext().getString(R.string.super_scholar_play_game_free);
            message = MessageFormat.format(descTemplate, freeCount);
        }else if (mode == 2) {
            message = getContext().getString(R.string.super_scholar_play_game_finish);
        } else if(mode == 3) {
            String descTemplate = getContext().getString(R.string.today_play_game_free);
            message = MessageFormat.format(descTemplate, freeCount);
        } else if(mode == 4){
            message = "关闭后将不再展示首页的推荐类内容，确定关闭？";
        } else {
            if(mode == -1){
                tipView.setMovementMethod(ScrollingMovementMethod.getInstance());
                message = text;
            }else {
                String descTemplate = getContext().getString(R.string.super_scholar_play_game_use_note);
                int freeCountValue = 3;
                if (freeCount > 0) {
                    freeCountValue = freeCount;
                }
                message = MessageFormat.format(descTemplate, freeCountValue);
            }
        }
        tipView.setText(message);
    }

    /**
     * Count used by the message templates; it stays 0 unless it is passed to the four-argument
     * constructor.
     */
    public int freeCount = 0;

    public TextView tipView;

    /**
     * Selects the message and the label order; the text constructor sets -1, and the one-argument
     * constructor leaves 0.
     */
    public int mode;

    @Override
    public void initViews() {
        tipView = (TextView) findViewById(ViewIds.tv_note_exchange_tip);
        findViewById(ViewIds.btn_note_exchange_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onLeftClick(NoteExchangeDialog.this);
                }
            }
        });
        findViewById(ViewIds.btn_note_exchange_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onRightClick(NoteExchangeDialog.this);
                }
            }
        });
        ((TextView)findViewById(ViewIds.btn_left_tv)).setText(getLeftButtonText());
        ((TextView)findViewById(ViewIds.btn_right_tv)).setText(getRightButtonText());
        updateMessage();
    }


    public NoteExchangeDialog(Context context, int freeCount, int mode, int themeResId) {
        super(context, themeResId);
        this.freeCount = freeCount;
        this.mode = mode;
    }

    public NoteExchangeDialog(Context context, int mode) {
        super(context, R.style.FullDialog);
        this.mode = mode;
    }

    public NoteExchangeDialog(Context context, String text) {
        super(context, R.style.FullDialog);
        this.mode = -1;
        this.text = text;
    }

    /**
     * Leaves mode at 0, so updateMessage falls through to the note template with the default count
     * of 3.
     */
    public NoteExchangeDialog(Context context) {
        super(context);
    }
}
