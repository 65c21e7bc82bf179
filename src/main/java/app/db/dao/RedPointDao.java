package app.db.dao;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;

public interface RedPointDao {

    io.reactivex.Single<List<RedPointInfo>> getRedPoints(String uid);

    RedPointInfo getRedPoint(String id);

    io.reactivex.Single<Integer> deleteRedPointIds(String uid, List<RedPointIdInfo> redPointIdInfos);

    /**
     * Varargs allow passing any number of entries, including none.
     */
    io.reactivex.Single<List<Long>> insertRedPoints(RedPointInfo... infos);

    io.reactivex.Single<Integer> deleteAllRedPoints();
}
