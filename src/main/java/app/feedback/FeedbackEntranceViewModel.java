/*
 * Loads the feedback entrance questions and publishes each outcome on feedbackListLiveData as a
 * Resource. The request runs through IoMainTransformer. Its subscription is added to the inherited
 * disposables so it is released with the view model.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.wear.api.QuestionApi;

import com.miroria.wearkid.core.http.api.entity.Resource;

import family.feedback.FeedbackQuestion;

import io.reactivex.functions.Consumer;

import java.util.List;

import rx.transform.IoMainTransformer;

public class FeedbackEntranceViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<FeedbackQuestion>>> feedbackListLiveData = new MutableLiveData<>();

    public FeedbackEntranceViewModel(Application application) {
        super(application);
    }

    public void loadFeedbackEntrances() {
        // The two arguments to getQuestionList are fixed numbers passed as they stand.
        io.reactivex.disposables.Disposable d = ApiClientFactory.createService(QuestionApi.class)
                .getQuestionList(2,4)
                .compose(new IoMainTransformer<ApiResponse<List<FeedbackQuestion>>>())
                .subscribe(new Consumer<ApiResponse<List<FeedbackQuestion>>>() {
                    @Override
                    public void accept(ApiResponse<List<FeedbackQuestion>> response) {
                        // Success needs both a zero code and non-null data. For example, code 0
                        // with null data posts an error, and so does any nonzero code.
                        if(response.getCode() == 0 && response.getData() != null){
                            feedbackListLiveData.postValue(Resource.success(response.getData()));
                        }else{
                            // The error carries an empty message, so observers get no server text
                            // in this case.
                            feedbackListLiveData.postValue(Resource.error(""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);

                        // A thrown failure is logged and then reported the same way as a bad
                        // response.
                        feedbackListLiveData.postValue(Resource.error(""));
                    }
                });

        disposables.add(d);
    }
}
