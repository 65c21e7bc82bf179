/*
 * Resolves a skin id to a local package, giving the default skin an empty path, and builds cache
 * names of the form id_version.zip in the skin cache directory. When no usable file exists, it
 * deletes at most one older cached zip and returns null.
 */
package app.skin.dialog;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;

import app.text.AppUtils;
import app.util2.ContextUtils;
import app.util2.FileUtils;
import app.log.Logger2;

/**
 * 数据仓库
 **/

public class SkinRepository {

    @Nullable
    public SkinPackage resolveSkinPackage(String cdnUrl, long skinId, int skinVersion,
                                               @Nullable String filePath) {
        // Skin id 1 is treated as the default skin and gets an empty path without touching the
        // cache.
        if (skinId == 1L) {
            Logger2.info("SkinRepo", "use default skin");

            return new SkinPackage(skinId, "");
        }

        // An empty package URL also falls back to the empty default path rather than null.
        if (TextUtils.isEmpty(cdnUrl)) {
            Logger2.error("SkinRepo", "skin package url is null or empty, skin id =", skinId);

            return new SkinPackage(skinId, "");
        }

        // A file that exists at the given path is reused as is; its version is not checked here.
        if (FileUtils.isFileExists(filePath)) {
            Logger2.info("SkinRepo", "skin package file exists, skin id =", skinId,
                    ", filepath =", filePath);

            return new SkinPackage(skinId, filePath);
        }

        String cacheDirPath = FileUtils.getCacheDirPath(ContextUtils.appContext, "skin");
        String cacheFilepath = AppUtils.startBuilder(cacheDirPath)
                .append(File.separator)
                .append(skinId)
                .append(".zip")
                .toString();

        // The unversioned id.zip is tried first, and deleting it ends the call with null, leaving
        // any versioned files for a later call.
        if (FileUtils.deleteFile(cacheFilepath)) {
            Logger2.info("SkinRepo", "delete cache low version package =", cacheFilepath);

            return null;
        }

        // Tries versions 0 to skinVersion - 1 and stops at the first deletion; skin 7 with
        // skinVersion 3 checks 7_0.zip, 7_1.zip, then 7_2.zip. A skinVersion of 0 or less skips
        // the loop.
        for (int version = 0; version < skinVersion; version++) {
            StringBuilder fileNameBuilder = AppUtils.startBuilder(cacheDirPath)
                    .append(File.separator)
                    .append(skinId)
                    .append("_");
            String lowVersionPath = AppUtils.appendIntString(fileNameBuilder, version, ".zip");

            if (FileUtils.deleteFile(lowVersionPath)) {
                Logger2.info("SkinRepo", "delete cache low version package =", lowVersionPath);
                return null;
            }
        }

        return null;
    }

    /**
     * Names the cached zip for one version; for example, skin 7 at version 3 gives 7_3.zip in the
     * skin cache directory.
     */
    public String buildLowVersionPath(long skinId, int skinVersion) {
        String cacheDirPath = FileUtils.getCacheDirPath(ContextUtils.appContext, "skin");
        StringBuilder fileNameBuilder = AppUtils.startBuilder(cacheDirPath)
                .append(File.separator)
                .append(skinId)
                .append("_");
        return AppUtils.appendIntString(fileNameBuilder, skinVersion, ".zip");
    }
}
