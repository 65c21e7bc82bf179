/*
 * Reacts to a Boolean wrapped in a Resource: a null resource or null data is ignored, false
 * schedules a UserPlayDurationTask for today's start in seconds, and true sets the business uid
 * from the session and switches it to mode 1.
 */
package app.business;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util2.DateUtils;
import app.util2.JsonUtils;

public class StatsObserver implements androidx.lifecycle.Observer {

  public final UserPlayDurationBusiness business;

  public StatsObserver(UserPlayDurationBusiness business) {
    this.business = business;
  }

  @Override
  public void onChanged(Object t) {
    Resource<Boolean> value = (Resource<Boolean>) t;
    if (value == null) {
      return;
    }
    Boolean loggedIn = value.data;
    if (loggedIn == null) {
      return;
    }
    if (!loggedIn) {
      long todayStart = DateUtils.getTodayStartSeconds();
      app.utils.CommonUtils.scheduleDirect(new UserPlayDurationTask(business, todayStart));
    }
    else {
      business.uid = JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid);
      business.mode = 1;
    }
  }
}
