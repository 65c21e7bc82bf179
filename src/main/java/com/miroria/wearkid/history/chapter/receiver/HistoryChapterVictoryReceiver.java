/*
 * Turns a local broadcast carrying the "action_chapter_victory" action into a callback:
 * handleBroadcast reads the dynasty id, chapter id and medal flag from the intent extras and
 * passes them to the VictoryListener, if one is set.
 */
package com.miroria.wearkid.history.chapter.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miroria.wearkid.receiver.LocalLifecycleReceiver;

import androidx.lifecycle.LifecycleOwner;

public class HistoryChapterVictoryReceiver extends LocalLifecycleReceiver {

    public interface VictoryListener {
        void onVictory(long dynastyId, long chapterId, boolean isGetMedal);
    }

    /**
     * Public and optional; while it is null, a matching broadcast is still read but nothing is
     * called.
     */
    public VictoryListener victoryListener;


    public HistoryChapterVictoryReceiver(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_chapter_victory");
        return filter;
    }

    @Override
    public void handleBroadcast(Context context, Intent i) {
        // 处理闯关成功的逻辑
        long dynastyId = i.getLongExtra("key_dynasty_id", -1);
        // An absent id extra arrives as -1 and an absent medal flag as false, so a listener sees
        // -1 for an unknown dynasty or chapter.
        long chapterId = i.getLongExtra("key_chapter_id", -1);
        boolean isGetMedal = i.getBooleanExtra("key_is_get_medal", false);
        if (victoryListener != null) {
            victoryListener.onVictory(dynastyId, chapterId, isGetMedal);
        }
    }
}
