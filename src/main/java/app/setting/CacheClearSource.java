/*
 * Single source that clears the HTTP cache and the image and skin directories under the app cache
 * dir, then emits the fixed size text "0B".
 */
package app.setting;

import java.io.File;

import app.text.AppUtils;
import app.util2.ContextUtils;
import app.util2.FileUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class CacheClearSource implements SingleOnSubscribe<String> {
    public CacheClearSource(SettingViewModel viewModel) {
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        AppUtils.clearHttpCache();
        // 需要清空图片缓存, 换肤缓存
        FileUtils.clearDirectory(new File(ContextUtils.appContext.getCacheDir(), "image_manager_disk_cache"));
        FileUtils.clearDirectory(
                new File(ContextUtils.appContext.getCacheDir(), "skin"));
        // Emits a constant instead of measuring the directories again, so the shown size resets at
        // once.
        emitter.onSuccess("0B");
    }
}
