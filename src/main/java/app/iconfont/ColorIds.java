/*
 * Holds a flat table of named int constants in one holder class that has no methods or state.
 * Their values rise strictly in declaration order and are all distinct. The one exception is the
 * final UserAgreement entry, which is the smallest value. Because they are static final ints with
 * constant initializers, they are compile-time constants: javac copies them into each class that
 * references them. Editing a value here therefore does not reach already-compiled callers until
 * those are rebuilt, and the constants can serve as switch case labels.
 */
package app.iconfont;

public final class ColorIds {
    /**
     * The first run climbs by exactly 1 per entry, from 2131099649 here to 2131099696 at
     * cardview_shadow_start_color, which makes 48 entries with no value skipped.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 2131099649;
    public final static int abc_background_cache_hint_selector_material_light = 2131099650;
    public final static int abc_btn_colored_borderless_text_material = 2131099651;
    public final static int abc_btn_colored_text_material = 2131099652;
    public final static int abc_color_highlight_material = 2131099653;
    public final static int abc_decor_view_status_guard = 2131099654;
    public final static int abc_decor_view_status_guard_light = 2131099655;
    public final static int abc_hint_foreground_material_dark = 2131099656;
    public final static int abc_hint_foreground_material_light = 2131099657;
    public final static int abc_primary_text_disable_only_material_dark = 2131099658;
    public final static int abc_primary_text_disable_only_material_light = 2131099659;
    public final static int abc_primary_text_material_dark = 2131099660;
    public final static int abc_primary_text_material_light = 2131099661;
    public final static int abc_search_url_text = 2131099662;
    public final static int abc_search_url_text_normal = 2131099663;
    public final static int abc_search_url_text_pressed = 2131099664;
    public final static int abc_search_url_text_selected = 2131099665;
    public final static int abc_secondary_text_material_dark = 2131099666;
    public final static int abc_secondary_text_material_light = 2131099667;
    public final static int abc_tint_btn_checkable = 2131099668;
    public final static int abc_tint_default = 2131099669;
    public final static int abc_tint_edittext = 2131099670;
    public final static int abc_tint_seek_thumb = 2131099671;
    public final static int abc_tint_spinner = 2131099672;
    public final static int abc_tint_switch_track = 2131099673;
    public final static int accent_material_dark = 2131099674;
    public final static int accent_material_light = 2131099675;
    public final static int androidx_core_ripple_material_light = 2131099676;
    public final static int androidx_core_secondary_text_default_material_light = 2131099677;
    public final static int background_floating_material_dark = 2131099678;
    public final static int background_floating_material_light = 2131099679;
    public final static int background_material_dark = 2131099680;
    public final static int background_material_light = 2131099681;
    public final static int bezier_square_bg_color = 2131099682;
    public final static int bezier_square_text_color = 2131099683;
    public final static int bg_blue = 2131099684;
    public final static int bright_foreground_disabled_material_dark = 2131099685;
    public final static int bright_foreground_disabled_material_light = 2131099686;
    public final static int bright_foreground_inverse_material_dark = 2131099687;
    public final static int bright_foreground_inverse_material_light = 2131099688;
    public final static int bright_foreground_material_dark = 2131099689;
    public final static int bright_foreground_material_light = 2131099690;
    public final static int button_material_dark = 2131099691;
    public final static int button_material_light = 2131099692;
    public final static int cardview_dark_background = 2131099693;
    public final static int cardview_light_background = 2131099694;
    public final static int cardview_shadow_end_color = 2131099695;
    public final static int cardview_shadow_start_color = 2131099696;
    /**
     * The value 2131099697 is not declared, so the sequence resumes at 2131099698 and runs to
     * 2131099700 at colorPrimaryDark.
     */
    public final static int colorAccent = 2131099698;
    public final static int colorPrimary = 2131099699;
    public final static int colorPrimaryDark = 2131099700;
    /**
     * From here the gaps vary: 2131099700 jumps to 2131099703, then to 2131099707, 2131099727 and
     * so on, still strictly ascending. Code that walks these values cannot assume a fixed step.
     */
    public final static int color_05082A = 2131099703;
    public final static int color_131255 = 2131099707;
    public final static int color_4DFFFFFF = 2131099727;
    public final static int color_636363 = 2131099735;
    public final static int color_80FFFFFF = 2131099750;
    public final static int color_8F7B6C = 2131099763;
    public final static int color_979797 = 2131099770;
    public final static int color_A95415 = 2131099784;
    public final static int color_FF500E = 2131099844;
    public final static int color_FFF8DB = 2131099907;
    /**
     * After 2131099907 the next value is 2131099943, a gap of 36.
     */
    public final static int common_background_color = 2131099943;
    /**
     * Another consecutive run starts here and goes from 2131099982 through 2131100006 at
     * material_grey_900, 25 entries in all.
     */
    public final static int dim_foreground_disabled_material_dark = 2131099982;
    public final static int dim_foreground_disabled_material_light = 2131099983;
    public final static int dim_foreground_material_dark = 2131099984;
    public final static int dim_foreground_material_light = 2131099985;
    public final static int error_color_material_dark = 2131099986;
    public final static int error_color_material_light = 2131099987;
    public final static int foreground_material_dark = 2131099988;
    public final static int foreground_material_light = 2131099989;
    public final static int highlighted_text_material_dark = 2131099990;
    public final static int highlighted_text_material_light = 2131099991;
    public final static int home_recently_album_name = 2131099992;
    public final static int home_recently_album_name_prefix = 2131099993;
    public final static int home_recently_play_color = 2131099994;
    public final static int material_blue_grey_800 = 2131099995;
    public final static int material_blue_grey_900 = 2131099996;
    public final static int material_blue_grey_950 = 2131099997;
    public final static int material_deep_teal_200 = 2131099998;
    public final static int material_deep_teal_500 = 2131099999;
    public final static int material_grey_100 = 2131100000;
    public final static int material_grey_300 = 2131100001;
    public final static int material_grey_50 = 2131100002;
    public final static int material_grey_600 = 2131100003;
    public final static int material_grey_800 = 2131100004;
    public final static int material_grey_850 = 2131100005;
    public final static int material_grey_900 = 2131100006;
    /**
     * The step from 2131100006 to 2131100068 is a gap of 62. The next two values are consecutive.
     */
    public final static int notification_action_color_filter = 2131100068;
    public final static int notification_icon_bg_color = 2131100069;
    /**
     * The values are consecutive again from 2131100073 through 2131100095 at
     * seekbar_progress_color_7, 23 entries in all.
     */
    public final static int primary_dark_material_dark = 2131100073;
    public final static int primary_dark_material_light = 2131100074;
    public final static int primary_material_dark = 2131100075;
    public final static int primary_material_light = 2131100076;
    public final static int primary_text_default_material_dark = 2131100077;
    public final static int primary_text_default_material_light = 2131100078;
    public final static int primary_text_disabled_material_dark = 2131100079;
    public final static int primary_text_disabled_material_light = 2131100080;
    public final static int ripple_material_dark = 2131100081;
    public final static int ripple_material_light = 2131100082;
    public final static int secondary_text_default_material_dark = 2131100083;
    public final static int secondary_text_default_material_light = 2131100084;
    public final static int secondary_text_disabled_material_dark = 2131100085;
    public final static int secondary_text_disabled_material_light = 2131100086;
    public final static int seekbar_inner_progress_background_color = 2131100087;
    public final static int seekbar_outer_progress_background_color = 2131100088;
    public final static int seekbar_progress_color_1 = 2131100089;
    public final static int seekbar_progress_color_2 = 2131100090;
    public final static int seekbar_progress_color_3 = 2131100091;
    public final static int seekbar_progress_color_4 = 2131100092;
    public final static int seekbar_progress_color_5 = 2131100093;
    public final static int seekbar_progress_color_6 = 2131100094;
    public final static int seekbar_progress_color_7 = 2131100095;
    /**
     * The sequence skips from 2131100095 to 2131100110 and then runs through six consecutive
     * values to 2131100115.
     */
    public final static int switch_thumb_disabled_material_dark = 2131100110;
    public final static int switch_thumb_disabled_material_light = 2131100111;
    public final static int switch_thumb_material_dark = 2131100112;
    public final static int switch_thumb_material_light = 2131100113;
    public final static int switch_thumb_normal_material_dark = 2131100114;
    public final static int switch_thumb_normal_material_light = 2131100115;
    /**
     * After skipping 2131100116 and 2131100117, the last run rises by 1 through 2131100125 at
     * white, the largest value in the table.
     */
    public final static int text_color_play_speed = 2131100118;
    public final static int tooltip_background_dark = 2131100119;
    public final static int tooltip_background_light = 2131100120;
    public final static int transparent = 2131100121;
    public final static int user_text_color = 2131100122;
    public final static int version_text_color = 2131100123;
    public final static int volume_progress_color = 2131100124;
    public final static int white = 2131100125;

    /**
     * This entry breaks the ascending order: it is declared last, yet 2131099648 is the smallest
     * value, exactly 1 below the first entry.
     */
    public static final int UserAgreement = 2131099648;

}
