/*
 * Root of the parsed trace configuration, which also builds process-wide static indexes from its
 * page configs. initLogicPages clears those indexes and refills them from each ConfigModel: its
 * track, scroll-depth and scroll lists by page id, the model itself by page id, and the view ids
 * reached through pathMap from scroll paths. The static exposure queries read the index by page
 * id, so they only answer after initLogicPages has run on a non-empty config.
 */
package com.ximalaya.ting.android.xmtrace.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.trace.match.PageMatcher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigDataModel extends BaseModel {

    /**
     * Static and keyed by page id, so the most recently indexed config replaces earlier ones for
     * the whole process.
     */
    public static Map<String, ConfigModel> pageConfigModels = new ConcurrentHashMap<>();

    public static PageMatcher<ConfigModel.TrackEvent> trackEventConfigs
            = new PageMatcher<>();

    public static PageMatcher<ConfigModel.Scroll> pageScrollConfigs
            = new PageMatcher<>();

    public static PageMatcher<ConfigModel.ScrollDepths> scrollDepthConfigs
            = new PageMatcher<>();

    /**
     * Used as a set of view ids: each value is the empty string, and only the keys matter.
     */
    public static Map<String, String> viewScrollConfigs = new ConcurrentHashMap<>();

    public String appVersion;

    public List<ConfigModel.DialogView> dialogs;

    public String platform;

    public String version;

    public Map<String, String> pathMap;

    @SerializedName("configs")
    public List<ConfigModel> configModels;

    /**
     * Returns this so it can be chained after parsing. A null or empty config list leaves the
     * previous static indexes in place.
     */
    public ConfigDataModel initLogicPages() {

        if (configModels != null && !configModels.isEmpty()) {

            trackEventConfigs.modelsByKey.clear();
            scrollDepthConfigs.modelsByKey.clear();
            pageScrollConfigs.modelsByKey.clear();
            pageConfigModels.clear();
            viewScrollConfigs.clear();

            for (ConfigModel cm : configModels) {
                cm.findLogicPages();
                trackEventConfigs.indexModels(cm.trackEvens, cm.pageId);
                scrollDepthConfigs.indexModels(cm.scrollDepths, cm.pageId);
                pageScrollConfigs.indexModels(cm.scrolls, cm.pageId);
                pageConfigModels.put(cm.pageId, cm);

                if (cm.scrolls != null && !cm.scrolls.isEmpty()) {
                    for (ConfigModel.Scroll scroll : cm.scrolls) {

                        if (scroll.scrollPaths == null) {
                            continue;
                        }

                        for (Integer path : scroll.scrollPaths) {

                            // pathMap is keyed by the decimal string of each path, e.g. path 12
                            // looks up "12"; paths with no or an empty view id are skipped.
                            String viewId = pathMap.get(path + "");
                            if (TextUtils.isEmpty(viewId)) {
                                continue;
                            }

                            viewScrollConfigs.put(viewId, "");
                        }
                    }
                }
            }
        }

        return this;
    }

    /**
     * True only for a known page that has an exposure event; an empty or unknown page id gives
     * false.
     */
    public static boolean isCommonExposure(String pageId) {

        if (TextUtils.isEmpty(pageId)) {
            return false;
        }

        ConfigModel configModel = pageConfigModels.get(pageId);
        return configModel != null && configModel.exposureEvent != null;
    }

    /**
     * True for a known page with no exposure event, so for a known page exactly one of this and
     * isCommonExposure is true, while an unknown page gives false from both.
     */
    public static boolean isPublicExposure(String pageId) {

        if (TextUtils.isEmpty(pageId)) {
            return false;
        }

        ConfigModel configModel = pageConfigModels.get(pageId);
        return configModel != null && configModel.exposureEvent == null;
    }
}
