/*
 * Declares named int constants and has no behaviour. Their values rise with the names in
 * alphabetical order, and some neighbours have gaps between them.
 */
package app.binding;

/**
 * These are compile-time constants, so Java copies each value into every class that reads it;
 * callers must be recompiled for a changed value to take effect.
 */
public final class StringIds {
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
     * This has the same name as ViewIds.action_clear but a different value (2131820572 vs
     * 2131296320), so constants with matching names in the two classes are not interchangeable.
     */
    public static final int action_clear = 2131820572;
    public static final int action_printf_domain = 2131820573;
    public static final int action_printf_ip = 2131820574;
    public static final int action_settings = 2131820575;
    /**
     * Values skip here, from 2131820575 to 2131820590, so no constant can be derived from a
     * neighbour by adding an offset.
     */
    public static final int app_name = 2131820590;

    /**
     * The four brvah_ constants are consecutive, running from 2131820612 to 2131820615.
     */
    public static final int brvah_app_name = 2131820612;
    public static final int brvah_load_end = 2131820613;
    public static final int brvah_load_failed = 2131820614;
    public static final int brvah_loading = 2131820615;
    public static final int click_retry = 2131820625;
    public static final int hello_world = 2131820736;
    public static final int network_timeout = 2131820862;

    /**
     * The blank lines in this class do not mark any break in ordering; the values still rise
     * alphabetically across them.
     */
    public static final int search_menu_title = 2131820919;

    public static final int status_bar_notification_info_overflow = 2131820942;
    public static final int tip_no_network = 2131820987;
    public static final int tip_server_over = 2131821018;

}
