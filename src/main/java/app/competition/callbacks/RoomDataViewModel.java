/*
 * loadRoomData fetches a room by id and unwraps the ApiResponse into a CompetitionRoom. It moves
 * the work with IoMainTransformer and posts a success or error Resource to resultLiveData. Each
 * call starts a separate request.
 */
package app.competition.callbacks;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.home.model.ApiResponse;
import app.home.model.CompetitionRoom;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.taldaro.FreeChanceViewModel;
import app.wear.api.AnswerQuestionApi;

public class RoomDataViewModel extends FreeChanceViewModel
{
    public MutableLiveData<Resource<CompetitionRoom>> resultLiveData = new MutableLiveData<>();

    public RoomDataViewModel(Application application)
    {
        super(application);
    }

    public void loadRoomData(String roomId)
    {
        // Each call subscribes anew, so overlapping calls can post results in the order the
        // responses arrive.
        io.reactivex.disposables.Disposable disposable = ApiClientFactory.createService(AnswerQuestionApi.class).getRoomData(roomId)
                .map(new io.reactivex.functions.Function()
                {
                    @Override
                    public Object apply(Object s)
                    {
                        return (CompetitionRoom) ((ApiResponse) s).getData();
                    }
                }).compose(new IoMainTransformer()).subscribe(new io.reactivex.functions.Consumer()
                {
                    @Override
                    public void accept(Object o)
                    {
                        // postValue delivers on the main thread. If several values are posted
                        // before it runs, only the last one reaches observers.
                        Resource<CompetitionRoom> resource = Resource.success(((CompetitionRoom) o));
                        RoomDataViewModel.this.resultLiveData.postValue(resource);
                    }
                }, new io.reactivex.functions.Consumer()
                {
                    @Override
                    public void accept(Object o)
                    {
                        // The error is logged, and observers get an error resource with an empty
                        // message and no data.
                        TimestampViewModel.logThrowable(((Throwable) o));
                        Resource<CompetitionRoom> resource = Resource.error("");
                        RoomDataViewModel.this.resultLiveData.postValue(resource);
                    }
                });
        // Adds the subscription to the inherited disposables container, which holds it alongside
        // any others.
        this.disposables.add(disposable);
    }
}
