/*
 * Declares red point storage: a Single-based query by uid, an update of a uid with id infos, a
 * varargs insert, a delete, and a blocking lookup by id.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;

public interface RedPointDao {

    io.reactivex.Single<List<RedPointInfo>> queryRedPointInfo(String uid);

    RedPointInfo getRedPointInfo(String id);

    io.reactivex.Single<Integer> update(String uid, List<RedPointIdInfo> redPointIdInfos);

    io.reactivex.Single<List<Long>> insert(RedPointInfo... infos);

    io.reactivex.Single<Integer> delete();
}
