/*
 * Declares named int constants and has no behaviour. The values rise with the names sorted as
 * plain character strings, so uppercase names come first and digits sort as text. Because they are
 * compile-time constants, Java copies them into every class that reads them, so a changed value
 * only reaches a caller after that caller is recompiled.
 */
package app.binding;

public final class ViewIds {

    /**
     * These four come first because uppercase letters sort before lowercase ones. They are
     * consecutive, from 2131296260 to 2131296263.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    public static final int accessibility_action_clickable_span = 2131296278;
    /**
     * Numeric suffixes sort as text, not as numbers: _1 is 2131296280, _10 is 2131296281, and _2
     * comes only after _19, at 2131296291. Adding an action number to _0 therefore gives the wrong
     * constant; refer to each constant by name.
     */
    public static final int accessibility_custom_action_0 = 2131296279;
    public static final int accessibility_custom_action_1 = 2131296280;
    public static final int accessibility_custom_action_10 = 2131296281;
    public static final int accessibility_custom_action_11 = 2131296282;
    public static final int accessibility_custom_action_12 = 2131296283;
    public static final int accessibility_custom_action_13 = 2131296284;
    public static final int accessibility_custom_action_14 = 2131296285;
    public static final int accessibility_custom_action_15 = 2131296286;
    public static final int accessibility_custom_action_16 = 2131296287;
    public static final int accessibility_custom_action_17 = 2131296288;
    public static final int accessibility_custom_action_18 = 2131296289;
    public static final int accessibility_custom_action_19 = 2131296290;
    public static final int accessibility_custom_action_2 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296292;
    public static final int accessibility_custom_action_21 = 2131296293;
    public static final int accessibility_custom_action_22 = 2131296294;
    public static final int accessibility_custom_action_23 = 2131296295;
    public static final int accessibility_custom_action_24 = 2131296296;
    public static final int accessibility_custom_action_25 = 2131296297;
    public static final int accessibility_custom_action_26 = 2131296298;
    public static final int accessibility_custom_action_27 = 2131296299;
    public static final int accessibility_custom_action_28 = 2131296300;
    public static final int accessibility_custom_action_29 = 2131296301;
    public static final int accessibility_custom_action_3 = 2131296302;
    public static final int accessibility_custom_action_30 = 2131296303;
    public static final int accessibility_custom_action_31 = 2131296304;
    public static final int accessibility_custom_action_4 = 2131296305;
    public static final int accessibility_custom_action_5 = 2131296306;
    public static final int accessibility_custom_action_6 = 2131296307;
    public static final int accessibility_custom_action_7 = 2131296308;
    public static final int accessibility_custom_action_8 = 2131296309;
    public static final int accessibility_custom_action_9 = 2131296310;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    /**
     * The names action_clear, action_printf_domain, action_printf_ip and action_settings also
     * appear in StringIds, but with different values (here 2131296320 to 2131296332), so the two
     * classes must not be mixed.
     */
    public static final int action_clear = 2131296320;
    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_divider = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int action_printf_domain = 2131296330;
    public static final int action_printf_ip = 2131296331;
    public static final int action_settings = 2131296332;
    public static final int action_text = 2131296333;
    public static final int actions = 2131296334;
    public static final int activity_chooser_view_content = 2131296335;
    public static final int add = 2131296338;
    public static final int alertTitle = 2131296342;
    public static final int async = 2131296354;
    public static final int blocking = 2131296382;
    public static final int bottom = 2131296383;
    public static final int btn_error_retry = 2131296402;
    public static final int button = 2131296478;
    public static final int buttonPanel = 2131296479;
    public static final int checkbox = 2131296514;
    public static final int checked = 2131296515;
    public static final int chronometer = 2131296518;
    public static final int common_key_mark_inflate_layout_name = 2131296535;
    public static final int content = 2131296579;
    public static final int contentPanel = 2131296580;
    public static final int custom = 2131296585;
    public static final int customPanel = 2131296586;
    public static final int dataBinding = 2131296590;
    public static final int decor_content_parent = 2131296594;
    public static final int default_activity_button = 2131296596;
    public static final int dialog_button = 2131296606;
    public static final int editText = 2131296624;
    public static final int edit_query = 2131296625;
    public static final int end = 2131296633;
    public static final int expand_activities_button = 2131296645;
    public static final int expanded_menu = 2131296646;
    public static final int forever = 2131296672;
    public static final int fragment_container_view_tag = 2131296673;
    public static final int group_divider = 2131296703;
    public static final int home = 2131296717;
    public static final int icon = 2131296726;
    public static final int icon_group = 2131296727;
    public static final int image = 2131296731;
    public static final int info = 2131296742;

    /**
     * There are gaps between neighbours, for example 2131296771 here and 2131296932 on the next
     * line, so no constant can be found by arithmetic on another.
     */
    public static final int italic = 2131296771;
    public static final int item_touch_helper_previous_elevation = 2131296932;
    public static final int iv_network_error = 2131297002;

    public static final int left = 2131297062;
    public static final int line1 = 2131297077;
    public static final int line3 = 2131297078;
    /**
     * listMode comes before list_item because 'M' sorts before '_'.
     */
    public static final int listMode = 2131297081;
    public static final int list_item = 2131297083;
    public static final int load_more_load_end_view = 2131297089;
    public static final int load_more_load_fail_view = 2131297090;
    public static final int load_more_loading_view = 2131297091;
    public static final int loading_progress = 2131297095;
    public static final int loading_text = 2131297096;

    public static final int message = 2131297113;
    public static final int multiply = 2131297151;

    public static final int network_error_root = 2131297184;
    public static final int none = 2131297203;
    public static final int normal = 2131297204;
    public static final int notification_background = 2131297211;
    public static final int notification_main_column = 2131297212;
    public static final int notification_main_column_container = 2131297213;

    public static final int off = 2131297222;
    public static final int on = 2131297223;
    public static final int onAttachStateChangeListener = 2131297224;
    public static final int onDateChanged = 2131297225;
    public static final int parentPanel = 2131297232;
    public static final int progress_circular = 2131297265;
    public static final int progress_horizontal = 2131297266;
    public static final int radio = 2131297274;
    public static final int right = 2131297288;
    public static final int right_icon = 2131297289;
    public static final int right_side = 2131297290;
    public static final int screen = 2131297334;
    public static final int scrollIndicatorDown = 2131297336;
    public static final int scrollIndicatorUp = 2131297337;
    public static final int scrollView = 2131297338;
    public static final int search_badge = 2131297340;
    public static final int search_bar = 2131297343;
    public static final int search_button = 2131297344;
    public static final int search_close_btn = 2131297345;
    public static final int search_edit_frame = 2131297346;
    public static final int search_go_btn = 2131297348;
    public static final int search_mag_icon = 2131297350;
    public static final int search_plate = 2131297351;
    public static final int search_src_text = 2131297355;
    public static final int search_voice_btn = 2131297356;
    public static final int select_dialog_listview = 2131297359;
    public static final int shortcut = 2131297374;

    public static final int spacer = 2131297400;
    public static final int special_effects_controller_view_tag = 2131297401;
    public static final int split_action_bar = 2131297403;
    public static final int src_atop = 2131297407;
    public static final int src_in = 2131297408;
    public static final int src_over = 2131297409;
    public static final int start = 2131297412;
    public static final int submenuarrow = 2131297421;
    public static final int submit_area = 2131297422;
    public static final int tabMode = 2131297437;
    /**
     * The tag_ constants are consecutive from 2131297439 to 2131297451, even across the blank line
     * before tag_on_apply_window_listener.
     */
    public static final int tag_accessibility_actions = 2131297439;
    public static final int tag_accessibility_clickable_spans = 2131297440;
    public static final int tag_accessibility_heading = 2131297441;
    public static final int tag_accessibility_pane_title = 2131297442;

    public static final int tag_on_apply_window_listener = 2131297443;
    public static final int tag_on_receive_content_listener = 2131297444;
    public static final int tag_on_receive_content_mime_types = 2131297445;
    public static final int tag_screen_reader_focusable = 2131297446;
    public static final int tag_state_description = 2131297447;
    public static final int tag_transition_group = 2131297448;
    public static final int tag_unhandled_key_event_manager = 2131297449;
    public static final int tag_unhandled_key_listeners = 2131297450;
    public static final int tag_window_insets_animation_callback = 2131297451;

    /**
     * The order text, text2, textSpacerNoButtons, textView follows character order, where '2'
     * sorts before 'S' and 'S' before 'V'.
     */
    public static final int text = 2131297454;
    public static final int text2 = 2131297455;
    public static final int textSpacerNoButtons = 2131297460;
    public static final int textSpacerNoTitle = 2131297461;
    public static final int textView = 2131297463;
    public static final int textWatcher = 2131297464;
    public static final int time = 2131297470;
    public static final int title = 2131297477;
    /**
     * titleDividerNoCustom comes before title_template because 'D' sorts before '_'.
     */
    public static final int titleDividerNoCustom = 2131297478;
    public static final int title_template = 2131297479;
    public static final int top = 2131297481;
    public static final int topPanel = 2131297482;
    /**
     * The trace_ constants run without a gap from 2131297484 to 2131297506, which is 23 values
     * spanning the blank line.
     */
    public static final int trace_choose_trace_environment = 2131297484;
    public static final int trace_id_key_bind_data_callback = 2131297485;
    public static final int trace_id_key_bind_page_data_callback = 2131297486;
    public static final int trace_id_key_bind_trace_data = 2131297487;
    public static final int trace_id_key_has_multi_same_sub_view = 2131297488;
    public static final int trace_id_key_is_lock_screen = 2131297489;
    public static final int trace_id_key_is_same_view = 2131297490;
    public static final int trace_id_key_pop_class_name = 2131297491;
    public static final int trace_log_tag = 2131297492;
    public static final int trace_mark_view_is_page_root_view = 2131297493;

    public static final int trace_mark_window_is_dialog_or_pp_view = 2131297494;
    public static final int trace_record_fragment_id = 2131297495;
    public static final int trace_record_fragment_title = 2131297496;
    public static final int trace_record_layout_file_id = 2131297497;
    public static final int trace_record_module_type = 2131297498;
    public static final int trace_record_page_class_current = 2131297499;
    public static final int trace_switch_ksh_trace_data_debug = 2131297500;
    public static final int trace_switch_ksh_trace_debug = 2131297501;
    public static final int trace_trace_debug = 2131297502;
    public static final int trace_trace_release = 2131297503;
    public static final int trace_trace_uat = 2131297504;
    public static final int trace_tv_close_dialog = 2131297505;
    public static final int trace_tv_trace_clear_cache = 2131297506;
    /**
     * These two are adjacent, 2131297603 and 2131297604, with message sorting before title.
     */
    public static final int tv_network_error_message = 2131297603;
    public static final int tv_network_error_title = 2131297604;

    public static final int tv_prompt = 2131297627;
    public static final int unchecked = 2131297675;
    public static final int uniform = 2131297677;
    public static final int up = 2131297679;
    /**
     * The three view_tree_ constants are consecutive, 2131297717 to 2131297719.
     */
    public static final int view_tree_lifecycle_owner = 2131297717;
    public static final int view_tree_saved_state_registry_owner = 2131297718;
    public static final int view_tree_view_model_store_owner = 2131297719;
    public static final int visible_removing_fragment_view_tag = 2131297722;
    public static final int wrap_content = 2131297738;

}
