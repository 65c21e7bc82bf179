/*
 * Defines the red-point module names, the two lists that split them into single-value and id-list
 * modules, helpers that test a name and join names into a comma-separated string, and the holder
 * for per-module values. Single-value modules map to long fields and id-list modules to List<Long>
 * fields, and each field's serialized key equals its module constant. The two is... checks tell
 * whether a module's value is read from a long getter or a List<Long> getter.
 */
package app.home.model;

import android.text.TextUtils;

import app.text.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 小红点模块数据
 *
 * 单数据模块返回一个数值，多数据模块返回id列表
 */
public class RedPointModules {

    public static final String MODULE_EMOJI = "emoji";
    public static final String MODULE_BUBBLE = "bubble";
    public static final String MODULE_SKIN = "skin";
    public static final String MODULE_HEAD_IMG = "head_img";
    public static final String MODULE_HISTORY = "history";
    public static final String MODULE_ACTIVITY = "activity";
    public static final String MODULE_FEEDBACK = "feedback";
    public static final String MODULE_FRIEND_APPLY = "friend_apply";
    public static final String MODULE_SUPER_SCHOLAR = "standalone_answer_questions";
    // 新概念更新
    public static final String MODULE_NEW_CONCEPT = "new_concept";
    // 安全教育更新
    public static final String MODULE_SAFETY_EDU = "safety_edu";
    // 礼物更新
    public static final String MODULE_GIFT = "gift";
    // 积分兑换更新
    public static final String MODULE_INTEGRAL_TRADE = "integral_trade";
    // 头像框更新
    public static final String MODULE_AVATAR_FRAME = "avatar_frame";
    // IP墙更新
    public static final String MODULE_IP_WALL = "ip_wall";
    // 获得勋章
    public static final String MODULE_MEDAL = "medal";


    /**
     * Lists all 16 module constants; each appears in exactly one of SINGLE_DATA_MODULES or
     * MULTI_DATA_MODULES, 8 in each. This order, not declaration order, sets the order in
     * getAllModules.
     */
    public static final String[] MODULES = new String[]{
            MODULE_EMOJI,
            MODULE_ACTIVITY,
            MODULE_BUBBLE,
            MODULE_SUPER_SCHOLAR,
            MODULE_SKIN,
            MODULE_FRIEND_APPLY,
            MODULE_HEAD_IMG,
            MODULE_HISTORY,
            MODULE_FEEDBACK,
            MODULE_NEW_CONCEPT,
            MODULE_SAFETY_EDU,
            MODULE_GIFT,
            MODULE_INTEGRAL_TRADE,
            MODULE_AVATAR_FRAME,
            MODULE_IP_WALL,
            MODULE_MEDAL
    };

    public static final String[] SINGLE_DATA_MODULES = new String[]{
            MODULE_EMOJI,
            MODULE_ACTIVITY,
            MODULE_BUBBLE,
            MODULE_FRIEND_APPLY,
            MODULE_FEEDBACK,
            MODULE_NEW_CONCEPT,
            MODULE_SAFETY_EDU,
            MODULE_GIFT
    };

    public static final String[] MULTI_DATA_MODULES = new String[]{
            MODULE_SUPER_SCHOLAR,
            MODULE_SKIN,
            MODULE_HEAD_IMG,
            MODULE_HISTORY,
            MODULE_INTEGRAL_TRADE,
            MODULE_AVATAR_FRAME,
            MODULE_IP_WALL,
            MODULE_MEDAL
    };

    /**
     * Empty or null names return false at once; otherwise a linear, case-sensitive equals scan
     * over the 8 entries, so "Emoji" returns false.
     */
    public static boolean isSingleDataRedPoint(String module) {
        if (TextUtils.isEmpty(module)) {
            return false;
        }

        for (String modu : SINGLE_DATA_MODULES) {
            if (modu.equals(module)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan over MULTI_DATA_MODULES; for example "skin" returns true and "emoji" returns
     * false, since each name sits in one list only.
     */
    public static boolean isMultiDataRedPoint(String module) {
        if (TextUtils.isEmpty(module)) {
            return false;
        }

        for (String modu : MULTI_DATA_MODULES) {
            if (modu.equals(module)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins MODULES in array order, giving a string that starts
     * emoji,activity,bubble,standalone_answer_questions and ends with medal, with no trailing
     * comma.
     */
    public static String getAllModules() {
        return getModulesStr(MODULES);
    }

    /**
     * Returns null, not an empty string, when AppUtils.isNullOrEmpty(list) holds; otherwise copies
     * the list into an array and joins it, keeping list order and any duplicates.
     */
    public static String getModules(List<String> list) {
        if (AppUtils.isNullOrEmpty(list)) {
            return null;
        }

        return getModulesStr(list.toArray(new String[list.size()]));
    }

    /**
     * modules must not be null; an empty array yields a zero-length string, and {"emoji","skin"}
     * gives "emoji,skin" since the comma is skipped after the last index.
     */
    public static String getModulesStr(String[] modules) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < modules.length; i++) {
            builder.append(modules[i]);
            // 不是最后一项时用逗号分隔
            if (i != modules.length - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    public long getEmoji() {
        return emoji;
    }

    public long getActivity() {
        return activity;
    }

    public long getBubble() {
        return bubble;
    }

    public List<Long> getTaldaRoIds() {
        return taldaRoIds;
    }

    public List<Long> getSkin() {
        return skin;
    }

    public long getFriendApply() {
        return friendApply;
    }

    public List<Long> getHeadImg() {
        return headImg;
    }

    public List<Long> getMedal() {
        return medal;
    }
    public List<Long> getHistory() {
        return history;
    }

    public long getFeedback() {
        return feedback;
    }

    public long getGift() {
        return gift;
    }

    public long getNewConcept() {
        return newConcept;
    }

    public List<Long> getIntegralTrade() {
        return integral_trade;
    }

    public List<Long> getAvatarFrame() {
        return avatar_frame;
    }

    public List<Long> getIpWall() {
        return ip_wall;
    }

    public long getSafetyEdu() {
        return safetyEdu;
    }

    public void setNewConcept(long newConcept) {
        this.newConcept = newConcept;
    }

    public void setGift(long gift) {
        this.gift = gift;
    }

    public void setSafetyEdu(long safetyEdu) {
        this.safetyEdu = safetyEdu;
    }

    /**
     * Unannotated fields such as emoji, skin and medal match their module constants by field name,
     * so renaming one breaks that match.
     */
    public long emoji;
    public long activity;
    public long bubble;
    /**
     * Binds the standalone_answer_questions key to this field through MODULE_SUPER_SCHOLAR, so
     * changing that constant changes the key too.
     */
    @SerializedName(MODULE_SUPER_SCHOLAR)
    public List<Long> taldaRoIds;
    public List<Long> skin;
    @SerializedName(MODULE_FRIEND_APPLY)
    public long friendApply;
    @SerializedName(MODULE_HEAD_IMG)
    public List<Long> headImg;
    public List<Long> medal;
    public List<Long> history;
    public long feedback;
    public long gift;
    @SerializedName(MODULE_NEW_CONCEPT)
    public long newConcept;
    @SerializedName(MODULE_SAFETY_EDU)
    public long safetyEdu;
    /**
     * These snake_case names equal the integral_trade, avatar_frame and ip_wall module constants,
     * which is what ties them to their keys.
     */
    public List<Long> integral_trade;
    public List<Long> avatar_frame;
    public List<Long> ip_wall;

}
