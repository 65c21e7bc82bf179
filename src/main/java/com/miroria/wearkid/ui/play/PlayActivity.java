/*
 * Play screen that adds nothing to BasePlayActivity; onFirstStart only defers to it.
 */
package com.miroria.wearkid.ui.play;

public class PlayActivity extends BasePlayActivity {
	@Override
	public void onFirstStart() {
		super.onFirstStart();
    }
}
