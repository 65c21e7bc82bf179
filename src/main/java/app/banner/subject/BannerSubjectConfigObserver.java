/*
 * Receives the subject screen-pop configuration and asks the activity to show its album dialog
 * with the content value, event type, event value and content text. The content text is passed as
 * both of the last two arguments.
 */
package app.banner.subject;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;

import androidx.lifecycle.Observer;

public class BannerSubjectConfigObserver implements Observer {

	public final BannerSubjectActivity activity;

	public BannerSubjectConfigObserver(BannerSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object o) {
		Configure.DataDTO.SubjectScreenPop subjectScreenPop = (Configure.DataDTO.SubjectScreenPop) o;
		activity.showAlbumDialog(subjectScreenPop.getShow_content_value(),
				subjectScreenPop.getEvent_type(), subjectScreenPop.getEvent_value(),
				subjectScreenPop.getShow_content_text(),
				subjectScreenPop.getShow_content_text());
	}

}
