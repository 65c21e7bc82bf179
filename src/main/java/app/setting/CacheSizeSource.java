/*
 * Single source that sums the sizes of the http, image and skin directories under the app cache
 * dir. It emits the total as readable text with a B, KB or MB suffix.
 */
package app.setting;

import java.io.File;

import app.util2.ContextUtils;
import app.util2.FileUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class CacheSizeSource implements SingleOnSubscribe<String> {
    public CacheSizeSource(SettingViewModel viewModel) {
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        long size =
                FileUtils.getFileSize(new File(ContextUtils.appContext.getCacheDir(), "http")) +
                        FileUtils.getFileSize(new File(ContextUtils.appContext.getCacheDir(), "image_manager_disk_cache")) +
                        FileUtils.getFileSize(
                                new File(ContextUtils.appContext.getCacheDir(), "skin"));
        String cacheSize;
        // The thresholds are 1048576 and 1024 bytes. For example, 2048 bytes divides to 2.0 and is
        // formatted with decimalFormat plus "KB", while 512 bytes shows as "512B" with no
        // formatting.
        if (size >= 1048576) {
            // Floating-point division keeps the fraction before formatting, e.g. 1,572,864 bytes gives 1.5
            // and shows as MB.
            cacheSize = FileUtils.decimalFormat.format(size / 1024.0 / 1024.0) + "MB";
        } else if (size >= 1024) {
            cacheSize = FileUtils.decimalFormat.format(size / 1024.0) + "KB";
        } else {
            cacheSize = String.valueOf(size) + "B";
        }
        emitter.onSuccess(cacheSize);
    }
}
