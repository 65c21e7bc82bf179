package app.qrcode;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.resources2.TimestampViewModel;
import app.wear.api.QuestionApi;
import family.feedback.FeedbackQrCode;
import rx.transform.IoMainTransformer;

/**
 * Loads the customer-service QR code and publishes it as a Resource. A failure is logged and
 * published as an error with an empty message.
 */
public class PayQrCodeViewModel extends TimestampViewModel {

    public final p_2<Resource<FeedbackQrCode>> qrCodeLiveData = new p_2<>();

    public PayQrCodeViewModel(Application application) {
        super(application);
    }

    public void loadQrCode() {
        String type = "259200";
        g.a.u.b disposable = ApiClientFactory.createService(QuestionApi.class).getCustomerServiceInfo(type)
                .j(new g.a.w.f_2() {
                    @Override
                    public Object apply(Object response) {
                        return (FeedbackQrCode) ((ApiResponse) response).getData();
                    }
                })
                .b(new IoMainTransformer())
                .n(new g.a.w.e_2() {
                    @Override
                    public void accept(Object qrCode) {
                        qrCodeLiveData.i(Resource.success((FeedbackQrCode) qrCode));
                    }
                }, new g.a.w.e_2() {
                    @Override
                    public void accept(Object throwable) {
                        logThrowable((Throwable) throwable);
                        qrCodeLiveData.i(Resource.error(""));
                    }
                });
        // The subscription is kept in disposables so it is released together with the view model.
        disposables.c(disposable);
    }


}
