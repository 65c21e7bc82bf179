/*
 * Abstract view model for rank screens that adds a LiveData holding a rank page resource and
 * leaves loadRank(index) to subclasses.
 */
package f.j.b.p.rank2;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import lesson.progress.LessonRankPage;
import f.j.b.p.rank.UserRankCodeViewModel;

public abstract class RankViewModelBase extends UserRankCodeViewModel {

    public final MutableLiveData<Resource<LessonRankPage>> rankResource = new MutableLiveData<>();

    public RankViewModelBase(Application application) {
        super(application);
    }

    public abstract void loadRank(int index);
}
