/*
 * Holds one rule's display text, a title and a rich intro body, plus the string keys that name
 * each rule type. RuleSet uses these same strings both as JSON field names and as the lookup keys
 * in getRule, so changing a value changes what is read and what is matched.
 */
package app.config.x1;

import com.google.gson.annotations.SerializedName;

/**
 * 规则说明
 */
public class RuleDetail {

    public static final String HEAT = "album_heat_rank";
    public static final String SAFETY_EDUCATION = "safety_education_rank";
    public static final String RANK_QUICK_CALCULATE  = "quick_calculate_rank";
    public static final String RANK_NEW_CONCEPT = "new_concept_rank";
    public static final String LIBRARY = "library";
    public static final String APPLY_FRIEND = "apply_friend";
    public static final String FAMILY_TASK = "family_task";
    public static final String TIMING_PLAY = "timing_play";
    public static final String ACCOUNT_CANCELLATION = "del_account";
    public static final String PARTNERS_UNLOCK_ALBUM = "partners_unlock_album_total_solution";
    public static final String PARTNERS_UNLOCK_ALBUM_WELFARE = "okii_welfare_receive";
    public static final String LIMIT_OPEN_VIP_HINT = "xtc_duration_exceeds_client";
    public static final String LIMIT_OPEN_VIP_MANUAL = "xtc_purchase_description_client";
    public static final String ALBUM_BLACK_LIST = "album_black_list";
    //分享：儿童/学习 app
    public static final String PLAY_SHARE = "child_watches:share_rule";
    /**
     * The two share keys differ only in the prefix before the colon, and each one fills its own
     * RuleSet field.
     */
    public static final String PLAY_SHARE_XTC = "xtc:share_rule";
    public static final String LIBRARY_WISH = "library_wish";
    public static final String PARENT_HOUSE = "parent_house";

    public String title;//规则名称
    /**
     * Filled from the JSON key rich_intro; title has no annotation, so it maps by its own field
     * name.
     */
    @SerializedName(value = "rich_intro")
    public String richIntro;//规则详细内容

    public String getTitle() {
        return title;
    }

    public String getRichIntro() {
        return richIntro;
    }
}
