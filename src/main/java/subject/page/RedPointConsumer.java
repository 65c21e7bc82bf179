/*
 * Rx success callback for red-point queries that posts each non-null result to redPointLiveData;
 * postValue lets it be called off the main thread.
 */
package subject.page;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

public class RedPointConsumer implements io.reactivex.functions.Consumer<RedPointInfo> {
    public final SubjectViewModel viewModel;

    public RedPointConsumer(SubjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RedPointInfo redPointInfo) {
        if (redPointInfo != null) {
            viewModel.redPointLiveData.postValue(redPointInfo);
        }
    }
}
