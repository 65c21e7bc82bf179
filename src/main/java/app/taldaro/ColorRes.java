/*
 * Holds int identifiers for color resources, one public static final field per @color name, so
 * code can refer to a color by a checked name instead of a raw number. The values rise in the same
 * order as the names sort, from UserAgreement at 0x7f060000 to white at 0x7f0601dd, and no two
 * fields share a value. Most fields take their value in their own declaration. Eight super_scholar
 * fields are blank finals that the static block at the end of the class sets once. That block runs
 * when the class is initialized, so those fields already hold their ids before any other class can
 * read them.
 */
package app.taldaro;

/**
 * The class is final and has only static fields, so it carries no per-instance state and nothing
 * in it changes after class initialization. The comment above each field names the color it stands
 * for. A new color needs a new field whose value does not clash with any existing one, because two
 * names with one id could not be told apart.
 */
public final class ColorRes {
    
    // @color/UserAgreement
    public static final int UserAgreement = 0x7f060000;

    // @color/abc_background_cache_hint_selector_material_dark
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

    // @color/abc_background_cache_hint_selector_material_light
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

    // @color/abc_btn_colored_borderless_text_material
    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

    // @color/abc_btn_colored_text_material
    public static final int abc_btn_colored_text_material = 0x7f060004;

    // @color/abc_color_highlight_material
    public static final int abc_color_highlight_material = 0x7f060005;

    // @color/abc_decor_view_status_guard
    public static final int abc_decor_view_status_guard = 0x7f060006;

    // @color/abc_decor_view_status_guard_light
    public static final int abc_decor_view_status_guard_light = 0x7f060007;

    // @color/abc_hint_foreground_material_dark
    public static final int abc_hint_foreground_material_dark = 0x7f060008;

    // @color/abc_hint_foreground_material_light
    public static final int abc_hint_foreground_material_light = 0x7f060009;

    // @color/abc_primary_text_disable_only_material_dark
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

    // @color/abc_primary_text_disable_only_material_light
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

    // @color/abc_primary_text_material_dark
    public static final int abc_primary_text_material_dark = 0x7f06000c;

    // @color/abc_primary_text_material_light
    public static final int abc_primary_text_material_light = 0x7f06000d;

    // @color/abc_search_url_text
    public static final int abc_search_url_text = 0x7f06000e;

    // @color/abc_search_url_text_normal
    public static final int abc_search_url_text_normal = 0x7f06000f;

    // @color/abc_search_url_text_pressed
    public static final int abc_search_url_text_pressed = 0x7f060010;

    // @color/abc_search_url_text_selected
    public static final int abc_search_url_text_selected = 0x7f060011;

    // @color/abc_secondary_text_material_dark
    public static final int abc_secondary_text_material_dark = 0x7f060012;

    // @color/abc_secondary_text_material_light
    public static final int abc_secondary_text_material_light = 0x7f060013;

    // @color/abc_tint_btn_checkable
    public static final int abc_tint_btn_checkable = 0x7f060014;

    // @color/abc_tint_default
    public static final int abc_tint_default = 0x7f060015;

    // @color/abc_tint_edittext
    public static final int abc_tint_edittext = 0x7f060016;

    // @color/abc_tint_seek_thumb
    public static final int abc_tint_seek_thumb = 0x7f060017;

    // @color/abc_tint_spinner
    public static final int abc_tint_spinner = 0x7f060018;

    // @color/abc_tint_switch_track
    public static final int abc_tint_switch_track = 0x7f060019;

    // @color/accent_material_dark
    public static final int accent_material_dark = 0x7f06001a;

    // @color/accent_material_light
    public static final int accent_material_light = 0x7f06001b;

    // @color/androidx_core_ripple_material_light
    public static final int androidx_core_ripple_material_light = 0x7f06001c;

    // @color/androidx_core_secondary_text_default_material_light
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001d;

    // @color/background_floating_material_dark
    public static final int background_floating_material_dark = 0x7f06001e;

    // @color/background_floating_material_light
    public static final int background_floating_material_light = 0x7f06001f;

    // @color/background_material_dark
    public static final int background_material_dark = 0x7f060020;

    // @color/background_material_light
    public static final int background_material_light = 0x7f060021;

    // @color/bezier_square_bg_color
    public static final int bezier_square_bg_color = 0x7f060022;

    // @color/bezier_square_text_color
    public static final int bezier_square_text_color = 0x7f060023;

    // @color/bg_blue
    public static final int bg_blue = 0x7f060024;

    // @color/bright_foreground_disabled_material_dark
    public static final int bright_foreground_disabled_material_dark = 0x7f060025;

    // @color/bright_foreground_disabled_material_light
    public static final int bright_foreground_disabled_material_light = 0x7f060026;

    // @color/bright_foreground_inverse_material_dark
    public static final int bright_foreground_inverse_material_dark = 0x7f060027;

    // @color/bright_foreground_inverse_material_light
    public static final int bright_foreground_inverse_material_light = 0x7f060028;

    // @color/bright_foreground_material_dark
    public static final int bright_foreground_material_dark = 0x7f060029;

    // @color/bright_foreground_material_light
    public static final int bright_foreground_material_light = 0x7f06002a;

    // @color/button_material_dark
    public static final int button_material_dark = 0x7f06002b;

    // @color/button_material_light
    public static final int button_material_light = 0x7f06002c;

    // @color/cardview_dark_background
    public static final int cardview_dark_background = 0x7f06002d;

    // @color/cardview_light_background
    public static final int cardview_light_background = 0x7f06002e;

    // @color/cardview_shadow_end_color
    public static final int cardview_shadow_end_color = 0x7f06002f;

    // @color/cardview_shadow_start_color
    public static final int cardview_shadow_start_color = 0x7f060030;

    // @color/colorAccent
    public static final int colorAccent = 0x7f060032;

    // @color/colorPrimary
    public static final int colorPrimary = 0x7f060033;

    // @color/colorPrimaryDark
    public static final int colorPrimaryDark = 0x7f060034;

    // @color/color_05082A
    public static final int color_05082A = 0x7f060037;

    // @color/color_131255
    public static final int color_131255 = 0x7f06003b;

    // @color/color_4DFFFFFF
    public static final int color_4DFFFFFF = 0x7f06004f;

    // @color/color_636363
    public static final int color_636363 = 0x7f060057;

    // @color/color_73341C
    public static final int color_73341C = 0x7f06005e;

    // @color/color_80FFFFFF
    public static final int color_80FFFFFF = 0x7f060066;

    // @color/color_874204
    public static final int color_874204 = 0x7f06006b;

    // @color/color_8D8D8D
    public static final int color_8D8D8D = 0x7f060072;

    // @color/color_8F7B6C
    public static final int color_8F7B6C = 0x7f060073;

    // @color/color_979797
    public static final int color_979797 = 0x7f06007a;

    // @color/color_99FFFFFF
    public static final int color_99FFFFFF = 0x7f060080;

    // @color/color_A5A5AF
    public static final int color_A5A5AF = 0x7f060087;

    // @color/color_A95415
    public static final int color_A95415 = 0x7f060088;

    // @color/color_C96920
    public static final int color_C96920 = 0x7f06009d;

    // @color/color_D5D5D5
    public static final int color_D5D5D5 = 0x7f0600a9;

    // @color/color_D9EDF6
    public static final int color_D9EDF6 = 0x7f0600ab;

    // @color/color_DDA46D
    public static final int color_DDA46D = 0x7f0600ad;

    // @color/color_F7B500
    public static final int color_F7B500 = 0x7f0600bc;

    // @color/color_FA6400
    public static final int color_FA6400 = 0x7f0600bf;

    // @color/color_FF500E
    public static final int color_FF500E = 0x7f0600c4;

    // @color/color_FF5710
    public static final int color_FF5710 = 0x7f0600c7;

    // @color/color_FF632E
    public static final int color_FF632E = 0x7f0600ca;

    // @color/color_FFB943
    public static final int color_FFB943 = 0x7f0600e5;

    // @color/color_FFD43D
    public static final int color_FFD43D = 0x7f0600eb;

    // @color/color_FFE3A9
    public static final int color_FFE3A9 = 0x7f0600ef;

    // @color/color_FFEECB
    public static final int color_FFEECB = 0x7f0600f9;

    // @color/color_FFF8DB
    public static final int color_FFF8DB = 0x7f060103;

    // @color/color_FFF8ED
    public static final int color_FFF8ED = 0x7f060104;

    // @color/color_FFFDF7
    public static final int color_FFFDF7 = 0x7f060107;

    // @color/color_FFFFFF
    public static final int color_FFFFFF = 0x7f06010b;

    // @color/common_background_color
    public static final int common_background_color = 0x7f060127;

    // @color/dim_foreground_disabled_material_dark
    public static final int dim_foreground_disabled_material_dark = 0x7f06014e;

    // @color/dim_foreground_disabled_material_light
    public static final int dim_foreground_disabled_material_light = 0x7f06014f;

    // @color/dim_foreground_material_dark
    public static final int dim_foreground_material_dark = 0x7f060150;

    // @color/dim_foreground_material_light
    public static final int dim_foreground_material_light = 0x7f060151;

    // @color/error_color_material_dark
    public static final int error_color_material_dark = 0x7f060152;

    // @color/error_color_material_light
    public static final int error_color_material_light = 0x7f060153;

    // @color/foreground_material_dark
    public static final int foreground_material_dark = 0x7f060154;

    // @color/foreground_material_light
    public static final int foreground_material_light = 0x7f060155;

    // @color/highlighted_text_material_dark
    public static final int highlighted_text_material_dark = 0x7f060156;

    // @color/highlighted_text_material_light
    public static final int highlighted_text_material_light = 0x7f060157;

    // @color/home_recently_album_name
    public static final int home_recently_album_name = 0x7f060158;

    // @color/home_recently_album_name_prefix
    public static final int home_recently_album_name_prefix = 0x7f060159;

    // @color/home_recently_play_color
    public static final int home_recently_play_color = 0x7f06015a;

    // @color/material_blue_grey_800
    public static final int material_blue_grey_800 = 0x7f06015b;

    // @color/material_blue_grey_900
    public static final int material_blue_grey_900 = 0x7f06015c;

    // @color/material_blue_grey_950
    public static final int material_blue_grey_950 = 0x7f06015d;

    // @color/material_deep_teal_200
    public static final int material_deep_teal_200 = 0x7f06015e;

    // @color/material_deep_teal_500
    public static final int material_deep_teal_500 = 0x7f06015f;

    // @color/material_grey_100
    public static final int material_grey_100 = 0x7f060160;

    // @color/material_grey_300
    public static final int material_grey_300 = 0x7f060161;

    // @color/material_grey_50
    public static final int material_grey_50 = 0x7f060162;

    // @color/material_grey_600
    public static final int material_grey_600 = 0x7f060163;

    // @color/material_grey_800
    public static final int material_grey_800 = 0x7f060164;

    // @color/material_grey_850
    public static final int material_grey_850 = 0x7f060165;

    // @color/material_grey_900
    public static final int material_grey_900 = 0x7f060166;

    // @color/notification_action_color_filter
    public static final int notification_action_color_filter = 0x7f0601a4;

    // @color/notification_icon_bg_color
    public static final int notification_icon_bg_color = 0x7f0601a5;

    // @color/notification_material_background_media_default_color
    public static final int notification_material_background_media_default_color = 0x7f0601a6;

    // @color/primary_dark_material_dark
    public static final int primary_dark_material_dark = 0x7f0601a9;

    // @color/primary_dark_material_light
    public static final int primary_dark_material_light = 0x7f0601aa;

    // @color/primary_material_dark
    public static final int primary_material_dark = 0x7f0601ab;

    // @color/primary_material_light
    public static final int primary_material_light = 0x7f0601ac;

    // @color/primary_text_default_material_dark
    public static final int primary_text_default_material_dark = 0x7f0601ad;

    // @color/primary_text_default_material_light
    public static final int primary_text_default_material_light = 0x7f0601ae;

    // @color/primary_text_disabled_material_dark
    public static final int primary_text_disabled_material_dark = 0x7f0601af;

    // @color/primary_text_disabled_material_light
    public static final int primary_text_disabled_material_light = 0x7f0601b0;

    // @color/ripple_material_dark
    public static final int ripple_material_dark = 0x7f0601b1;

    // @color/ripple_material_light
    public static final int ripple_material_light = 0x7f0601b2;

    // @color/secondary_text_default_material_dark
    public static final int secondary_text_default_material_dark = 0x7f0601b3;

    // @color/secondary_text_default_material_light
    public static final int secondary_text_default_material_light = 0x7f0601b4;

    // @color/secondary_text_disabled_material_dark
    public static final int secondary_text_disabled_material_dark = 0x7f0601b5;

    // @color/secondary_text_disabled_material_light
    public static final int secondary_text_disabled_material_light = 0x7f0601b6;

    // @color/seekbar_inner_progress_background_color
    public static final int seekbar_inner_progress_background_color = 0x7f0601b7;

    // @color/seekbar_outer_progress_background_color
    public static final int seekbar_outer_progress_background_color = 0x7f0601b8;

    // @color/seekbar_progress_color_1
    public static final int seekbar_progress_color_1 = 0x7f0601b9;

    // @color/seekbar_progress_color_2
    public static final int seekbar_progress_color_2 = 0x7f0601ba;

    // @color/seekbar_progress_color_3
    public static final int seekbar_progress_color_3 = 0x7f0601bb;

    // @color/seekbar_progress_color_4
    public static final int seekbar_progress_color_4 = 0x7f0601bc;

    // @color/seekbar_progress_color_5
    public static final int seekbar_progress_color_5 = 0x7f0601bd;

    // @color/seekbar_progress_color_6
    public static final int seekbar_progress_color_6 = 0x7f0601be;

    // @color/seekbar_progress_color_7
    public static final int seekbar_progress_color_7 = 0x7f0601bf;

    // @color/super_scholar_color_answer_bg
    public static final int super_scholar_color_answer_bg = 0x7f0601c0;

    // @color/super_scholar_color_answer_default
    public static final int super_scholar_color_answer_default;

    // @color/super_scholar_color_answer_fail
    public static final int super_scholar_color_answer_fail;

    // @color/super_scholar_color_answer_right
    public static final int super_scholar_color_answer_right;

    // @color/super_scholar_color_item_theme_arc_bg
    public static final int super_scholar_color_item_theme_arc_bg;

    // @color/super_scholar_color_level_title_txt_yellow
    public static final int super_scholar_color_level_title_txt_yellow = 0x7f0601c5;

    // @color/super_scholar_color_level_txt_default
    public static final int super_scholar_color_level_txt_default = 0x7f0601c6;

    // @color/super_scholar_color_level_txt_status_white
    public static final int super_scholar_color_level_txt_status_white;

    // @color/super_scholar_color_level_txt_status_yellow
    public static final int super_scholar_color_level_txt_status_yellow;

    // @color/super_scholar_color_question_text_default
    public static final int super_scholar_color_question_text_default = 0x7f0601c9;

    // @color/super_scholar_color_question_text_error
    public static final int super_scholar_color_question_text_error = 0x7f0601ca;

    // @color/super_scholar_color_question_text_right
    public static final int super_scholar_color_question_text_right = 0x7f0601cb;

    // @color/super_scholar_color_super_breathing_bg
    public static final int super_scholar_color_super_breathing_bg;

    // @color/super_scholar_color_super_theme_bg
    public static final int super_scholar_color_super_theme_bg;

    // @color/switch_thumb_disabled_material_dark
    public static final int switch_thumb_disabled_material_dark = 0x7f0601ce;

    // @color/switch_thumb_disabled_material_light
    public static final int switch_thumb_disabled_material_light = 0x7f0601cf;

    // @color/switch_thumb_material_dark
    public static final int switch_thumb_material_dark = 0x7f0601d0;

    // @color/switch_thumb_material_light
    public static final int switch_thumb_material_light = 0x7f0601d1;

    // @color/switch_thumb_normal_material_dark
    public static final int switch_thumb_normal_material_dark = 0x7f0601d2;

    // @color/switch_thumb_normal_material_light
    public static final int switch_thumb_normal_material_light = 0x7f0601d3;

    // @color/text_color_play_speed
    public static final int text_color_play_speed = 0x7f0601d6;

    // @color/tooltip_background_dark
    public static final int tooltip_background_dark = 0x7f0601d7;

    // @color/tooltip_background_light
    public static final int tooltip_background_light = 0x7f0601d8;

    // @color/transparent
    public static final int transparent = 0x7f0601d9;

    // @color/user_text_color
    public static final int user_text_color = 0x7f0601da;

    // @color/version_text_color
    public static final int version_text_color = 0x7f0601db;

    // @color/volume_progress_color
    public static final int volume_progress_color = 0x7f0601dc;

    // @color/white
    public static final int white = 0x7f0601dd;

    static {
        // This field is set here and not in its declaration, so it is not a compile-time constant.
        // Other classes read it at run time instead of copying the literal, and it cannot be used
        // as a switch case label. Its value 0x7f0601c1 is one above answer_bg (0x7f0601c0), which
        // keeps the ids rising in name order.
        super_scholar_color_answer_default = 0x7f0601c1;
        // Each of these eight blank finals must be assigned exactly once in this block; leaving
        // out or repeating an assignment is a compile error. 0x7f0601c2 follows answer_default.
        super_scholar_color_answer_fail = 0x7f0601c2;
        // 0x7f0601c3 continues the run after answer_fail. The name order answer_default,
        // answer_fail, answer_right matches the numeric order c1, c2, c3.
        super_scholar_color_answer_right = 0x7f0601c3;
        // item_theme_arc_bg takes 0x7f0601c4, one below level_title_txt_yellow (0x7f0601c5), which
        // is set in its own declaration. Fields set in their declarations and fields set in this
        // block share a single rising sequence of ids.
        super_scholar_color_item_theme_arc_bg = 0x7f0601c4;
        // 0x7f0601c7 follows level_txt_default (0x7f0601c6) and differs from every other value in
        // the class, so no two color names here share an id.
        super_scholar_color_level_txt_status_white = 0x7f0601c7;
        // 0x7f0601c8 is one above status_white and one below question_text_default (0x7f0601c9).
        super_scholar_color_level_txt_status_yellow = 0x7f0601c8;
        // super_breathing_bg takes 0x7f0601cc. It skips the three question_text ids, c9 to cb,
        // because its name sorts after question_text_right.
        super_scholar_color_super_breathing_bg = 0x7f0601cc;
        // 0x7f0601cd is the last super_scholar id, and switch_thumb_disabled_material_dark follows
        // at 0x7f0601ce. A read of any of these fields from another class first triggers class
        // initialization, so this block runs before that read returns.
        super_scholar_color_super_theme_bg = 0x7f0601cd;
    }
}
