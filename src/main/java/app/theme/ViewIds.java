/*
 * Holds a flat table of named int constants for other code to read, with no methods and no state
 * that changes. Every field is public static final int with a literal initializer, so each is a
 * compile-time constant that the Java compiler copies into any class that reads it. Editing a
 * value here therefore reaches those readers only once they are recompiled. The fields fall into
 * two runs: a short one from barrier to voice_search_recommend_view_stub, and a long one from BUTT
 * onward whose values start lower again. Merged, the two runs form one strictly ascending series
 * in which no value appears twice.
 */
package app.theme;

/**
 * Declared final, so no subclass can extend the table. Nothing in the body reads or writes a
 * field, and there is no instance state, so a constant is reached through the class name without
 * creating an object. Because every field is a constant variable, any of them can serve as a case
 * label in a switch. No two fields share a value, so all of them can sit in a single switch
 * without a duplicate-label compile error.
 */
public final class ViewIds {
    /**
     * First run, 38 fields. Values rise with each line from 2131296370 to 2131297726 but leave
     * wide gaps, and those gaps hold the second run's numbers. For example, barrier at 2131296370
     * falls between award_use_time (2131296365) and baseline (2131296377) from the second run. A
     * new value added to either run must differ from every value in both runs, or the
     * no-duplicates rule that the switch use depends on breaks.
     */
    public static final int barrier = 2131296370;
    public static final int barrier_start_listening = 2131296374;
    public static final int bottom_tips = 2131296385;
    public static final int btn_error_retry = 2131296402;
    public static final int btn_left_tv = 2131296429;
    public static final int btn_note_exchange_cancel = 2131296440;
    public static final int btn_note_exchange_confirm = 2131296441;
    public static final int btn_right_tv = 2131296452;
    public static final int clear = 2131296523;
    public static final int et_input_result = 2131296641;
    public static final int feedback_edit_bg = 2131296651;
    public static final int gif_curr_play = 2131296690;
    public static final int input_confirm_loading_view_stub = 2131296769;
    public static final int item_add_album = 2131296772;
    public static final int item_album_pic = 2131296776;
    public static final int item_album_title = 2131296780;
    public static final int iv_input_number = 2131296973;
    public static final int iv_listening = 2131296996;
    public static final int iv_start_asr = 2131297034;
    public static final int iv_voice_back = 2131297043;
    public static final int list = 2131297080;
    public static final int loading_layout = 2131297093;
    /**
     * network_error_view_stub (2131297185) is one above network_error_root (2131297184) and one
     * below never (2131297186), both in the second run. Fields that share a name prefix can
     * therefore be split across the two runs. input_confirm_loading_view_stub here and
     * input_confirm_loading_layout below show the same split. Scanning only one run for a prefix
     * misses some of its fields.
     */
    public static final int network_error_view_stub = 2131297185;
    public static final int search_banner = 2131297341;
    public static final int search_banner_iv = 2131297342;
    public static final int search_hot_rank = 2131297349;
    /**
     * search_ranK_iv has an upper-case K. Java names are case-sensitive, so it is a separate field
     * from search_rank on the next line. Their values differ by one, 2131297352 against
     * 2131297353. Typing search_rank_iv in lower case names no field here and fails to compile,
     * while mixing up search_ranK_iv and search_rank compiles but yields the neighbouring number.
     */
    public static final int search_ranK_iv = 2131297352;
    public static final int search_rank = 2131297353;
    public static final int search_rank_title = 2131297354;
    public static final int title = 2131297477;
    public static final int tv_asr_state = 2131297520;
    public static final int tv_name_limit = 2131297601;
    public static final int tv_note_exchange_tip = 2131297611;
    public static final int tv_query = 2131297628;
    public static final int tv_tips = 2131297660;
    public static final int view_bg_title = 2131297713;
    public static final int voice_search_layout = 2131297724;
    /**
     * Last field of the first run and its highest value. In the merged order, 2131297726 lands
     * between voice_search_recommend_list (2131297725) and withText (2131297735) in the second
     * run, so no first-run value lies above that point.
     */
    public static final int voice_search_recommend_view_stub = 2131297726;
    /**
     * Second run, 377 fields, from here to the end. Values climb on every line, starting at
     * 2131296259, which is below every first-run value. Names mix upper case, camelCase and
     * snake_case. Upper-case names such as BUTT, NO_DEBUG and SQUARE come first and hold the
     * lowest values, ahead of the lower-case accelerate at 2131296277.
     */
    public static final int BUTT = 2131296259;
    /**
     * BaseQuickAdapter_databinding_support through BaseQuickAdapter_viewholder_support hold the
     * four consecutive values 2131296260 to 2131296263. No other field falls inside that span, so
     * a range test from 2131296260 to 2131296263 matches exactly these four names.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    public static final int NO_DEBUG = 2131296267;
    public static final int ROUND = 2131296268;
    public static final int SHOW_ALL = 2131296270;
    public static final int SHOW_PATH = 2131296271;
    public static final int SHOW_PROGRESS = 2131296272;
    /**
     * SQUARE (2131296273) and square in the second run (2131297406) differ only in letter case but
     * hold different values. Writing one in place of the other compiles without complaint and
     * silently gives a different number.
     */
    public static final int SQUARE = 2131296273;
    public static final int accelerate = 2131296277;
    public static final int accessibility_action_clickable_span = 2131296278;
    /**
     * accessibility_custom_action_0 through _31 are 32 fields on the 32 consecutive values
     * 2131296279 to 2131296310. The values follow the names in character order, not the numeric
     * suffix: _1 is 2131296280, _10 is 2131296281, _19 is 2131296290, and only then _2 at
     * 2131296291. A value therefore cannot be computed as _0 plus the suffix. For _2, 2131296279 +
     * 2 = 2131296281 gives _10's value instead.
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
    /**
     * action0 (2131296312) comes straight after accessibility_custom_action_9 (2131296310). The
     * single missing number between them is not held by any field in either run, so it matches no
     * name in this table.
     */
    public static final int action0 = 2131296312;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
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
    /**
     * alertTitle, aligned, all and always take 2131296342 to 2131296348 with gaps, and each pair
     * of neighbours sorts the same way by name as by value. For example, "all" sorts before
     * "always" because 'l' precedes 'w', and 2131296344 is below 2131296348.
     */
    public static final int alertTitle = 2131296342;
    public static final int aligned = 2131296343;
    public static final int all = 2131296344;
    public static final int always = 2131296348;
    public static final int animateToEnd = 2131296349;
    public static final int animateToStart = 2131296350;
    public static final int asConfigured = 2131296352;
    public static final int async = 2131296354;
    public static final int autoComplete = 2131296356;
    public static final int autoCompleteToEnd = 2131296357;
    public static final int autoCompleteToStart = 2131296358;
    public static final int automatic = 2131296359;
    public static final int award_bg = 2131296360;
    public static final int award_img = 2131296361;
    public static final int award_note_bg = 2131296362;
    public static final int award_note_tip_tv = 2131296363;
    public static final int award_note_title_iv = 2131296364;
    public static final int award_use_time = 2131296365;
    public static final int baseline = 2131296377;
    public static final int beginning = 2131296379;
    public static final int blocking = 2131296382;
    public static final int bottom = 2131296383;
    public static final int bounce = 2131296386;
    public static final int btn_confirm = 2131296397;
    public static final int btn_feedback_commit = 2131296406;
    public static final int btn_feedback_success_close = 2131296408;
    public static final int btn_notitle_bottom = 2131296443;
    public static final int btn_notitle_top = 2131296444;
    public static final int btn_retry_feedback_asr = 2131296450;
    public static final int btn_retry_start_asr = 2131296451;
    public static final int btn_start_asr = 2131296465;
    public static final int btn_start_feedback_asr = 2131296466;
    public static final int button = 2131296478;
    public static final int buttonPanel = 2131296479;
    public static final int calc_fail_fail = 2131296481;
    public static final int calc_fail_hint = 2131296482;
    public static final int calc_fail_num = 2131296483;
    public static final int calc_fail_right = 2131296484;
    public static final int calc_fail_time = 2131296485;
    public static final int calc_right_num = 2131296490;
    public static final int cancel_action = 2131296501;
    public static final int center = 2131296509;
    public static final int chain = 2131296512;
    public static final int checkbox = 2131296514;
    public static final int checked = 2131296515;
    public static final int chronometer = 2131296518;
    public static final int close_dialog = 2131296529;
    public static final int collapseActionView = 2131296534;
    public static final int common_key_mark_inflate_layout_name = 2131296535;
    public static final int common_list = 2131296536;
    public static final int content = 2131296579;
    public static final int contentPanel = 2131296580;
    public static final int cos = 2131296583;
    public static final int custom = 2131296585;
    public static final int customPanel = 2131296586;
    public static final int dataBinding = 2131296590;
    public static final int decelerate = 2131296592;
    public static final int decelerateAndComplete = 2131296593;
    public static final int decor_content_parent = 2131296594;
    public static final int default_activity_button = 2131296596;
    public static final int deltaRelative = 2131296597;
    public static final int dialog_button = 2131296606;
    public static final int dialog_hint = 2131296607;
    public static final int disableHome = 2131296611;
    public static final int dragDown = 2131296614;
    public static final int dragEnd = 2131296615;
    public static final int dragLeft = 2131296616;
    public static final int dragRight = 2131296617;
    public static final int dragStart = 2131296618;
    public static final int dragUp = 2131296619;
    public static final int easeIn = 2131296621;
    public static final int easeInOut = 2131296622;
    public static final int easeOut = 2131296623;
    public static final int editText = 2131296624;
    public static final int edit_query = 2131296625;
    public static final int empty_img = 2131296626;
    public static final int empty_text = 2131296631;
    public static final int end = 2131296633;
    public static final int end_padder = 2131296634;
    public static final int error_img = 2131296637;
    public static final int error_msg = 2131296638;
    public static final int expand_activities_button = 2131296645;
    public static final int expanded_menu = 2131296646;
    public static final int fail_num_bg = 2131296648;
    public static final int feedback_animating = 2131296649;
    public static final int flip = 2131296662;
    public static final int footer_load_fail = 2131296666;
    public static final int footer_load_more = 2131296667;
    public static final int footer_load_no_more = 2131296670;
    public static final int forever = 2131296672;
    public static final int fragment_container_view_tag = 2131296673;
    public static final int game_fail_bg = 2131296682;
    public static final int game_fail_iv = 2131296683;
    public static final int game_fail_tv = 2131296684;
    public static final int glide_custom_view_target_tag = 2131296691;
    public static final int gone = 2131296692;
    public static final int group_divider = 2131296703;
    public static final int guide_line_button = 2131296706;
    public static final int hardware = 2131296708;
    public static final int home = 2131296717;
    public static final int homeAsUp = 2131296718;
    public static final int honorRequest = 2131296723;
    public static final int icon = 2131296726;
    public static final int icon_group = 2131296727;
    public static final int ifRoom = 2131296728;
    public static final int ignore = 2131296729;
    public static final int ignoreRequest = 2131296730;
    public static final int image = 2131296731;
    public static final int info = 2131296742;
    public static final int input_confirm_loading_layout = 2131296768;
    public static final int invisible = 2131296770;
    public static final int italic = 2131296771;
    public static final int item_footer_text = 2131296823;
    public static final int item_touch_helper_previous_elevation = 2131296932;
    public static final int iv_award_icon = 2131296936;
    public static final int iv_background_rotate_view = 2131296937;
    public static final int iv_competition_looser = 2131296946;
    public static final int iv_competition_result_bg = 2131296948;
    public static final int iv_competition_result_title = 2131296949;
    public static final int iv_competition_winner = 2131296951;
    public static final int iv_network_error = 2131297002;
    public static final int jumpToEnd = 2131297045;
    public static final int jumpToStart = 2131297046;
    public static final int layout = 2131297049;
    public static final int learn_time = 2131297061;
    public static final int left = 2131297062;
    public static final int line1 = 2131297077;
    public static final int line3 = 2131297078;
    public static final int linear = 2131297079;
    public static final int listMode = 2131297081;
    public static final int list_core = 2131297082;
    public static final int list_item = 2131297083;
    public static final int list_root_view = 2131297084;
    public static final int list_title = 2131297085;
    public static final int load_more_load_end_view = 2131297089;
    public static final int load_more_load_fail_view = 2131297090;
    public static final int load_more_loading_view = 2131297091;
    public static final int loading_progress = 2131297095;
    public static final int loading_text = 2131297096;
    public static final int loading_view = 2131297097;
    public static final int lottie_layer_name = 2131297102;
    public static final int media_actions = 2131297106;
    public static final int media_controller_compat_view_tag = 2131297107;
    public static final int menu = 2131297108;
    public static final int menu_root = 2131297109;
    public static final int menu_text = 2131297110;
    public static final int menu_view_left_stub = 2131297111;
    public static final int menu_view_stub = 2131297112;
    public static final int message = 2131297113;
    public static final int middle = 2131297114;
    public static final int motion_base = 2131297130;
    public static final int multiply = 2131297151;
    public static final int network_error_layout = 2131297183;
    public static final int network_error_root = 2131297184;
    public static final int never = 2131297186;
    public static final int none = 2131297203;
    public static final int normal = 2131297204;
    public static final int notification_background = 2131297211;
    public static final int notification_main_column = 2131297212;
    public static final int notification_main_column_container = 2131297213;
    public static final int off = 2131297222;
    public static final int on = 2131297223;
    public static final int onAttachStateChangeListener = 2131297224;
    public static final int onDateChanged = 2131297225;
    public static final int packed = 2131297229;
    public static final int parent = 2131297231;
    public static final int parentPanel = 2131297232;
    public static final int parentRelative = 2131297233;
    public static final int path = 2131297236;
    public static final int pathRelative = 2131297237;
    public static final int percent = 2131297243;
    public static final int place_holder_view = 2131297246;
    public static final int position = 2131297263;
    public static final int postLayout = 2131297264;
    public static final int progress_circular = 2131297265;
    public static final int progress_horizontal = 2131297266;
    public static final int radio = 2131297274;
    public static final int rectangles = 2131297282;
    public static final int restart = 2131297285;
    public static final int reverse = 2131297286;
    public static final int reverseSawtooth = 2131297287;
    public static final int right = 2131297288;
    public static final int right_icon = 2131297289;
    public static final int right_side = 2131297290;
    public static final int sawtooth = 2131297332;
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
    public static final int showCustom = 2131297375;
    public static final int showHome = 2131297376;
    public static final int showTitle = 2131297377;
    public static final int simple_award_root = 2131297384;
    public static final int sin = 2131297385;
    public static final int software = 2131297399;
    public static final int spacer = 2131297400;
    public static final int special_effects_controller_view_tag = 2131297401;
    public static final int spline = 2131297402;
    public static final int split_action_bar = 2131297403;
    public static final int spread = 2131297404;
    public static final int spread_inside = 2131297405;
    /**
     * square here has the value 2131297406, inside the consecutive block spline (2131297402)
     * through src_over (2131297409). Its upper-case counterpart near the start of this run shows
     * that case alone separates two distinct constants.
     */
    public static final int square = 2131297406;
    public static final int src_atop = 2131297407;
    public static final int src_in = 2131297408;
    public static final int src_over = 2131297409;
    public static final int standard = 2131297411;
    public static final int start = 2131297412;
    public static final int startHorizontal = 2131297413;
    public static final int startVertical = 2131297414;
    public static final int staticLayout = 2131297415;
    public static final int staticPostLayout = 2131297416;
    public static final int status_bar_latest_event_content = 2131297417;
    public static final int stop = 2131297418;
    public static final int submenuarrow = 2131297421;
    public static final int submit_area = 2131297422;
    public static final int success_num_bg = 2131297423;
    public static final int swipe = 2131297435;
    public static final int tabMode = 2131297437;
    /**
     * tag_accessibility_actions through tag_window_insets_animation_callback take 13 consecutive
     * values, 2131297439 to 2131297451, with no gap. No field in either run lies between them:
     * tabMode at 2131297437 is just below and text at 2131297454 just above. A range test over
     * these bounds matches exactly these thirteen names.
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
    public static final int text = 2131297454;
    public static final int text2 = 2131297455;
    public static final int textSpacerNoButtons = 2131297460;
    public static final int textSpacerNoTitle = 2131297461;
    public static final int textView = 2131297463;
    public static final int textWatcher = 2131297464;
    public static final int time = 2131297470;
    public static final int tip_success_bg = 2131297474;
    public static final int tip_tv1 = 2131297475;
    public static final int tip_tv2 = 2131297476;
    public static final int titleDividerNoCustom = 2131297478;
    public static final int title_template = 2131297479;
    public static final int top = 2131297481;
    public static final int topPanel = 2131297482;
    /**
     * trace_choose_trace_environment through trace_tv_trace_clear_cache take 23 consecutive
     * values, 2131297484 to 2131297506. topPanel (2131297482) sits below and triangle (2131297514)
     * above, and the first-run title (2131297477) is outside the block. So the block is closed and
     * contains only fields whose names start with trace_.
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
    public static final int triangle = 2131297514;
    /**
     * tv_asr_hint (2131297519) is one below tv_asr_state (2131297520) from the first run, and
     * tv_award_desc (2131297523) follows. This repeats the pattern where two similarly named
     * fields in different runs sit on adjacent numbers.
     */
    public static final int tv_asr_hint = 2131297519;
    public static final int tv_award_desc = 2131297523;
    public static final int tv_competition_looser_name = 2131297532;
    public static final int tv_competition_result_des = 2131297533;
    public static final int tv_competition_winner_name = 2131297537;
    public static final int tv_feedback_success_desc = 2131297550;
    public static final int tv_feedback_voice_content = 2131297552;
    public static final int tv_network_error_message = 2131297603;
    public static final int tv_network_error_title = 2131297604;
    public static final int tv_nick_name = 2131297608;
    public static final int tv_prompt = 2131297627;
    public static final int unchecked = 2131297675;
    public static final int uniform = 2131297677;
    public static final int up = 2131297679;
    public static final int useLogo = 2131297685;
    /**
     * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
     * view_tree_view_model_store_owner hold the consecutive values 2131297717 to 2131297719. The
     * first-run view_bg_title (2131297713) is the nearest value below them, and visible
     * (2131297721) the nearest above.
     */
    public static final int view_tree_lifecycle_owner = 2131297717;
    public static final int view_tree_saved_state_registry_owner = 2131297718;
    public static final int view_tree_view_model_store_owner = 2131297719;
    public static final int visible = 2131297721;
    public static final int visible_removing_fragment_view_tag = 2131297722;
    public static final int voice_recommend_tip = 2131297723;
    public static final int voice_search_recommend_list = 2131297725;
    public static final int withText = 2131297735;
    public static final int wrap = 2131297737;
    public static final int wrap_content = 2131297738;
    /**
     * yinfu_count has the largest value in the table, 2131297742. The full span runs from
     * 2131296259 up to here: 2131297742 − 2131296259 = 1483, so the 415 distinct values lie within
     * 1484 possible numbers. Every value is positive and below the int maximum of 2147483647, so
     * none of them overflows the declared int type.
     */
    public static final int yinfu_count = 2131297742;
}
