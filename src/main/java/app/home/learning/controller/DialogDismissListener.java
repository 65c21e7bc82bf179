/*
 * Clears the fragment's notice dialog reference on dismissal, so the next competition notice
 * builds a fresh dialog with its current text instead of reusing the dismissed one.
 */
package app.home.learning.controller;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final LearningFragment fragment;

    public DialogDismissListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.loadingDialog = null;
    }
}
