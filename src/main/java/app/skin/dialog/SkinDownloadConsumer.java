/*
 * Turns a finished download's local file path into a skin package for the captured skin id,
 * carries over the auto-use flag, and posts the package to the selected skin LiveData.
 */
package app.skin.dialog;

import io.reactivex.functions.Consumer;
/**
 * 皮肤文件路径回调
 **/

public class SkinDownloadConsumer implements Consumer<String> {

    public final SkinViewModel viewModel;
    public final long skinId;
    public final boolean autoUse;

    public SkinDownloadConsumer(SkinViewModel h, long id, boolean auto) {
        viewModel = h;
        skinId = id;
        autoUse = auto;
    }

    @Override
    public void accept(String skinFilePath) {
        SkinPackage skinFile = new SkinPackage(skinId, skinFilePath);
        skinFile.autoUse = autoUse;

        viewModel.selectedSkinLiveData.postValue(skinFile);
    }
}
