/*
 * On a failed skin download, logs the error and still posts a skin package for the captured id to
 * the selected skin LiveData, so observers get a result either way.
 */
package app.skin.dialog;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * 皮肤下载失败回调
 **/

public class SkinDownloadErrorConsumer implements Consumer<Throwable> {

    public final SkinViewModel viewModel;
    public final long skinId;
    public final boolean autoUse;

    public SkinDownloadErrorConsumer(SkinViewModel h, long id, boolean auto) {
        viewModel = h;
        skinId = id;
        autoUse = auto;
    }

    @Override
    public void accept(Throwable t) {
        TimestampViewModel.logThrowable(t);
        // An empty path marks the package as the default skin, following the filePath rule in
        // SkinPackage.
        String skinFilePath = "";

        SkinPackage skinFile = new SkinPackage(skinId, skinFilePath);
        skinFile.autoUse = autoUse;

        viewModel.selectedSkinLiveData.postValue(skinFile);
    }
}
