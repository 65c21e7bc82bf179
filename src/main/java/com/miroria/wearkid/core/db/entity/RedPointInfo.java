/*
 * Groups the red-dot entries of one module and decides whether that module shows a new dot. The
 * two factories build the list in the two shapes hasNew expects: one TYPE_SINGLE entry carrying a
 * flag, or one TYPE_MULTI entry per id. hasNew looks only at the first entry to choose between the
 * two rules.
 */
package com.miroria.wearkid.core.db.entity;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPointInfo {

    public String module = "";

    public List<RedPointIdInfo> redPointIds;

    public RedPointInfo() {
    }

    public RedPointInfo(String module, List<RedPointIdInfo> redPointIds) {
        this.module = module;
        this.redPointIds = redPointIds;
    }

    public static RedPointInfo createMultiRedPointInfo(String module, List<Long> ids) {
        // ids must not be null because it is iterated; an empty ids list gives an empty entry
        // list, which hasNew reports as false.
        List<RedPointIdInfo> list = new ArrayList<>(ids.size());
        for (Long id : ids) {
            list.add(new RedPointIdInfo(RedPointIdInfo.TYPE_MULTI, id));
        }
        return new RedPointInfo(module, list);
    }

    public static RedPointInfo createSingleRedPointInfo(String module, long idValue) {
        List<RedPointIdInfo> redPointIdInfos = new ArrayList<>(1);
        redPointIdInfos.add(new RedPointIdInfo(RedPointIdInfo.TYPE_SINGLE, idValue));
        return new RedPointInfo(module, redPointIdInfos);
    }

    /**
     * 单个红点时看其值，否则有数据即为有新红点。
     */
    public boolean hasNew() {
        if (AppUtils.isNullOrEmpty(redPointIds)) {
            return false;
        }

        boolean isSingleOnly = false;
        RedPointIdInfo one = redPointIds.get(0);
        // A single-type first entry decides alone: a value of 1 (NEW) or more gives true, and 0
        // (NONE) falls through to false.
        if (one != null && one.type == RedPointIdInfo.TYPE_SINGLE) {
            isSingleOnly = true;
            if (one.value >= RedPointIdInfo.NEW) {
                return true;
            }
        }

        // Any other first entry, whether null or multi-type, reaches this point with a non-empty
        // list, so the result is true; e.g. ids [7, 9] report new.
        if (!isSingleOnly) {
            return !AppUtils.isNullOrEmpty(redPointIds);
        }

        return false;
    }

    @Override
    public String toString() {
        return "RedPointInfo{" +
                "module='" + module + '\'' +
                ", redPointIds=" + redPointIds +
                '}';
    }
}
