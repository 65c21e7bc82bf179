/*
 * Fetches customer service QR information and publishes it to qrCodeLiveData as a Resource. The
 * request runs through IoMainTransformer. Success posts the FeedbackQrCode, and failure logs the
 * throwable and posts an error. The subscription is tracked in the inherited disposables, so it is
 * cleaned up with the view model.
 */
package app.qrcode;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.resources2.TimestampViewModel;
import app.wear.api.QuestionApi;
import family.feedback.FeedbackQrCode;
import rx.transform.IoMainTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

public class PayQrCodeViewModel extends TimestampViewModel {

    /**
     * Receives success with the FeedbackQrCode, or an error with an empty message. It never
     * receives a loading state from this class.
     */
    public final MutableLiveData<Resource<FeedbackQrCode>> qrCodeLiveData = new MutableLiveData<>();

    public PayQrCodeViewModel(Application application) {
        super(application);
    }

    public void loadQrCode() {
        // Passed to getCustomerServiceInfo unchanged as the request type.
        String type = "259200";
        Disposable disposable = ApiClientFactory.createService(QuestionApi.class).getCustomerServiceInfo(type)
                .map(new Function() {
                    @Override
                    public Object apply(Object response) {
                        // Unwraps the response payload. A failed cast here becomes an Rx error and
                        // reaches the error consumer below.
                        return (FeedbackQrCode) ((ApiResponse) response).getData();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object qrCode) {
                        qrCodeLiveData.postValue(Resource.success((FeedbackQrCode) qrCode));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        // Logs the failure before publishing it, so the observer only sees an
                        // error with an empty message.
                        logThrowable((Throwable) throwable);
                        // postValue is safe from any thread, so both consumers use it whatever
                        // thread IoMainTransformer delivers on.
                        qrCodeLiveData.postValue(Resource.error(""));
                    }
                });
        // Added so the request is disposed together with the view model's other subscriptions.
        disposables.add(disposable);
    }


}
