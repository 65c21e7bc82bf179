package f.j.b.p.rank2;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import lesson.progress.LessonRankPage;
import f.j.b.p.rank.UserRankCodeViewModel;

/**
 * Subclasses supply loadRank for a rank index. rankResource is the shared holder typed for the
 * resulting rank pages.
 */
public abstract class RankViewModelBase extends UserRankCodeViewModel {

    public final p_2<Resource<LessonRankPage>> rankResource = new p_2<>();

    public RankViewModelBase(Application application) {
        super(application);
    }

    public abstract void loadRank(int index);
}
