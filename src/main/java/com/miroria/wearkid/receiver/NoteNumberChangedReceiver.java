/*
 * Recomputes the note count from local note broadcasts and hands the result, with its action, to
 * the listener. The same listener supplies the current count and receives the new one.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import app.text.AppUtils;
import app.log.Logger2;

/**
 * 学习豆数量变更广播
 */
public class NoteNumberChangedReceiver extends LocalLifecycleReceiver {

    public NoteNumberListener listener;

    public NoteNumberChangedReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        return AppUtils.buildNoteFilter();
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        if (!AppUtils.isNoteAction(action)) {
            return;
        }

        // -1 marks a missing extra and stops handling, even for the reset action that ignores the
        // value.
        int noteNumber = intent.getIntExtra("key_note_number", -1);
        if (noteNumber == -1) {
            return;
        }

        int currNoteNumber = listener.getNoteNumber();
        // With a current count of 50 and a value of 10: plus gives 60, reduce gives 40, update
        // gives 0, and any other accepted action takes 10 as the new count. No bounds are applied,
        // so reducing 50 by 60 yields -10.
        int resultNoteNumber = noteNumber;
        if ("action_note_number_plus".equals(action)) {
            // 当前学习豆数量 + 新增学习豆数量
            resultNoteNumber = currNoteNumber + noteNumber;
        } else if ("action_note_number_reduce".equals(action)) {
            // 当前学习豆数量 - 花费学习豆数量
            resultNoteNumber = currNoteNumber - noteNumber;
        } else if ("action_update_note_number".equals(action)) {
            // 直接清0
            resultNoteNumber = 0;
        }
        Logger2.info(NoteNumberChangedReceiver.class.getSimpleName(),
                AppUtils.startBuilder(
                        "receive note number = ", noteNumber,
                        ", curr note number = ", currNoteNumber,
                        ", result note number = "
                ).append(resultNoteNumber).toString());
        listener.onNoteNumberChanged(action, resultNoteNumber);
    }

    public interface NoteNumberListener {

        /**
         * @return 获取当前学习豆数量
         */
        int getNoteNumber();

        /**
         * @param result 更新后的学习豆数量
         */
        void onNoteNumberChanged(String action, int result);

    }
}
