package app.business;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;

public class FirstRedPointMapper implements g.a.w.f_2<List<RedPointInfo>, RedPointInfo> {
    public FirstRedPointMapper(RedPointBusiness business) {
    }

    @Override
    public RedPointInfo apply(List<RedPointInfo> redPointInfoList) {
        // A null or empty result gives a new blank RedPointInfo, so this never returns null.
        if (!AppUtils.isNullOrEmpty(redPointInfoList)) {
            return redPointInfoList.get(0);
        } else {
            return new RedPointInfo();
        }
    }
}
