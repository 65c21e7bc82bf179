/*
 * Sends a statistics event each time the dialog it listens to is dismissed; the constructor
 * ignores its activity argument.
 */
package app.banner.subject;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;

import app.text.AppUtils;

public class BannerSubjectDismissListener implements DialogInterface.OnDismissListener {

	public BannerSubjectDismissListener(BannerSubjectActivity activity) {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppUtils.postStatistics(56972, null);
	}
}
