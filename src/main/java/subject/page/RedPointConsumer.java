package subject.page;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

public class RedPointConsumer implements g.a.w.e_2<RedPointInfo> {
    public final SubjectViewModel viewModel;

    public RedPointConsumer(SubjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RedPointInfo redPointInfo) {
        // Null results are dropped, so redPointLiveData never gets null from here.
        if (redPointInfo != null) {
            viewModel.redPointLiveData.i(redPointInfo);
        }
    }
}
