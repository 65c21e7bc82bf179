/*
 * A variant of AwardNoteDialog whose tip grows the content panel once it is longer than 10
 * characters.
 */
package award.dialog;

import android.content.Context;

import award.dialog.config.AwardNoteConfig;

public class AwardNoteWideDialog extends AwardNoteDialog {

    public AwardNoteWideDialog(Context context, AwardNoteConfig config) {
        super(context, config);
    }

    @Override
    public int getTipLengthLimit() {
        return 10;
    }
}
