/*
 * Gathers the rule texts delivered as one JSON object, with each field bound to a RuleDetail key
 * through @SerializedName so Gson fills it from that key. Callers either use a typed getter or
 * pass a key string to getRule, which compares it against the same constants and returns the
 * matching field. A field stays null when its key is absent, so both paths can yield null.
 */
package app.config.x1;

import com.google.gson.annotations.SerializedName;

public class RuleSet {
    /**
     * Each annotation value is a RuleDetail constant, so the JSON key of a field and the string
     * getRule matches for it are always the same.
     */
    @SerializedName(value = RuleDetail.HEAT)
    public RuleDetail heatRule;//热播规则说明
    @SerializedName(value = RuleDetail.RANK_QUICK_CALCULATE)
    public RuleDetail quickCalculateRank;//速算规则说明
    @SerializedName(value = RuleDetail.RANK_NEW_CONCEPT)
    public RuleDetail newConceptRank;//新概念榜单规则说明
    @SerializedName(value = RuleDetail.LIBRARY)
    public RuleDetail libraryRule;
    /**
     * 好友申请规则文案
     */
    @SerializedName(value = RuleDetail.APPLY_FRIEND)
    public RuleDetail applyFriend;
    /**
     * 学习
     */
    @SerializedName(value = RuleDetail.TIMING_PLAY)
    public RuleDetail mStudyPlayRule;
    /**
     * The field name does not follow its key; it is bound to SAFETY_EDUCATION, and both
     * getPelviRex and getRule return it for that type.
     */
    @SerializedName(value = RuleDetail.SAFETY_EDUCATION)
    public RuleDetail pelviRex;//安全教育规则说明
    /**
     * 注销账号规则
     */
    @SerializedName(value = RuleDetail.ACCOUNT_CANCELLATION)
    public RuleDetail accountCancellation;
    /**
     * 家庭任务规则
     */
    @SerializedName(value = RuleDetail.FAMILY_TASK)
    public RuleDetail familyTaskRule;
    /**
     * 合作方相关内容解锁规则
     */
    @SerializedName(value = RuleDetail.PARTNERS_UNLOCK_ALBUM)
    public RuleDetail partnersUnlockAlbum;
    /**
     * 合作方对应福利解锁
     */
    @SerializedName(value = RuleDetail.PARTNERS_UNLOCK_ALBUM_WELFARE)
    public RuleDetail partnersUnlockWelfareAlbum;
    /**
     * 开通会员限制(时长)教程
     */
    @SerializedName(value = RuleDetail.LIMIT_OPEN_VIP_HINT)
    public RuleDetail mLimitOpenVipHint;
    /**
     * 开通会员限制(手动)购买说明
     */
    @SerializedName(value = RuleDetail.LIMIT_OPEN_VIP_MANUAL)
    public RuleDetail mLimitOpenVipManual;
    /**
     * 专辑黑名单
     */
    @SerializedName(value = RuleDetail.ALBUM_BLACK_LIST)
    public RuleDetail albumBlackListRule;
    /**
     * 分享规则
     */
    @SerializedName(RuleDetail.PLAY_SHARE)
    public RuleDetail mPlayShare;
    /**
     * 分享规则
     */
    @SerializedName(RuleDetail.PLAY_SHARE_XTC)
    public RuleDetail mPlayShareXtc;
    @SerializedName(RuleDetail.LIBRARY_WISH)
    public RuleDetail mLibraryWish;
    /**
     * 个人中心
     */
    @SerializedName(RuleDetail.PARENT_HOUSE)
    public RuleDetail mParentHouse;

    public RuleDetail getAlbumBlackListRule() {
        return albumBlackListRule;
    }

    public RuleDetail getPelviRex() {
        return pelviRex;
    }

    public RuleDetail getStudyPlayRule() {
        return mStudyPlayRule;
    }

    public RuleDetail getApplyFriend() {
        return applyFriend;
    }

    public RuleDetail getHeatRule() {
        return heatRule;
    }

    public RuleDetail getQuickCalculateRank() {
        return quickCalculateRank;
    }

    public RuleDetail getNewConceptRank() {
        return newConceptRank;
    }

    public RuleDetail getAccountCancellation() {
        return accountCancellation;
    }

    public RuleDetail getLibraryRule() {
        return libraryRule;
    }

    public RuleDetail getFamilyTaskRule() {
        return familyTaskRule;
    }

    /**
     * 合作方相关内容解锁规则
     */
    public RuleDetail getPartnersUnlockAlbum() {
        return partnersUnlockAlbum;
    }

    /**
     * 合作方相关福利解锁规则
     */
    public RuleDetail getPartnersUnlockWelfareAlbum() {
        return partnersUnlockWelfareAlbum;
    }

    public RuleDetail getLimitOpenVipHint() {
        return mLimitOpenVipHint;
    }

    public RuleDetail getLimitOpenVipManual() {
        return mLimitOpenVipManual;
    }

    public RuleDetail getLibraryWish() {
        return mLibraryWish;
    }

    /**
     * 根据类型返回对应的规则
     */
    public RuleDetail getRule(String type) {
        // Calls equals on the constant, so a null type matches no branch and ends at null instead
        // of throwing; matching is exact and case-sensitive, so "Album_Heat_Rank" also misses.
        if (RuleDetail.HEAT.equals(type)) {
            return getHeatRule();
        } else if (RuleDetail.RANK_QUICK_CALCULATE.equals(type)) {
            return getQuickCalculateRank();
        } else if (RuleDetail.RANK_NEW_CONCEPT.equals(type)) {
            return getNewConceptRank();
        } else if (RuleDetail.SAFETY_EDUCATION.equals(type)) {
            return getPelviRex();
        } else if (RuleDetail.APPLY_FRIEND.equals(type)) {
            return getApplyFriend();
        } else if (RuleDetail.TIMING_PLAY.equals(type)) {
            return getStudyPlayRule();
        } else if (RuleDetail.ACCOUNT_CANCELLATION.equals(type)) {
            return getAccountCancellation();
        } else if (RuleDetail.PARTNERS_UNLOCK_ALBUM.equals(type)) {
            return getPartnersUnlockAlbum();
        } else if (RuleDetail.PARTNERS_UNLOCK_ALBUM_WELFARE.equals(type)) {
            return getPartnersUnlockWelfareAlbum();
        } else if (RuleDetail.LIMIT_OPEN_VIP_HINT.equals(type)) {
            return getLimitOpenVipHint();
        } else if (RuleDetail.LIMIT_OPEN_VIP_MANUAL.equals(type)) {
            return getLimitOpenVipManual();
        } else if (RuleDetail.PLAY_SHARE.equals(type)) {
            // The two share rules, the library wish and the parent house rules are returned
            // straight from their fields; the share and parent house rules have no typed getter.
            return mPlayShare;
        } else if (RuleDetail.PLAY_SHARE_XTC.equals(type)) {
            return mPlayShareXtc;
        } else if (RuleDetail.LIBRARY_WISH.equals(type)) {
            return mLibraryWish;
        }else if (RuleDetail.PARENT_HOUSE.equals(type)) {
            return mParentHouse;
        }
        // Reached for any key without a branch, including LIBRARY, FAMILY_TASK and
        // ALBUM_BLACK_LIST, even though fields exist for them; those are read through
        // getLibraryRule, getFamilyTaskRule and getAlbumBlackListRule. Callers must handle null
        // here as well as when a matched field was missing from the JSON.
        return null;
    }
}
