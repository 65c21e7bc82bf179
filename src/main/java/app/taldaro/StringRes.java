/*
 * Holds int ids passed where string resources are expected, as PlayClickListener does with
 * tip_xyos_wait. Most fields carry a literal, while the rest are blank finals filled in by the
 * static block at the end, and Java treats the two kinds differently.
 */
package app.taldaro;

public final class StringRes {
    /**
     * A field given a literal is a constant variable, so javac copies its number into every class
     * that reads it. Changing one therefore needs those readers recompiled, and reading one does
     * not trigger StringRes initialisation; such fields can also serve as switch case labels.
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
    public static final int app_name = 2131820590;
    /**
     * This is a blank final, so Java requires the static block to assign it exactly once. Because
     * it is not a constant expression, readers fetch it at run time, the first read runs the
     * static block, and it cannot be a switch case label.
     */
    public static final int award_note_dialog_tips;
    public static final int brvah_app_name = 2131820612;
    public static final int brvah_load_end = 2131820613;
    public static final int brvah_load_failed = 2131820614;
    public static final int brvah_loading = 2131820615;
    public static final int click_retry;
    public static final int competition_loading_hint = 2131820629;
    /**
     * The blank finals from here to competition_userdetail_victory_count are assigned in this same
     * order inside the static block, skipping competition_start.
     */
    public static final int competition_match_end_load;
    public static final int competition_match_success;
    public static final int competition_match_timeout;
    public static final int competition_match_timeout_retry;
    public static final int competition_match_victory_count;
    public static final int competition_matching;
    public static final int competition_matching_text;
    public static final int competition_matching_time;
    public static final int competition_open_vip;
    public static final int competition_other_back_offOnline;
    public static final int competition_other_offOnline;
    /**
     * Unlike its neighbours, this field keeps a literal, so it is inlined into readers while the
     * surrounding competition fields are read from StringRes at run time.
     */
    public static final int competition_start = 2131820641;
    public static final int competition_start_match;
    public static final int competition_userdetail_level;
    public static final int competition_userdetail_title;
    public static final int competition_userdetail_victory_count;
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
    public static final int super_scholar_guide = 2131820943;
    public static final int super_scholar_guide_click = 2131820944;
    public static final int super_scholar_guide_in = 2131820945;
    public static final int super_scholar_is_lock = 2131820946;
    /**
     * super_scholar_level, super_scholar_level_count, super_scholar_room_title and
     * super_scholar_tips_no_note are the blank finals of this group, and each has a single
     * assignment in the static block.
     */
    public static final int super_scholar_level;
    public static final int super_scholar_level_count;
    public static final int super_scholar_play_game_finish = 2131820949;
    public static final int super_scholar_play_game_free = 2131820950;
    public static final int super_scholar_play_game_use_note = 2131820951;
    public static final int super_scholar_room_title;
    public static final int super_scholar_theme_round_tips = 2131820953;
    public static final int super_scholar_tips_no_note;
    public static final int super_scholar_tips_out = 2131820955;
    public static final int tip_add = 2131820956;
    public static final int tip_album_is_empty = 2131820957;
    public static final int tip_check_network = 2131820961;
    public static final int tip_collect_success = 2131820962;
    public static final int tip_del_subscribe_fail = 2131820963;
    public static final int tip_later = 2131820967;
    public static final int tip_load_more = 2131820970;
    public static final int tip_load_more_empty = 2131820971;
    public static final int tip_load_more_end = 2131820972;
    /**
     * tip_load_more_error is blank while the other tip_load_more fields carry literals, so within
     * one prefix some ids are inlined and some are not.
     */
    public static final int tip_load_more_error;
    public static final int tip_max_subscribe = 2131820979;
    public static final int tip_no_data = 2131820983;
    public static final int tip_no_history = 2131820985;
    public static final int tip_no_network = 2131820987;
    public static final int tip_no_play = 2131820988;
    public static final int tip_no_voice_search = 2131820989;
    public static final int tip_ok = 2131820994;
    /**
     * tip_please_check_net_state, tip_please_wait, tip_server_over and tip_xyos_wait are the blank
     * finals among the tip fields.
     */
    public static final int tip_please_check_net_state;
    public static final int tip_please_wait;
    public static final int tip_recommend = 2131821012;
    public static final int tip_record_hint = 2131821013;
    public static final int tip_server_over;
    public static final int tip_subscribe_album_remove = 2131821021;
    public static final int tip_subscribe_fail = 2131821022;
    public static final int tip_un_like_success = 2131821026;
    public static final int tip_voice_result_empty = 2131821028;
    /**
     * PlayClickListener reads this id for its short toast while the SDK initialises, and such a
     * read runs the static block if StringRes is not yet initialised.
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
        // This block runs once, in textual order, when StringRes is initialised. Leaving out any
        // blank final above, or assigning one twice, is a compile error.
        award_note_dialog_tips = 2131820600;
        click_retry = 2131820625;
        competition_match_end_load = 2131820630;
        competition_match_success = 2131820631;
        competition_match_timeout = 2131820632;
        competition_match_timeout_retry = 2131820633;
        competition_match_victory_count = 2131820634;
        competition_matching = 2131820635;
        competition_matching_text = 2131820636;
        competition_matching_time = 2131820637;
        competition_open_vip = 2131820638;
        competition_other_back_offOnline = 2131820639;
        competition_other_offOnline = 2131820640;
        competition_start_match = 2131820642;
        competition_userdetail_level = 2131820643;
        competition_userdetail_title = 2131820644;
        competition_userdetail_victory_count = 2131820645;
        super_scholar_level = 2131820947;
        super_scholar_level_count = 2131820948;
        super_scholar_room_title = 2131820952;
        super_scholar_tips_no_note = 2131820954;
        tip_load_more_error = 2131820973;
        tip_please_check_net_state = 2131821004;
        tip_please_wait = 2131821007;
        tip_server_over = 2131821018;
        // Once this last assignment finishes, initialisation is complete and every field holds its
        // final value.
        tip_xyos_wait = 2131821031;
    }
}
