package app.db.dao;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;

public interface RedPointDao {

    g.a.n_2<List<RedPointInfo>> getRedPoints(String uid);

    RedPointInfo getRedPoint(String id);

    g.a.n_2<Integer> deleteRedPointIds(String uid, List<RedPointIdInfo> redPointIdInfos);

    /**
     * Varargs allow passing any number of entries, including none.
     */
    g.a.n_2<List<Long>> insertRedPoints(RedPointInfo... infos);

    g.a.n_2<Integer> deleteAllRedPoints();
}
