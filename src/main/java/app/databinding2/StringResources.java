/*
 * Maps string resource names to int ids that callers pass to lookups such as Activity.getString
 * and ToastUtils.showShort. Values rise strictly down the file and no two are equal, but they are
 * not contiguous, so no id can be worked out from a neighbour. Most fields are constant variables,
 * which javac copies into each class that reads them. Nine are blank finals set in the static
 * block, so reads of those go through this class at run time and trigger its initialization first.
 */
package app.databinding2;

/**
 * Final, so it cannot be subclassed; every member is static, so no instance is ever needed.
 */
public final class StringResources {
    /**
     * Smallest id in the table; each later field holds a larger value.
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

    public static final int action_clear = 2131820572;

    public static final int action_printf_domain = 2131820573;

    public static final int action_printf_ip = 2131820574;

    public static final int action_settings = 2131820575;

    /**
     * Ids jump from 2131820575 for action_settings to 2131820590 here, a gap of 15, so counting
     * fields does not predict a value.
     */
    public static final int app_name = 2131820590;

    /**
     * Blank final, assigned exactly once in the static block; dropping that assignment or adding a
     * second one is a compile error. Because it is not a constant variable, it cannot serve as a
     * switch case label or annotation value, unlike the fields given a value inline.
     */
    public static final int award_note_dialog_tips;

    public static final int brvah_app_name = 2131820612;

    public static final int brvah_load_end = 2131820613;

    public static final int brvah_load_failed = 2131820614;

    public static final int brvah_loading = 2131820615;

    public static final int click_retry = 2131820625;

    public static final int dialog_text_cancel = 2131820684;

    public static final int dialog_text_give_up = 2131820685;

    public static final int dialog_text_no = 2131820686;

    public static final int dialog_text_sure = 2131820687;

    public static final int dialog_text_yes = 2131820688;

    public static final int feedback_success_desc = 2131820720;

    public static final int feedback_voice_commit = 2131820721;

    public static final int feedback_voice_input_hint = 2131820722;

    public static final int feedback_voice_recording = 2131820723;

    public static final int hello_world = 2131820736;

    /**
     * Also a blank final; it and the next three history_chapter fields get consecutive values from
     * 2131820738 to 2131820741 in the static block.
     */
    public static final int history_chapter_listen_track;

    public static final int history_chapter_practice;

    public static final int history_chapter_review;

    /**
     * VictoryListener uses this as a MessageFormat template, passing the dynasty name, the
     * completed chapter count and the total chapter count in that order, so its placeholders can
     * use indexes 0 to 2.
     */
    public static final int history_chapter_title;

    public static final int history_dynasty_start_content = 2131820742;

    public static final int history_dynasty_title = 2131820743;

    public static final int history_question_get_medal;

    public static final int history_question_quit_tip = 2131820745;

    public static final int history_question_victory;

    public static final int home_no_more_data = 2131820758;

    public static final int network_timeout = 2131820862;

    public static final int not_record_audio_permission = 2131820879;

    public static final int note_exchange_audio_description = 2131820881;

    public static final int note_exchange_bubble_description = 2131820882;

    public static final int note_exchange_emoji_description = 2131820885;

    public static final int note_exchange_experience_description = 2131820886;

    public static final int please_input_nick_name = 2131820909;

    public static final int question_known = 2131820912;

    public static final int search_menu_title = 2131820919;

    public static final int sign_in_success_1 = 2131820935;

    public static final int sign_in_success_2 = 2131820936;

    public static final int status_bar_notification_info_overflow = 2131820942;

    public static final int super_scholar_play_game_finish = 2131820949;

    public static final int super_scholar_play_game_free = 2131820950;

    public static final int super_scholar_play_game_use_note = 2131820951;

    public static final int tip_add = 2131820956;

    public static final int tip_album_is_empty = 2131820957;

    public static final int tip_check_network = 2131820961;

    public static final int tip_collect_success = 2131820962;

    public static final int tip_del_subscribe_fail = 2131820963;

    public static final int tip_later = 2131820967;

    public static final int tip_load_more = 2131820970;

    public static final int tip_load_more_empty = 2131820971;

    public static final int tip_load_more_end = 2131820972;

    public static final int tip_load_more_error = 2131820973;

    public static final int tip_max_subscribe = 2131820979;

    public static final int tip_no_data = 2131820983;

    public static final int tip_no_history = 2131820985;

    public static final int tip_no_network = 2131820987;

    public static final int tip_no_play = 2131820988;

    public static final int tip_no_voice_search = 2131820989;

    public static final int tip_ok = 2131820994;

    public static final int tip_please_check_net_state = 2131821004;

    public static final int tip_please_wait = 2131821007;

    public static final int tip_recommend = 2131821012;

    public static final int tip_record_hint = 2131821013;

    /**
     * PracticeStatusObserver shows this as a short toast when the practice-status resource reports
     * an error.
     */
    public static final int tip_server_over;

    public static final int tip_subscribe_album_remove = 2131821021;

    public static final int tip_subscribe_fail = 2131821022;

    public static final int tip_un_like_success = 2131821026;

    public static final int tip_voice_result_empty = 2131821028;

    /**
     * Gets the largest static-block value, 2131821031, which falls between tip_voice_result_empty
     * and toast_feedback_failure.
     */
    public static final int tip_xyos_wait;

    public static final int toast_feedback_failure = 2131821044;

    public static final int toast_feedback_voice_failure = 2131821045;

    public static final int toast_feedback_voice_retry = 2131821046;

    public static final int toast_feedback_voice_timeout = 2131821047;

    public static final int today_play_game_free = 2131821073;

    public static final int update_nick_name = 2131821078;

    public static final int update_success = 2131821080;

    public static final int voice_search_listening = 2131821090;

    public static final int voice_search_start_asr = 2131821091;

    public static final int voice_search_tips_asr_empty = 2131821092;

    public static final int voice_search_tips_error = 2131821093;

    public static final int voice_search_tips_net_error = 2131821094;

    public static final int voice_search_tips_normal = 2131821095;

    public static final int voice_start = 2131821096;

    static {
        // Runs once at class initialization and gives each blank final its value. The values fit
        // the ascending order: for example, history_question_get_medal gets 2131820744, between
        // history_dynasty_title at 2131820743 and history_question_quit_tip at 2131820745.
        award_note_dialog_tips = 2131820600;
        history_chapter_listen_track = 2131820738;
        history_chapter_practice = 2131820739;
        history_chapter_review = 2131820740;
        history_chapter_title = 2131820741;
        history_question_get_medal = 2131820744;
        history_question_victory = 2131820746;
        tip_server_over = 2131821018;
        tip_xyos_wait = 2131821031;
    }
}
