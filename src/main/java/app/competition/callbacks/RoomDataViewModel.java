package app.competition.callbacks;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.home.model.ApiResponse;
import app.home.model.CompetitionRoom;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.taldaro.FreeChanceViewModel;
import app.wear.api.AnswerQuestionApi;

public class RoomDataViewModel extends FreeChanceViewModel
{
    public p_2<Resource<CompetitionRoom>> resultLiveData = new p_2<>();

    public RoomDataViewModel(Application application)
    {
        super(application);
    }

    /**
     * Fetches the room by id and posts either success or an error with an empty message to
     * resultLiveData. The subscription is added to disposables.
     */
    public void loadRoomData(String roomId)
    {
        g.a.u.b disposable = ApiClientFactory.createService(AnswerQuestionApi.class).getRoomData(roomId)
                .j(new g.a.w.f_2()
                {
                    @Override
                    public Object apply(Object s)
                    {
                        // Only the data part of the response is passed on.
                        return (CompetitionRoom) ((ApiResponse) s).getData();
                    }
                }).b(new IoMainTransformer()).n(new g.a.w.e_2()
                {
                    @Override
                    public void accept(Object o)
                    {
                        Resource<CompetitionRoom> resource = Resource.success(((CompetitionRoom) o));
                        RoomDataViewModel.this.resultLiveData.i(resource);
                    }
                }, new g.a.w.e_2()
                {
                    @Override
                    public void accept(Object o)
                    {
                        // Failures are logged and posted as an error, so observers still receive a
                        // result.
                        TimestampViewModel.logThrowable(((Throwable) o));
                        Resource<CompetitionRoom> resource = Resource.error("");
                        RoomDataViewModel.this.resultLiveData.i(resource);
                    }
                });
        this.disposables.c(disposable);
    }
}
