package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.wear.api.QuestionApi;

import com.miroria.wearkid.core.http.api.entity.Resource;

import family.feedback.FeedbackQuestion;

import g.a.w.e_2;

import java.util.List;

import rx.transform.IoMainTransformer;

/**
 * Loads the feedback question entries shown on the entrance screen.
 */
public class FeedbackEntranceViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<FeedbackQuestion>>> feedbackListLiveData = new MutableLiveData<>();

    public FeedbackEntranceViewModel(Application application) {
        super(application);
    }

    /**
     * The two arguments are sent as they are. Every outcome is posted to feedbackListLiveData, and
     * each failure is an error with an empty message.
     */
    public void loadFeedbackEntrances() {
        g.a.u.b d = ApiClientFactory.createService(QuestionApi.class)
                .getQuestionList(2,4)
                .b(new IoMainTransformer<ApiResponse<List<FeedbackQuestion>>>())
                .n(new e_2<ApiResponse<List<FeedbackQuestion>>>() {
                    @Override
                    public void accept(ApiResponse<List<FeedbackQuestion>> response) {
                        // A response only counts as success when code is 0 and the data is not
                        // null. A zero code with null data is still an error.
                        if(response.getCode() == 0 && response.getData() != null){
                            feedbackListLiveData.i(Resource.success(response.getData()));
                        }else{
                            feedbackListLiveData.i(Resource.error(""));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request failures are logged and then shown the same way as a non-zero
                        // code.
                        logThrowable(throwable);

                        feedbackListLiveData.i(Resource.error(""));
                    }
                });

        disposables.c(d);
    }
}
