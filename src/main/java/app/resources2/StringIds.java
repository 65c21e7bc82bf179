/*
 * Declares named int constants, each with a distinct value, kept in alphabetical order by name
 * with values that rise strictly in that same order. Code elsewhere refers to them by name rather
 * than by number. Nothing here reads or changes state, so no call order applies.
 */
package app.resources2;

/**
 * Has only static members. Each field is a static final int set from a literal, so Java treats it
 * as a compile-time constant: the number is copied into every class that uses it, and the field
 * can serve as a switch case label. A changed value here takes effect in those users only once
 * they are recompiled too.
 */
public final class StringIds {
    /**
     * The entries from here through the toolbar collapse one take consecutive values, each one
     * above the last: 27 names spanning 2131820545 to 2131820571.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * Numbering carries straight on from the previous block, so the four action entries take
     * 2131820572 through 2131820575.
     */
    public static final int action_clear = 2131820572;
    public static final int action_printf_domain = 2131820573;
    public static final int action_printf_ip = 2131820574;
    public static final int action_settings = 2131820575;
    /**
     * A gap opens here: app_name is 2131820590, fifteen above the previous value. Later entries
     * skip values too, so neighbouring names cannot be assumed to differ by one.
     */
    public static final int app_name = 2131820590;
    public static final int award_note_dialog_tips = 2131820600;
    /**
     * These four share a name prefix and are consecutive, 2131820612 to 2131820615.
     */
    public static final int brvah_app_name = 2131820612;
    public static final int brvah_load_end = 2131820613;
    public static final int brvah_load_failed = 2131820614;
    public static final int brvah_loading = 2131820615;
    public static final int click_retry = 2131820625;
    /**
     * Five dialog texts, consecutive from 2131820684 to 2131820688.
     */
    public static final int dialog_text_cancel = 2131820684;
    public static final int dialog_text_give_up = 2131820685;
    public static final int dialog_text_no = 2131820686;
    public static final int dialog_text_sure = 2131820687;
    public static final int dialog_text_yes = 2131820688;
    public static final int feedback_success_desc = 2131820720;
    public static final int hello_world = 2131820736;
    public static final int home_no_more_data = 2131820758;
    public static final int network_timeout = 2131820862;
    /**
     * Within this prefix the values are not contiguous: 2131820882 jumps to 2131820885.
     */
    public static final int note_exchange_audio_description = 2131820881;
    public static final int note_exchange_bubble_description = 2131820882;
    public static final int note_exchange_emoji_description = 2131820885;
    public static final int note_exchange_experience_description = 2131820886;
    public static final int question_known = 2131820912;
    public static final int search_menu_title = 2131820919;
    public static final int sign_in_success_1 = 2131820935;
    public static final int sign_in_success_2 = 2131820936;
    public static final int status_bar_notification_info_overflow = 2131820942;
    public static final int super_scholar_play_game_finish = 2131820949;
    public static final int super_scholar_play_game_free = 2131820950;
    public static final int super_scholar_play_game_use_note = 2131820951;
    /**
     * The tip_ entries run in name order but with irregular steps, from 2131820956 up to
     * 2131821031 at tip_xyos_wait.
     */
    public static final int tip_add = 2131820956;
    public static final int tip_album_is_empty = 2131820957;
    public static final int tip_check_network = 2131820961;
    public static final int tip_collect_success = 2131820962;
    public static final int tip_del_subscribe_fail = 2131820963;
    /**
     * These four load-more entries are consecutive, 2131820970 to 2131820973.
     */
    public static final int tip_load_more = 2131820970;
    public static final int tip_load_more_empty = 2131820971;
    public static final int tip_load_more_end = 2131820972;
    public static final int tip_load_more_error = 2131820973;
    public static final int tip_max_subscribe = 2131820979;
    public static final int tip_no_data = 2131820983;
    public static final int tip_no_history = 2131820985;
    public static final int tip_no_network = 2131820987;
    public static final int tip_no_play = 2131820988;
    public static final int tip_please_check_net_state = 2131821004;
    public static final int tip_please_wait = 2131821007;
    public static final int tip_server_over = 2131821018;
    public static final int tip_subscribe_album_remove = 2131821021;
    public static final int tip_subscribe_fail = 2131821022;
    public static final int tip_un_like_success = 2131821026;
    public static final int tip_xyos_wait = 2131821031;
    public static final int toast_feedback_failure = 2131821044;
    /**
     * This is the largest value in the class, 2131821073, which is 528 above the first entry's
     * 2131820545, though only 82 names are declared.
     */
    public static final int today_play_game_free = 2131821073;
}
