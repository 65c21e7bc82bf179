/*
 * Shared by both barrage view models to make the emoji font available. downloadEmoji posts the
 * cached font's path to emojiResult, downloading the file first when the cache for the current
 * config version is not ready. createTypeface turns that path into a Typeface. Observers of
 * emojiResult receive either a success holding the path or an error with an empty message.
 */
package app.barrage.emoji;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.config.ConfigureUtils;
import app.log.Logger2;
import app.resources2.TimestampViewModel;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class BaseBarrageEmojiViewModel extends TimestampViewModel {

    public final EmojiFileCache emojiCache = new EmojiFileCache();

    /**
     * String cacheEmojiFilePath
     */
    public final androidx.lifecycle.MutableLiveData<Resource<String>> emojiResult = new androidx.lifecycle.MutableLiveData<>();

    public BaseBarrageEmojiViewModel(Application application) {
        super(application);
    }

    public void downloadEmoji() {
        int emojiConfigVersion = ConfigureUtils.getVersion();
        final String cacheEmojiFilePath = AppUtils.getEmojiFontPath(emojiConfigVersion);
        // A ready cache skips the network and posts the path at once.
        if (emojiCache.prepareEmojiCache(emojiConfigVersion)) {
            Logger2.info("BaseBarrageEmojiViewModel", "emoji is downloaded");
            emojiResult.postValue(Resource.success(cacheEmojiFilePath));
        } else {
            // The font URL comes from the loaded version info. Without it nothing can be
            // downloaded, so an error is posted.
            String remoteUrl = ConfigureUtils.versionInfo == null ? null : ConfigureUtils.versionInfo.getTtf_url();
            if (TextUtils.isEmpty(remoteUrl)) {
                Logger2.error("BaseBarrageEmojiViewModel", "emoji download url is empty");
                emojiResult.postValue(Resource.error(""));
            } else {
                Logger2.info("BaseBarrageEmojiViewModel", "download emoji file, remoteUrl =", remoteUrl + ", cacheEmojiFilePath =", cacheEmojiFilePath);
                // The URL is mapped through EmojiFileCacheFunction together with the cache path.
                // On success the code posts cacheEmojiFilePath rather than the emitted value.
                Disposable d = AppUtils.applyDefaultOptions(io.reactivex.Single.just(remoteUrl).map(new EmojiFileCacheFunction(emojiCache, cacheEmojiFilePath)))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String emojiFile) {
                                emojiResult.postValue(Resource.success(cacheEmojiFilePath));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                logThrowable(throwable);
                                emojiResult.postValue(Resource.error(""));
                            }
                        });
                // Added to disposables so the download subscription is tracked with the view
                // model's other work.
                disposables.add(d);
            }
        }
    }

    /**
     *
     * @param cacheEmojiFilePath can be null
     * @return typeface from the cached emoji file, or the bundled asset typeface when no path is given
     */
    public Typeface createTypeface(String cacheEmojiFilePath) {
        return TextUtils.isEmpty(cacheEmojiFilePath) ? Typeface.createFromAsset(getApplication().getAssets(), "1_emoji.ttf") : Typeface.createFromFile(new File(cacheEmojiFilePath));
    }

}
