/*
 * Loads pages of records from UserApi.getUserTodayIntegralRecord for the logged-in user, 20 per
 * page, and posts them to recordData as RecordListItem lists. The first item on an empty list gets
 * a rounded top, and the last item of each page has no divider. When paging ends, the list already
 * shown gets a rounded bottom through updateLastItem. The server's page count is kept in the
 * inherited threshold. An empty page becomes NoMoreDataException, which is reported as an empty
 * success, like a request beyond the threshold.
 */
package app.noterecord;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.ApiResponse;
import app.home.model.RecordListItem;
import app.home.model.RewardRecordPage;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.wear.api.UserApi;
import rx.transform.IoMainTransformer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NoteRecordViewModel extends ScrollThresholdController {
    public MutableLiveData<Resource<List<RecordListItem>>> recordData = new MutableLiveData<>();

    public NoteRecordViewModel(Application application) {
        super(application);
    }

    /**
     * recordItems is the list already shown. It decides first-page styling and is restyled in
     * place when no more data comes.
     */
    public void loadRecords(int pageIndex, List<RecordListItem> recordItems) {
        // No request is sent for such a page. The shown list is closed off and an empty success is
        // posted.
        if (isBeyondThreshold(pageIndex)) {
            updateLastItem(pageIndex, recordItems);
            this.recordData.postValue(Resource.success());
            return;
        }
        this.disposables.add(ApiClientFactory.createService(UserApi.class).getUserTodayIntegralRecord(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), pageIndex, 20).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                RewardRecordPage data = (RewardRecordPage) ((ApiResponse) o).getData();
                // A null page or empty list is turned into an error so the success consumer only
                // ever sees non-empty lists.
                if (data == null || AppUtils.isNullOrEmpty(data.getList())) {
                    NoteRecordViewModel.this.updateLastItem(pageIndex, recordItems);
                    throw new NoMoreDataException();
                }
                // Stored for isBeyondThreshold to check on later calls.
                NoteRecordViewModel.this.threshold = data.getTotal_page();
                List<RewardRecordPage.RewardRecord> list = data.getList();
                ArrayList arrayList = new ArrayList(list.size());
                for (int i = 0; i < list.size(); i++) {
                    RecordListItem recordListItem = new RecordListItem();
                    recordListItem.setRecord(list.get(i));
                    arrayList.add(recordListItem);
                }
                // Only when nothing is shown yet does the first new row get a rounded top. A
                // single record gets both corners.
                if (recordItems == null || recordItems.isEmpty()) {
                    if (arrayList.size() == 1) {
                        ((RecordListItem) arrayList.get(0)).setTopRound(true);
                        ((RecordListItem) arrayList.get(0)).setBottomRound(true);
                    } else {
                        ((RecordListItem) arrayList.get(0)).setTopRound(true);
                    }
                }
                ((RecordListItem) arrayList.get(arrayList.size() - 1)).setShowDivider(false);
                return arrayList;
            }
        }).compose(new IoMainTransformer()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                List list = (List) o;
                NoteRecordViewModel.this.recordData.postValue(Resource.success(list));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable th = (Throwable) o;
                TimestampViewModel.logThrowable(th);
                // NoMoreDataException is posted as a success with no data, so the list handler's
                // empty-result branches run. Any other error posts an error resource.
                if (th instanceof NoMoreDataException) {
                    NoteRecordViewModel.this.recordData.postValue(Resource.success());
                } else {
                    NoteRecordViewModel.this.recordData.postValue(Resource.error(""));
                }
            }
        }));
    }

    /**
     * Restyles the last shown row once paging ends, only for pages after the first. Example: one
     * shown row gets both corners rounded; five rows leave only the fifth bottom-rounded. The
     * divider is removed in both cases, and the same object is written back.
     */
    public final void updateLastItem(int i, List<RecordListItem> list) {
        if (i > 1 && list != null && !list.isEmpty()) {
            RecordListItem recordListItem = list.get(list.size() - 1);
            if (list.size() == 1) {
                recordListItem.setTopRound(true);
                recordListItem.setBottomRound(true);
            } else {
                recordListItem.setBottomRound(true);
            }
            recordListItem.setShowDivider(false);
            list.set(list.size() - 1, recordListItem);
        }
    }
}
