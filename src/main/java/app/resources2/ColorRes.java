/*
 * Holds color resource ids as public static final int constants, one per name, with no methods and
 * no other state. Each value is a compile-time constant, so Java copies it into every class that
 * reads it, and those classes must be recompiled if a value here changes.
 */
package app.resources2;

/**
 * No two constants share a value, so a switch or a map keyed on these ids meets each one once.
 * Values rise in the order the names are listed, except for the last constant, which has the
 * smallest value of all.
 */
public final class ColorRes {
    /**
     * Most material-style names come in dark and light pairs whose values differ by exactly one,
     * with the dark entry first; for example, the two cache hint selector ids are 2131099649 and
     * 2131099650.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    /**
     * The two accent ids follow the same pattern: dark is 2131099674 and light is 2131099675, one
     * apart.
     */
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int androidx_core_ripple_material_light = 2131099676;
    public static final int androidx_core_secondary_text_default_material_light = 2131099677;
    public static final int background_floating_material_dark = 2131099678;
    public static final int background_floating_material_light = 2131099679;
    public static final int background_material_dark = 2131099680;
    public static final int background_material_light = 2131099681;
    /**
     * The two bezier square ids are consecutive, 2131099682 and 2131099683, and follow the
     * alphabetical order of their names rather than any grouping by role.
     */
    public static final int bezier_square_bg_color = 2131099682;
    public static final int bezier_square_text_color = 2131099683;
    public static final int bg_blue = 2131099684;
    public static final int bright_foreground_disabled_material_dark = 2131099685;
    public static final int bright_foreground_disabled_material_light = 2131099686;
    public static final int bright_foreground_inverse_material_dark = 2131099687;
    public static final int bright_foreground_inverse_material_light = 2131099688;
    public static final int bright_foreground_material_dark = 2131099689;
    public static final int bright_foreground_material_light = 2131099690;
    public static final int button_material_dark = 2131099691;
    public static final int button_material_light = 2131099692;
    public static final int cardview_dark_background = 2131099693;
    public static final int cardview_light_background = 2131099694;
    public static final int cardview_shadow_end_color = 2131099695;
    public static final int cardview_shadow_start_color = 2131099696;
    /**
     * Values jump from 2131099696 to 2131099698 at this point, so the ids are not dense; look a
     * constant up by its name, never by an offset from its neighbour.
     */
    public static final int colorAccent = 2131099698;
    public static final int colorPrimary = 2131099699;
    public static final int colorPrimaryDark = 2131099700;
    /**
     * The color_ ids are spaced unevenly, 2131099703, then 2131099707, then 2131099727, so no
     * arithmetic leads from one to the next.
     */
    public static final int color_05082A = 2131099703;
    public static final int color_131255 = 2131099707;
    public static final int color_4DFFFFFF = 2131099727;
    public static final int color_636363 = 2131099735;
    public static final int color_80FFFFFF = 2131099750;
    public static final int color_8F7B6C = 2131099763;
    public static final int color_979797 = 2131099770;
    public static final int color_A95415 = 2131099784;
    public static final int color_FF500E = 2131099844;
    public static final int color_FFF8DB = 2131099907;
    public static final int common_background_color = 2131099943;
    public static final int dim_foreground_disabled_material_dark = 2131099982;
    public static final int dim_foreground_disabled_material_light = 2131099983;
    public static final int dim_foreground_material_dark = 2131099984;
    public static final int dim_foreground_material_light = 2131099985;
    public static final int error_color_material_dark = 2131099986;
    public static final int error_color_material_light = 2131099987;
    public static final int foreground_material_dark = 2131099988;
    public static final int foreground_material_light = 2131099989;
    public static final int highlighted_text_material_dark = 2131099990;
    public static final int highlighted_text_material_light = 2131099991;
    public static final int home_recently_album_name = 2131099992;
    public static final int home_recently_album_name_prefix = 2131099993;
    public static final int home_recently_play_color = 2131099994;
    /**
     * Names sort as plain strings, not by the number they end in, so material_grey_50 comes after
     * material_grey_300. Even so, the ids run without a gap from 2131099995 to 2131100006 across
     * all material_ constants.
     */
    public static final int material_blue_grey_800 = 2131099995;
    public static final int material_blue_grey_900 = 2131099996;
    public static final int material_blue_grey_950 = 2131099997;
    public static final int material_deep_teal_200 = 2131099998;
    public static final int material_deep_teal_500 = 2131099999;
    public static final int material_grey_100 = 2131100000;
    public static final int material_grey_300 = 2131100001;
    public static final int material_grey_50 = 2131100002;
    public static final int material_grey_600 = 2131100003;
    public static final int material_grey_800 = 2131100004;
    public static final int material_grey_850 = 2131100005;
    public static final int material_grey_900 = 2131100006;
    /**
     * The ids leap from 2131100006 to 2131100068 between the material_ and notification_ groups, a
     * further gap in the sequence.
     */
    public static final int notification_action_color_filter = 2131100068;
    public static final int notification_icon_bg_color = 2131100069;
    public static final int primary_dark_material_dark = 2131100073;
    public static final int primary_dark_material_light = 2131100074;
    public static final int primary_material_dark = 2131100075;
    public static final int primary_material_light = 2131100076;
    public static final int primary_text_default_material_dark = 2131100077;
    public static final int primary_text_default_material_light = 2131100078;
    public static final int primary_text_disabled_material_dark = 2131100079;
    public static final int primary_text_disabled_material_light = 2131100080;
    public static final int ripple_material_dark = 2131100081;
    public static final int ripple_material_light = 2131100082;
    public static final int secondary_text_default_material_dark = 2131100083;
    public static final int secondary_text_default_material_light = 2131100084;
    public static final int secondary_text_disabled_material_dark = 2131100085;
    public static final int secondary_text_disabled_material_light = 2131100086;
    public static final int seekbar_inner_progress_background_color = 2131100087;
    public static final int seekbar_outer_progress_background_color = 2131100088;
    /**
     * The seven seekbar progress ids are consecutive, so the suffix n maps to 2131100088 plus n;
     * for example, color_3 is 2131100091. Any code that relies on this must be checked again if
     * one is added or removed.
     */
    public static final int seekbar_progress_color_1 = 2131100089;
    public static final int seekbar_progress_color_2 = 2131100090;
    public static final int seekbar_progress_color_3 = 2131100091;
    public static final int seekbar_progress_color_4 = 2131100092;
    public static final int seekbar_progress_color_5 = 2131100093;
    public static final int seekbar_progress_color_6 = 2131100094;
    public static final int seekbar_progress_color_7 = 2131100095;
    /**
     * The switch thumb ids form three dark and light pairs, all consecutive from 2131100110 to
     * 2131100115.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100110;
    public static final int switch_thumb_disabled_material_light = 2131100111;
    public static final int switch_thumb_material_dark = 2131100112;
    public static final int switch_thumb_material_light = 2131100113;
    public static final int switch_thumb_normal_material_dark = 2131100114;
    public static final int switch_thumb_normal_material_light = 2131100115;
    public static final int text_color_play_speed = 2131100118;
    public static final int tooltip_background_dark = 2131100119;
    public static final int tooltip_background_light = 2131100120;
    public static final int transparent = 2131100121;
    public static final int user_text_color = 2131100122;
    public static final int version_text_color = 2131100123;
    public static final int volume_progress_color = 2131100124;
    public static final int white = 2131100125;
    /**
     * Listed last but valued 2131099648, one below the first constant's 2131099649, so in value
     * order this id comes before every other.
     */
    public static final int UserAgreement = 2131099648;
}
