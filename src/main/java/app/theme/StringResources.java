/*
 * Holds int ids for strings, read elsewhere as StringResources.name, for example tip_add, which
 * ResultItemChildClickListener passes to ToastUtils.showShort as the toast on adding an album.
 * Most fields get their value where declared; the rest are blank finals set in the static block at
 * the end. Fields are declared in alphabetical order of name and their values rise strictly in
 * that same order, so no two share a value; Java does not require this order and nothing in the
 * class reads it.
 */
package app.theme;

/**
 * Being final, the class cannot be subclassed; every field is static, so callers read them through
 * the class name without an instance.
 */
public final class StringResources {

    /**
     * A static final int with an inline literal is a compile-time constant: javac copies the value
     * into each class that reads it, so a change here reaches callers only after they are
     * recompiled too.
     */
    public static final int abc_action_bar_home_description = 0x7f110001;

    public static final int abc_action_bar_up_description = 0x7f110002;

    public static final int abc_action_menu_overflow_description = 0x7f110003;

    public static final int abc_action_mode_done = 0x7f110004;

    public static final int abc_activity_chooser_view_see_all = 0x7f110005;

    public static final int abc_activitychooserview_choose_application = 0x7f110006;

    public static final int abc_capital_off = 0x7f110007;

    public static final int abc_capital_on = 0x7f110008;

    public static final int abc_menu_alt_shortcut_label = 0x7f110009;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;

    public static final int abc_menu_delete_shortcut_label = 0x7f11000b;

    public static final int abc_menu_enter_shortcut_label = 0x7f11000c;

    public static final int abc_menu_function_shortcut_label = 0x7f11000d;

    public static final int abc_menu_meta_shortcut_label = 0x7f11000e;

    public static final int abc_menu_shift_shortcut_label = 0x7f11000f;

    public static final int abc_menu_space_shortcut_label = 0x7f110010;

    public static final int abc_menu_sym_shortcut_label = 0x7f110011;

    public static final int abc_prepend_shortcut_label = 0x7f110012;

    public static final int abc_search_hint = 0x7f110013;

    public static final int abc_searchview_description_clear = 0x7f110014;

    public static final int abc_searchview_description_query = 0x7f110015;

    public static final int abc_searchview_description_search = 0x7f110016;

    public static final int abc_searchview_description_submit = 0x7f110017;

    public static final int abc_searchview_description_voice = 0x7f110018;

    public static final int abc_shareactionprovider_share_with = 0x7f110019;

    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;

    public static final int abc_toolbar_collapse_description = 0x7f11001b;

    public static final int action_clear = 0x7f11001c;

    public static final int action_printf_domain = 0x7f11001d;

    public static final int action_printf_ip = 0x7f11001e;

    public static final int action_settings = 0x7f11001f;

    /**
     * Values jump between neighbours here and elsewhere, so consecutive names do not mean
     * consecutive values; only the rising order holds.
     */
    public static final int app_name = 0x7f11002e;

    public static final int award_note_dialog_tips = 0x7f110038;

    public static final int brvah_app_name = 0x7f110044;

    public static final int brvah_load_end = 0x7f110045;

    public static final int brvah_load_failed = 0x7f110046;

    public static final int brvah_loading = 0x7f110047;

    public static final int click_retry = 0x7f110051;

    public static final int dialog_text_cancel = 0x7f11008c;

    public static final int dialog_text_give_up = 0x7f11008d;

    public static final int dialog_text_no = 0x7f11008e;

    public static final int dialog_text_sure = 0x7f11008f;

    public static final int dialog_text_yes = 0x7f110090;

    public static final int feedback_success_desc = 0x7f1100b0;

    public static final int feedback_voice_commit = 0x7f1100b1;

    /**
     * Declared without a value, this is a blank final and so not a compile-time constant: callers
     * read it at run time, which first runs the static block, and it cannot serve as a switch case
     * label.
     */
    public static final int feedback_voice_input_hint;

    public static final int feedback_voice_recording;

    public static final int hello_world = 0x7f1100c0;

    public static final int home_no_more_data = 0x7f1100d6;

    public static final int network_timeout = 0x7f11013e;

    public static final int not_record_audio_permission;

    public static final int note_exchange_audio_description = 0x7f110151;

    public static final int note_exchange_bubble_description = 0x7f110152;

    public static final int note_exchange_emoji_description = 0x7f110155;

    public static final int note_exchange_experience_description = 0x7f110156;

    public static final int please_input_nick_name = 0x7f11016d;

    public static final int question_known = 0x7f110170;

    public static final int search_menu_title = 0x7f110177;

    public static final int sign_in_success_1 = 0x7f110187;

    public static final int sign_in_success_2 = 0x7f110188;

    public static final int status_bar_notification_info_overflow = 0x7f11018e;

    public static final int super_scholar_play_game_finish = 0x7f110195;

    public static final int super_scholar_play_game_free = 0x7f110196;

    public static final int super_scholar_play_game_use_note = 0x7f110197;

    /**
     * tip_add is set in the static block; ResultItemChildClickListener reads it when the add
     * button of a result row is tapped.
     */
    public static final int tip_add;

    public static final int tip_album_is_empty = 0x7f11019d;

    public static final int tip_check_network = 0x7f1101a1;

    public static final int tip_collect_success = 0x7f1101a2;

    public static final int tip_del_subscribe_fail = 0x7f1101a3;

    public static final int tip_later;

    public static final int tip_load_more = 0x7f1101aa;

    public static final int tip_load_more_empty = 0x7f1101ab;

    public static final int tip_load_more_end = 0x7f1101ac;

    public static final int tip_load_more_error = 0x7f1101ad;

    public static final int tip_max_subscribe = 0x7f1101b3;

    public static final int tip_no_data = 0x7f1101b7;

    public static final int tip_no_history = 0x7f1101b9;

    public static final int tip_no_network = 0x7f1101bb;

    public static final int tip_no_play = 0x7f1101bc;

    public static final int tip_no_voice_search = 0x7f1101bd;

    /**
     * Blank finals sit among the other fields in name order, each paired with one assignment in
     * the static block; adding another needs both the declaration here and its assignment there.
     */
    public static final int tip_ok;

    public static final int tip_please_check_net_state;

    public static final int tip_please_wait = 0x7f1101cf;

    public static final int tip_recommend = 0x7f1101d4;

    public static final int tip_record_hint;

    public static final int tip_server_over;

    public static final int tip_subscribe_album_remove = 0x7f1101dd;

    public static final int tip_subscribe_fail = 0x7f1101de;

    public static final int tip_un_like_success = 0x7f1101e2;

    public static final int tip_voice_result_empty = 0x7f1101e4;

    public static final int tip_xyos_wait = 0x7f1101e7;

    public static final int toast_feedback_failure;

    public static final int toast_feedback_voice_failure;

    public static final int toast_feedback_voice_retry;

    public static final int toast_feedback_voice_timeout;

    public static final int today_play_game_free = 0x7f110211;

    public static final int update_nick_name = 0x7f110216;

    public static final int update_success;

    public static final int voice_search_listening;

    public static final int voice_search_start_asr;

    public static final int voice_search_tips_asr_empty = 0x7f110224;

    public static final int voice_search_tips_error = 0x7f110225;

    public static final int voice_search_tips_net_error;

    public static final int voice_search_tips_normal;

    public static final int voice_start;

    static {
        // Java requires each blank final above to be assigned exactly once in this block: leaving
        // one out or assigning it twice fails compilation. No assignment reads another field, so
        // their order here does not matter.
        feedback_voice_input_hint = 0x7f1100b2;
        feedback_voice_recording = 0x7f1100b3;
        not_record_audio_permission = 0x7f11014f;
        tip_add = 0x7f11019c;
        tip_later = 0x7f1101a7;
        tip_ok = 0x7f1101c2;
        tip_please_check_net_state = 0x7f1101cc;
        tip_record_hint = 0x7f1101d5;
        tip_server_over = 0x7f1101da;
        toast_feedback_failure = 0x7f1101f4;
        toast_feedback_voice_failure = 0x7f1101f5;
        toast_feedback_voice_retry = 0x7f1101f6;
        toast_feedback_voice_timeout = 0x7f1101f7;
        update_success = 0x7f110218;
        voice_search_listening = 0x7f110222;
        voice_search_start_asr = 0x7f110223;
        voice_search_tips_net_error = 0x7f110226;
        voice_search_tips_normal = 0x7f110227;
        // voice_start gets the highest value in the class, matching its place as the last name
        // alphabetically.
        voice_start = 0x7f110228;
    }
}
