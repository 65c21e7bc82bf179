/*
 * Reacts to login state changes from the user session: a login triggers a red point fetch, and a
 * logout wipes the local red points and notifies listeners.
 */
package app.business;

import app.log.Logger2;
import app.text.AppUtils;
import app.util2.SpUtils;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class LoginStateObserver implements androidx.lifecycle.Observer<Resource<Boolean>> {
    public final RedPointBusiness business;

    public LoginStateObserver(RedPointBusiness business) {
        this.business = business;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        // A missing resource or missing data carries no state, so it is ignored.
        if (resource == null || resource.data == null) {
            return;
        }
        boolean hasLogged = resource.data;
        //登录状态改变
        if (hasLogged) {
            //登录事件：拉取红点
            Logger2.info("RedPointBusiness", "user login, request red points");
            business.requestRedPoints();
        } else {
            //退出登录事件：清空本地红点缓存
            Logger2.info("RedPointBusiness", "user logout, delete all local red points");
            WearDB.getInstance().getRedPointDao().delete()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new RedPointClearConsumer(business));
            // Resetting the stored request time to 0 lets the next login fetch at once, because
            // requestRedPoints throttles only when that time is above 0.
            AppUtils.saveLong(SpUtils.getDefault().mPrefs, RedPointBusiness.KEY_REQUEST_RED_POINTS_TIME, 0L);
        }
    }
}
