package app.barrage.emoji;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.AppUtils;
import app.config.ConfigureUtils;
import app.log.Logger2;
import app.resources2.TimestampViewModel;

import compat.outline.Outline;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class BaseBarrageEmojiViewModel extends TimestampViewModel {

    public final EmojiFileCache emojiCache = new EmojiFileCache();

    /**
     * String cacheEmojiFilePath
     */
    public final d.o.p_2<Resource<String>> emojiResult = new d.o.p_2<>();

    public BaseBarrageEmojiViewModel(Application application) {
        super(application);
    }

    public void downloadEmoji() {
        int emojiConfigVersion = ConfigureUtils.getVersion();
        // The path depends on the config version, so a new version means a new file.
        final String cacheEmojiFilePath = AppUtils.getEmojiFontPath(emojiConfigVersion);
        // A cache prepared for this version skips the download and reports the path at once.
        if (emojiCache.prepareEmojiCache(emojiConfigVersion)) {
            Logger2.info("BaseBarrageEmojiViewModel", "emoji is downloaded");
            emojiResult.i(Resource.success(cacheEmojiFilePath));
        } else {
            // No version info or no URL means an error with no download.
            String remoteUrl = ConfigureUtils.versionInfo == null ? null : ConfigureUtils.versionInfo.getTtf_url();
            if (TextUtils.isEmpty(remoteUrl)) {
                Logger2.error("BaseBarrageEmojiViewModel", "emoji download url is empty");
                emojiResult.i(Resource.error(""));
            } else {
                Logger2.info("BaseBarrageEmojiViewModel", "download emoji file, remoteUrl =", remoteUrl + ", cacheEmojiFilePath =", cacheEmojiFilePath);
                Disposable d = Outline.applyDefaultOptions(g.a.n_2.i(remoteUrl).j(new EmojiFileCacheFunction(emojiCache, cacheEmojiFilePath)))
                        .n(new Consumer<String>() {
                            @Override
                            public void accept(String emojiFile) {
                                // The known cache path is reported, not the value emitted by the
                                // download step.
                                emojiResult.i(Resource.success(cacheEmojiFilePath));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                logThrowable(throwable);
                                emojiResult.i(Resource.error(""));
                            }
                        });
                disposables.c(d);
            }
        }
    }

    /**
     *
     * @param cacheEmojiFilePath can be null
     * @return typeface from the cached emoji file, or the bundled asset typeface when no path is given
     */
    public Typeface createTypeface(String cacheEmojiFilePath) {
        // A null or empty path uses the bundled "1_emoji.ttf" asset.
        return TextUtils.isEmpty(cacheEmojiFilePath) ? Typeface.createFromAsset(application.getAssets(), "1_emoji.ttf") : Typeface.createFromFile(new File(cacheEmojiFilePath));
    }

}
