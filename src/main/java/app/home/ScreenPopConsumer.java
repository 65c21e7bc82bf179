package app.home;

import app.home.model.PopResponse;
import io.reactivex.functions.Consumer;

public class ScreenPopConsumer implements Consumer {

    /**
     * The Screen pop.
     */
    public final PopResponse screenPop;

    /**
     * The View model.
     */
    public final BaseHomeViewModel viewModel;

    /**
     * Instantiates a new Screen pop consumer.
     *
     * @param homeViewModel the home view model
     * @param popResponse   the pop response
     */
    public ScreenPopConsumer(BaseHomeViewModel homeViewModel, PopResponse popResponse) {
        viewModel = homeViewModel;
        screenPop = popResponse;
    }

    @Override
    public void accept(Object data) throws Exception {
        if ((boolean) data) {
            viewModel.screenPopData.postValue(screenPop);
        }
    }
}
