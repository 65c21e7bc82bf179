/*
 * Repeats view-id resources from the app's R.id class as int constants in one class. Tracing code
 * can use these names instead of reaching into R directly. Each value is whatever the resource
 * build assigns to the R.id field of the same name.
 */
package app.trace;

import com.miroria.wearkid.pro.R;

public final class TraceKeys {
    /**
     * _0 to _31 give 32 ids, listed in string order so _10 to _19 follow _1; declaration order has
     * no effect on the values.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * Each of these simply repeats the R.id field of the same name, so renaming or deleting that
     * resource breaks this class at compile time.
     */
    public static final int action_container = R.id.action_container;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int chronometer = R.id.chronometer;
    public static final int common_key_mark_inflate_layout_name = R.id.common_key_mark_inflate_layout_name;
    public static final int dialog_button = R.id.dialog_button;
    public static final int end = R.id.end;
    public static final int forever = R.id.forever;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int start = R.id.start;
    /**
     * The tag_ ids repeat R.id entries of the same names; this class only copies their values.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int top = R.id.top;

    /**
     * 存放View的log的tag
     */
    public static final int trace_log_tag = R.id.trace_log_tag;

    /**
     * From here on the ids use the trace_ prefix; these are the ones that tracing code names
     * through this class.
     */
    public static final int trace_id_key_is_same_view = R.id.trace_id_key_is_same_view;

    public static final int trace_mark_view_is_page_root_view = R
            .id.trace_mark_view_is_page_root_view;
    /**
     * 是否打印统计的调试log
     */
    public static final int trace_switch_ksh_trace_debug = R.id.trace_switch_ksh_trace_debug;
    public static final int trace_switch_ksh_trace_data_debug = R.id.trace_switch_ksh_trace_data_debug;
    public static final int trace_tv_close_dialog = R.id.trace_tv_close_dialog;
    /**
     * Three ids named release, uat and debug, placed next to the environment chooser id below.
     */
    public static final int trace_trace_release = R.id.trace_trace_release;
    public static final int trace_trace_uat = R.id.trace_trace_uat;
    public static final int trace_trace_debug = R.id.trace_trace_debug;
    /**
     * 清除本地缓存的数据
     */
    public static final int trace_tv_trace_clear_cache = R.id.trace_tv_trace_clear_cache;

    public static final int trace_choose_trace_environment = R
            .id.trace_choose_trace_environment;

    /**
     * 存放数据配置的模型对象
     */
    public static final int trace_id_key_bind_trace_data = R.id.trace_id_key_bind_trace_data;

    /**
     * 业务层回调 回调Callback类
     */
    public static final int trace_id_key_bind_data_callback = R.id.trace_id_key_bind_data_callback;

    /**
     * 业务层页面数据回调 回调Callback类
     */
    public static final int trace_id_key_bind_page_data_callback = R.id.trace_id_key_bind_page_data_callback;

    public static final int trace_mark_window_is_dialog_or_pp_view = R
            .id.trace_mark_window_is_dialog_or_pp_view;

    /**
     * The R.id reference is split over two lines only for layout; the value is a single resource
     * id like the rest.
     */
    public static final int trace_id_key_has_multi_same_sub_view = R.id
            .trace_id_key_has_multi_same_sub_view;
    /**
     * 标记锁屏
     */
    public static final int trace_id_key_is_lock_screen = R.id.trace_id_key_is_lock_screen;

    /**
     * Declared without a comment; the name is kept as it stands.
     */
    public static final int trace_id_key_pop_class_name = R.id.trace_id_key_pop_class_name;
    /**
     * 记录id
     */
    public static final int trace_record_fragment_id = R.id.trace_record_fragment_id;
    /**
     * 记录Fragment 页面名称
     */
    public static final int trace_record_fragment_title = R.id.trace_record_fragment_title;
    /**
     * 记录当前的布局文件
     */
    public static final int trace_record_layout_file_id = R.id.trace_record_layout_file_id;

    /**
     * 记录当前模块的类型
     */
    public static final int trace_record_module_type = R.id.trace_record_module_type;

    /**
     * 记录当前Activity绑定的类
     */
    public static final int trace_record_page_class_current = R.id.trace_record_page_class_current;
}
