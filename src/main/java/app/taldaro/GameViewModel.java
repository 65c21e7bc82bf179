/*
 * A round view model whose initData, also run from onCleared, stops any text-to-speech.
 */
package app.taldaro;

import android.app.Application;

import app.xiaoya.XySdkHelper;

public class GameViewModel extends TaldaRoRoundViewModel {
    public GameViewModel(Application application) {
        super(application);
    }

    @Override
    public void initData() {
        XySdkHelper.getInstance().stopTts();
    }
}
