/*
 * Checks whether the emoji font for a version is already cached. When it is not, it clears older
 * versioned font files from the emoji cache directory before reporting a miss.
 */
package app.barrage.emoji;

import java.io.File;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.FileUtils;

/**
 * emoji字体存储类
 */
public class EmojiFileCache {

    /**
     * Returns true if the file exists. Otherwise it deletes i_emoji.ttf for every i below version
     * and returns false; e.g. version 3 removes 0_, 1_ and 2_emoji.ttf, and version 0 deletes
     * nothing.
     */
    public boolean prepareEmojiCache(int version) {
        String cacheEmojiFilePath = AppUtils.getEmojiFontPath(version);
        if (FileUtils.isFileExists(cacheEmojiFilePath)) {
            Logger2.warn("BarrageEmojiRepo", "cacheEmojiFilePath exist, path =", cacheEmojiFilePath);
            return true;
        }

        String emojiFontDir = FileUtils.getCacheDirPath(ContextUtils.appContext, "emoji");
        //删除低版本的emoji字体缓存
        for (int i = 0; i < version; i++) {
            String oldVersionFilePath = app.text.AppUtils.startBuilder(emojiFontDir)
                    .append(File.separator)
                    .append(i).append("_").append("emoji.ttf")
                    .toString();

            if (FileUtils.deleteFile(oldVersionFilePath)) {
                Logger2.debug("BarrageEmojiRepo", "delete cache low version emoji, path =", oldVersionFilePath);
            }
        }

        return false;
    }
}
