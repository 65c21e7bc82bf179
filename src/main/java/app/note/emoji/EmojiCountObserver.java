/*
 * Stores how many times the current emoji can still be exchanged, from the count request made by
 * EmojiExchangeHelper.refresh.
 */
package app.note.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.Observer;

import app.log.Logger2;

public class EmojiCountObserver implements Observer {
    public final EmojiExchangeHelper helper;

    public EmojiCountObserver(EmojiExchangeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        Resource integerResource = (Resource) o;
        if (integerResource.status != Resource.Status.SUCCESS) {
            return;
        }
        // Successful but empty data counts as zero exchanges left; failures keep the previous
        // count.
        helper.emojiExchangeCount = integerResource.data == null ? 0 : ((Integer) integerResource.data).intValue();
        Logger2.info("NoteExchangeHelper", "emoji can exchange count =", helper.emojiExchangeCount);
    }
}
