/*
 * Loads one page of the logged-in user's feedback replies and publishes it on feedbackListLiveData
 * as a Resource. The request goes through IoMainTransformer, and its subscription joins the
 * inherited disposables.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.wear.api.QuestionApi;

import com.miroria.wearkid.core.http.api.entity.Resource;

import family.feedback.FeedbackRecord;

import io.reactivex.functions.Consumer;

import java.util.List;

import rx.transform.IoMainTransformer;

public class FeedbackListViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<FeedbackRecord>>> feedbackListLiveData = new MutableLiveData<>();

    public FeedbackListViewModel(Application application) {
        super(application);
    }

    /**
     * pageNumber is passed straight through with a fixed page size of 20 and the session's uid, so
     * the caller keeps track of which page comes next.
     */
    public void loadFeedbackList(int pageNumber){
        io.reactivex.disposables.Disposable d = ApiClientFactory.createService(QuestionApi.class)
                .getReplyList(pageNumber,20, UserSession.getInstance().getUid())
                .compose(new IoMainTransformer<ApiResponse<List<FeedbackRecord>>>())
                .subscribe(new Consumer<ApiResponse<List<FeedbackRecord>>>() {
                    @Override
                    public void accept(ApiResponse<List<FeedbackRecord>> response) {
                        // Only the code decides success here; the response data is wrapped as
                        // received, with no null check, unlike the entrance loader.
                        if(response.getCode() == 0){
                            feedbackListLiveData.postValue(Resource.success(response.getData()));
                        }else{
                            feedbackListLiveData.postValue(Resource.error(""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);

                        // A thrown failure is logged and posted as an error with an empty message,
                        // the same as a nonzero code.
                        feedbackListLiveData.postValue(Resource.error(""));
                    }
                });

        disposables.add(d);
    }
}
