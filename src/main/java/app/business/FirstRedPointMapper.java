/*
 * Reduces a red point list to its first element, or to a new empty RedPointInfo when the list is
 * null or empty, so the function never returns null, which RxJava 2 forbids.
 */
package app.business;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;
import app.text.AppUtils;

public class FirstRedPointMapper implements io.reactivex.functions.Function<List<RedPointInfo>, RedPointInfo> {
    public FirstRedPointMapper(RedPointBusiness business) {
    }

    @Override
    public RedPointInfo apply(List<RedPointInfo> redPointInfoList) {
        if (!AppUtils.isNullOrEmpty(redPointInfoList)) {
            return redPointInfoList.get(0);
        } else {
            return new RedPointInfo();
        }
    }
}
