/*
 * Success end of the send-info request: it posts the BarrageData as a success on
 * barrageInfoLiveData, while failures reach the same live data through BarrageInfoErrorObserver.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.user.model.barrage.BarrageData;

import io.reactivex.functions.Consumer;

public class SendInfoObserver implements Consumer {

    private final BarrageEditViewModel viewModel;

    public SendInfoObserver(BarrageEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        BarrageData barrageInfo = (BarrageData) obj;
        viewModel.barrageInfoLiveData.postValue(Resource.success(barrageInfo));
    }

}
