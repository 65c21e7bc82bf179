/*
 * Handles taps on banner items in voice search. It first resets the activity's state, then sends a
 * page event labelled with the banner's name and id, and then routes on the banner's link type.
 * Link type 2 opens an album. Link type 4 opens a subject and passes on the caller's STUDY_PLAY
 * intent flag. Link type 7 opens the QR code page. For any other type, only the event is sent.
 */
package app.theme;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.text.AppUtils;
import app.home.model.HomeResponse;
import app.util2.ThrottledChildClickListener;
import app.analytics.PageEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.voice_search.BaseVoiceSearchActivity;

public class BannerClickListener extends ThrottledChildClickListener {

	public final BaseVoiceSearchActivity activity;

	public BannerClickListener(BaseVoiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
		activity.resetState();
		// The adapter's data must hold HomeBanner items; any other element type at this position
		// throws ClassCastException.
		final HomeResponse.HomeData.HomeBanner banner = (HomeResponse.HomeData.HomeBanner) adapter.getData().get(position);
		// Label example: a banner named Math with id 12 produces Math-12.
		String label = banner.getName() + "-" + banner.getId();
		PageEvent.Builder event = AppUtils.createPageEvent(50102);
		event.putExtra("searchActivityBanner", label);
		event.build().send();
		switch (banner.getLinkType()) {
			case 2:
				activity.startBannerAlbumType(banner.getValue(), "search_banner");
				break;

			case 4:
				activity.startBannerSubject(banner.getValue(), banner.getName(), activity.getIntent().getBooleanExtra("STUDY_PLAY", false), "search_banner");
				break;

			case 7:
				// Every extra the QR code page reads is put on the intent here, including the
				// banner value as the code and the banner name as its title.
				Intent intent = new Intent();
				intent.putExtra("qr_code", banner.getValue());
				intent.putExtra("qr_code_title", banner.getName());
				OrderTrackPageLocation orderTrackPageLocation = new OrderTrackPageLocation("search_banner");
				intent.putExtra("KEY_EXTRA", orderTrackPageLocation);
				intent.putExtra("is_implicit", true);
				// 显式指定二维码页面组件
				intent.setComponent(new ComponentName(activity.getPackageName(), "com.miroria.wearkid.ui.qrcode.QrCodeActivity"));
				activity.startActivity(intent);
				break;
		}
	}
}
