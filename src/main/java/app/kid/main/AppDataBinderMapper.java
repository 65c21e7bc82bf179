/*
 * Turns a layoutId into a generated ViewDataBinding for the layouts registered here, and turns a
 * tag string back into a layoutId. A call to getDataBinder first looks the layoutId up in
 * LAYOUT_ID_MAP to get a local number from 1 to 117. That number picks a switch case, which checks
 * the root view's tag against the fixed string "layout/<name>_0" and builds the binding class for
 * that layout. Numbers 1 to 100 are handled in two inline switches, and 101 to 117 are passed on
 * to internalGetDataBinder. getLayoutId goes the other way through LayoutTagIds.TAG_TO_LAYOUT_ID,
 * and collectDependencies lists seven more mappers; LAYOUT_ID_MAP, the switch cases and the tag
 * table must stay in step, or lookups return null or 0.
 */
package app.kid.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.miroria.wearkid.pro.R;

import app.ui.binding.AddFriendBinding;
import app.ui.binding.AgeSelectBinding;
import app.ui.binding.AllCategoryBinding;
import app.ui.binding.AudioPlayItemBindingImpl;
import app.ui.binding.AvatarItemBinding;
import app.ui.binding.BarrageBinding;
import app.ui.binding.BarrageBubbleListBinding;
import app.ui.binding.BarrageEditBinding;
import app.ui.binding.BarrageEmojiBindingImpl;
import app.ui.binding.CalcRankBinding;
import app.ui.binding.ActivityCalcRuleBindingImpl;
import app.ui.binding.CalcRoomBindingImpl;
import app.ui.binding.ActivityCalcLevelListBindingImpl;
import app.ui.binding.ActivityCalcRoomBindingImpl;
import app.ui.binding.CompetitionResultBinding;
import app.ui.binding.CompetitionResultBindingImpl;
import app.ui.binding.CustomQrBindingImpl;
import app.ui.binding.DailyRankListBinding;
import app.ui.binding.DebugInfoBindingImpl;
import app.ui.binding.EmptyCoverBindingImpl;
import app.ui.binding.EmptyViewBindingImpl;
import app.ui.binding.EverydayWeeklyBinding;
import app.ui.binding.ExchangeDetailBindingImpl;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.FeedbackReplyBinding;
import app.ui.binding.FrameBindingImpl;
import app.ui.binding.FriendFragmentBinding;
import app.ui.binding.FriendItemBinding;
import app.ui.binding.GradedLevelBindingImpl;
import app.ui.binding.HeatRuleBinding;
import app.ui.binding.HeatRuleBindingImpl;
import app.ui.binding.ActivitySafeRuleBindingImpl;
import app.ui.binding.HomeBindingImpl;
import app.ui.binding.HomeHeaderBinding;
import app.ui.binding.HomeListBindingImpl;
import app.ui.binding.RecyclerPageBindingImpl;
import app.ui.binding.RankBottombarBinding;
import app.ui.binding.KnowledgeRankListBinding;
import app.ui.binding.LearnRuleBindingImpl;
import app.ui.binding.ActivitySafeRankListBindingImpl;
import app.ui.binding.LearningListBinding;
import app.ui.binding.LessonListBinding;
import app.ui.binding.ActivityNcCourseBindingImpl;
import app.ui.binding.ActivityNcLessonBindingImpl;
import app.ui.binding.LevelPickerBindingImpl;
import app.ui.binding.LibraryAlbumListBinding;
import app.ui.binding.LibraryBottomBarBindingImpl;
import app.ui.binding.LibraryClipBinding;
import app.ui.binding.LibraryFragmentBindingImpl;
import app.ui.binding.LibraryHandbookBindingImpl;
import app.ui.binding.LibraryNameBinding;
import app.ui.binding.LibraryRankBindingImpl;
import app.ui.binding.LibraryTitleBindingImpl;
import app.ui.binding.RankingItemBinding;
import app.ui.binding.LoadingBinding;
import app.ui.binding.LoadingBindingImpl;
import app.ui.binding.ActivityLoginBindingImpl;
import app.ui.binding.LoginQrBindingImpl;
import app.ui.binding.LayoutLoginUserinfoItemBindingImpl;
import app.ui.binding.MedalListBinding;
import app.ui.binding.MinePageBinding;
import app.ui.binding.NcRoomBinding;
import app.ui.binding.RecyclerBindingImpl;
import app.ui.binding.NcRoomQuestionBindingImpl;
import app.ui.binding.KnowledgeRankBindingImpl;
import app.ui.binding.NewFriendListBinding;
import app.ui.binding.NewFriendBinding;
import app.ui.binding.NewsDetailBindingImpl;
import app.ui.binding.NickNameEditBinding;
import app.ui.binding.ActivityRuleExplainBindingImpl;
import app.ui.binding.NoteExchangeBindingImpl;
import app.ui.binding.NoteExchangeBinding;
import app.ui.binding.NoteRecordBindingImpl;
import app.ui.binding.NoteSquareBinding;
import app.ui.binding.NoteHeadBinding;
import app.ui.binding.OthersProfileBinding;
import app.ui.binding.PackExpireBindingImpl;
import app.ui.binding.PayQrcodeBindingImpl;
import app.ui.binding.PlayBindingImpl;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlaySettingBindingImpl;
import app.ui.binding.PlayShareBinding;
import app.ui.binding.PlayAlbumTitleBinding;
import app.ui.binding.PrivacySettingsBindingImpl;
import app.ui.binding.QrCodeBinding;
import app.ui.binding.RankListBinding;
import app.ui.binding.RankUserBinding;
import app.ui.binding.RecyclerLoadingBinding;
import app.ui.binding.ResultBindingImpl;
import app.ui.binding.SafeEduFragmentRankBindingImpl;
import app.ui.binding.SelectCardBinding;
import app.ui.binding.SettingSelectBinding;
import app.ui.binding.ActivitySettingSelectBindingImpl;
import app.ui.binding.SexSelectBindingImpl;
import app.ui.binding.SkinBindingImpl;
import app.ui.binding.SkinSelectBindingImpl;
import app.ui.binding.SkinTabBinding;
import app.ui.binding.SubjectThemeBinding;
import app.ui.binding.TextLoadingBinding;
import app.ui.binding.TitleRuleBindingImpl;
import app.ui.binding.UpgradeDialogBindingImpl;
import app.ui.binding.UseInfoBinding;
import app.ui.binding.UserAgeBinding;
import app.ui.binding.UserAgreementBindingImpl;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.UserInfoSetupBinding;
import app.ui.binding.UserRankingBindingImpl;
import app.ui.binding.UserRankListBinding;
import app.ui.binding.QrCodeBindingImpl;
import app.ui.binding.VolumeBindingImpl;
import app.ui.binding.WarnDialogBinding;
import app.ui.binding.MoreLayoutBindingImpl;
import app.ui.binding.WishBindingImpl;
import app.ui.binding.WishBookBinding;
import app.ui.binding.WishListBinding;
import app.ui.binding.LevelBinding;
import app.ui.binding.CoverProgressBinding;
import app.databinding2.HistoryDataBinderMapper;
import app.taldaro.ScholarDataBinderMapper;
import app.theme.VoiceSearchDataBinderMapper;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and keeps no instance state, so every instance gives the
 * same answers; all lookups read the two static tables, which are filled once when the class and
 * its nested LayoutTagIds are first initialized.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Local number for the acitivty_qrcode_limit layout, and the only entry given a named
     * constant. Its value, 2, must still match case 2 of the first switch in getDataBinder, which
     * builds QrCodeBinding; changing the constant without that case makes the layout fall through
     * to a null result.
     */
    private static final int LAYOUT_ACITIVTY_QRCODE_LIMIT = 2;

    /**
     * Maps a layoutId to a local number from 1 to 117. SparseIntArray.get returns 0 for a key it
     * does not hold, so 0 is never stored as a local number and getDataBinder reads any value not
     * above 0 as a layout this mapper does not handle. The initial capacity of 117 equals the
     * number of put calls in the static block below.
     */
    public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(117);

    static {
        // The entries follow the sorted order of the layout names and are numbered 1 to 117 with
        // no gaps, each number used once. The first fifty, 1 to 50, fall in block 0 of
        // getDataBinder because (n - 1) / 50 is 0 for them: 1 gives 0 / 50 = 0 and 50 gives 49 /
        // 50 = 0. Inserting a layout by name in the middle would shift every number after it, and
        // each shifted case would have to move with it.
        LAYOUT_ID_MAP.put(R.layout.a_include_other_setting, 1);
        // Stores the named constant rather than a literal, but the value is still 2, the slot
        // between a_include_other_setting at 1 and activity_add_friend at 3, so the sequence stays
        // unbroken.
        LAYOUT_ID_MAP.put(R.layout.acitivty_qrcode_limit, LAYOUT_ACITIVTY_QRCODE_LIMIT);
        LAYOUT_ID_MAP.put(R.layout.activity_add_friend, 3);
        LAYOUT_ID_MAP.put(R.layout.activity_all_category, 4);
        LAYOUT_ID_MAP.put(R.layout.activity_avatar_select, 5);
        LAYOUT_ID_MAP.put(R.layout.activity_barrage_bubble, 6);
        LAYOUT_ID_MAP.put(R.layout.activity_barrage_edit, 7);
        LAYOUT_ID_MAP.put(R.layout.activity_barrage_emoji, 8);
        LAYOUT_ID_MAP.put(R.layout.activity_calc_entrance, 9);
        LAYOUT_ID_MAP.put(R.layout.activity_calc_level_list, 10);
        LAYOUT_ID_MAP.put(R.layout.activity_calc_rank_list, 11);
        LAYOUT_ID_MAP.put(R.layout.activity_calc_room, 12);
        LAYOUT_ID_MAP.put(R.layout.activity_calc_rule, 13);
        LAYOUT_ID_MAP.put(R.layout.activity_custom_qr_code, 14);
        LAYOUT_ID_MAP.put(R.layout.activity_debug, 15);
        LAYOUT_ID_MAP.put(R.layout.activity_earth_subject, 16);
        LAYOUT_ID_MAP.put(R.layout.activity_feedback, 17);
        LAYOUT_ID_MAP.put(R.layout.activity_feedback_replay, 18);
        LAYOUT_ID_MAP.put(R.layout.activity_first_gender_age, 19);
        LAYOUT_ID_MAP.put(R.layout.activity_friend, 20);
        LAYOUT_ID_MAP.put(R.layout.activity_graded_album_info, 21);
        LAYOUT_ID_MAP.put(R.layout.activity_heat_rule, 22);
        LAYOUT_ID_MAP.put(R.layout.activity_home, 23);
        LAYOUT_ID_MAP.put(R.layout.activity_library_album_list, 24);
        LAYOUT_ID_MAP.put(R.layout.activity_library_handbook, 25);
        LAYOUT_ID_MAP.put(R.layout.activity_library_name, 26);
        LAYOUT_ID_MAP.put(R.layout.activity_library_new, 27);
        LAYOUT_ID_MAP.put(R.layout.activity_library_rank, 28);
        LAYOUT_ID_MAP.put(R.layout.activity_like_me_list, 29);
        LAYOUT_ID_MAP.put(R.layout.activity_local_rule, 30);
        LAYOUT_ID_MAP.put(R.layout.activity_login, 31);
        LAYOUT_ID_MAP.put(R.layout.activity_medal_list, 32);
        LAYOUT_ID_MAP.put(R.layout.activity_mine_page, 33);
        LAYOUT_ID_MAP.put(R.layout.activity_more_setting, 34);
        LAYOUT_ID_MAP.put(R.layout.activity_my_pack, 35);
        LAYOUT_ID_MAP.put(R.layout.activity_my_wish, 36);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_course, 37);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_entrance, 38);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_lesson, 39);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_rank_list, 40);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_result, 41);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_room, 42);
        LAYOUT_ID_MAP.put(R.layout.activity_nc_rule, 43);
        LAYOUT_ID_MAP.put(R.layout.activity_net_type_warn, 44);
        LAYOUT_ID_MAP.put(R.layout.activity_new_friend_list, 45);
        LAYOUT_ID_MAP.put(R.layout.activity_new_rank_list, 46);
        LAYOUT_ID_MAP.put(R.layout.activity_news, 47);
        LAYOUT_ID_MAP.put(R.layout.activity_note_exchange_experience, 48);
        LAYOUT_ID_MAP.put(R.layout.activity_note_record, 49);
        // Number 50 is the last of block 0, since (50 - 1) / 50 = 0; its case is the final one in
        // the first switch of getDataBinder.
        LAYOUT_ID_MAP.put(R.layout.activity_note_square, 50);
        // Number 51 opens block 1, since (51 - 1) / 50 = 1; numbers 51 to 100 are handled by the
        // second inline switch in getDataBinder.
        LAYOUT_ID_MAP.put(R.layout.activity_note_square_exchange, 51);
        LAYOUT_ID_MAP.put(R.layout.activity_others_home_page, 52);
        LAYOUT_ID_MAP.put(R.layout.activity_pay_qrcode, 53);
        LAYOUT_ID_MAP.put(R.layout.activity_play, 54);
        LAYOUT_ID_MAP.put(R.layout.activity_play_share, 55);
        LAYOUT_ID_MAP.put(R.layout.activity_progress, 56);
        LAYOUT_ID_MAP.put(R.layout.activity_rule_explain, 57);
        LAYOUT_ID_MAP.put(R.layout.activity_safe_entrance, 58);
        LAYOUT_ID_MAP.put(R.layout.activity_safe_lesson, 59);
        LAYOUT_ID_MAP.put(R.layout.activity_safe_rank_list, 60);
        LAYOUT_ID_MAP.put(R.layout.activity_safe_room, 61);
        LAYOUT_ID_MAP.put(R.layout.activity_safe_rule, 62);
        LAYOUT_ID_MAP.put(R.layout.activity_select_num, 63);
        LAYOUT_ID_MAP.put(R.layout.activity_setting, 64);
        LAYOUT_ID_MAP.put(R.layout.activity_setting_select, 65);
        LAYOUT_ID_MAP.put(R.layout.activity_skin_select, 66);
        LAYOUT_ID_MAP.put(R.layout.activity_subject, 67);
        LAYOUT_ID_MAP.put(R.layout.activity_temp_info_age, 68);
        LAYOUT_ID_MAP.put(R.layout.activity_time_setting_select, 69);
        LAYOUT_ID_MAP.put(R.layout.activity_user_info, 70);
        LAYOUT_ID_MAP.put(R.layout.activity_user_update_age, 71);
        LAYOUT_ID_MAP.put(R.layout.activity_user_update_name, 72);
        LAYOUT_ID_MAP.put(R.layout.activity_user_update_sex, 73);
        LAYOUT_ID_MAP.put(R.layout.activity_useragreement_detail, 74);
        LAYOUT_ID_MAP.put(R.layout.activity_volume, 75);
        LAYOUT_ID_MAP.put(R.layout.activity_wish_book_list, 76);
        LAYOUT_ID_MAP.put(R.layout.activity_wish_list_level, 77);
        LAYOUT_ID_MAP.put(R.layout.activity_wish_list_pool, 78);
        LAYOUT_ID_MAP.put(R.layout.activity_wish_list_rule, 79);
        LAYOUT_ID_MAP.put(R.layout.album_status_layout, 80);
        LAYOUT_ID_MAP.put(R.layout.daily_activity, 81);
        LAYOUT_ID_MAP.put(R.layout.daily_activity_rank, 82);
        LAYOUT_ID_MAP.put(R.layout.daily_bottombar_user_rank, 83);
        LAYOUT_ID_MAP.put(R.layout.daily_fragment_rank, 84);
        LAYOUT_ID_MAP.put(R.layout.daily_fragment_weekly, 85);
        LAYOUT_ID_MAP.put(R.layout.dialog_upgrade, 86);
        LAYOUT_ID_MAP.put(R.layout.empty_no_new_friend_layout, 87);
        LAYOUT_ID_MAP.put(R.layout.empty_no_note_record_layout, 88);
        LAYOUT_ID_MAP.put(R.layout.fragment_barrage, 89);
        LAYOUT_ID_MAP.put(R.layout.fragment_home_list, 90);
        LAYOUT_ID_MAP.put(R.layout.fragment_learning, 91);
        LAYOUT_ID_MAP.put(R.layout.fragment_login, 92);
        LAYOUT_ID_MAP.put(R.layout.fragment_skin_select, 93);
        LAYOUT_ID_MAP.put(R.layout.fragment_user_info, 94);
        LAYOUT_ID_MAP.put(R.layout.friend_header_layout, 95);
        LAYOUT_ID_MAP.put(R.layout.friend_list_linear_item, 96);
        LAYOUT_ID_MAP.put(R.layout.home_banner_list_item, 97);
        LAYOUT_ID_MAP.put(R.layout.include_library_album_list_background_layout, 98);
        LAYOUT_ID_MAP.put(R.layout.include_library_bottom_bar_layout, 99);
        // Number 100 is the last of block 1, since (100 - 1) / 50 = 1; a number one higher would
        // be sent to internalGetDataBinder instead of the second switch.
        LAYOUT_ID_MAP.put(R.layout.include_library_title_bar_layout_new, 100);
        // Numbers from here to 117 give block 2, for example (101 - 1) / 50 = 2 and (117 - 1) / 50
        // = 2, so their cases are in internalGetDataBinder rather than in the inline switches of
        // getDataBinder.
        LAYOUT_ID_MAP.put(R.layout.ipwall_activity, 101);
        LAYOUT_ID_MAP.put(R.layout.knowledge_rank_bottombar_layout, 102);
        LAYOUT_ID_MAP.put(R.layout.layout_login_userinfo_item, 103);
        LAYOUT_ID_MAP.put(R.layout.library_user_rank_bottombar_layout, 104);
        // Number 105 is one of the five, with 1, 110, 111 and 114, whose binding class is built
        // from a View array; it therefore has a case both in internalGetDataBinder, which wraps
        // the single view, and in the View[] overload of getDataBinder.
        LAYOUT_ID_MAP.put(R.layout.nc_room_content_layout, 105);
        LAYOUT_ID_MAP.put(R.layout.new_concept_fragment_rank, 106);
        LAYOUT_ID_MAP.put(R.layout.new_friend_list_item, 107);
        LAYOUT_ID_MAP.put(R.layout.note_exchange_experience_layout, 108);
        LAYOUT_ID_MAP.put(R.layout.note_square_header_layout, 109);
        // Numbers 110 and 111 have cases in two places: internalGetDataBinder for one root view
        // and the View[] overload for several. A change to either layout's tag or class must be
        // made in both places.
        LAYOUT_ID_MAP.put(R.layout.play_layout, 110);
        LAYOUT_ID_MAP.put(R.layout.play_title, 111);
        LAYOUT_ID_MAP.put(R.layout.safe_edu_fragment_rank, 112);
        LAYOUT_ID_MAP.put(R.layout.user_rank_bottombar_layout, 113);
        // Number 114 also has a case in both the single-view path and the View[] overload, and its
        // class, QrCodeBindingImpl, is separate from the QrCodeBinding built for number 2.
        LAYOUT_ID_MAP.put(R.layout.userinfo_qrcode_layout, 114);
        LAYOUT_ID_MAP.put(R.layout.view_wish_progress, 115);
        LAYOUT_ID_MAP.put(R.layout.welfare_list_footer, 116);
        // The last entry, 117, must match the highest case in internalGetDataBinder. A layout
        // added after it would take 118, which still falls in block 2 since (118 - 1) / 50 = 2, so
        // its case would go in internalGetDataBinder as well.
        LAYOUT_ID_MAP.put(R.layout.wish_list_pool_header_layout, 117);
    }

    /**
     * Builds a new list on each call with seven other mappers, and its initial capacity of 7
     * equals the number of adds. The androidx data binding runtime can consult these mappers for
     * layouts not listed in this class. Only the first entry uses the DataBinderMapperImpl
     * imported from the androidx baseAdapters package; the others are spelled with their packages
     * where their simple names would clash.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new DataBinderMapperImpl());
        // Written with its package because the simple name DataBinderMapperImpl already refers to
        // the androidx baseAdapters class imported at the top.
        result.add(new app.resources2.DataBinderMapperImpl());
        result.add(new HistoryDataBinderMapper());
        // Written with its package because DataBinderMapper on its own would mean the imported
        // androidx superclass of this class.
        result.add(new app.binding.DataBinderMapper());
        // Written with its package because inside this file the simple name AppDataBinderMapper
        // means this class, not the one in app.binding2.
        result.add(new app.binding2.AppDataBinderMapper());
        result.add(new ScholarDataBinderMapper());
        result.add(new VoiceSearchDataBinderMapper());
        return result;
    }

    /**
     * Builds the binding for a single root view. An unknown layoutId becomes local number 0 and
     * goes straight to the final return null. For a known number the view must carry a tag, or a
     * RuntimeException is thrown before any switch runs. The number picks one of three blocks, and
     * the chosen case either returns a new binding on a matching tag or throws
     * IllegalArgumentException. Every number from 1 to 117 has a case, so a registered layout
     * never yields null from this method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: the layoutId registered for activity_play gives 54, and a layoutId with no
        // entry in LAYOUT_ID_MAP gives 0, which skips the whole block below.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        // Only values from 1 to 117 are ever stored, so this test separates registered layouts
        // from all others; negative numbers cannot come from the map.
        if (localizedLayoutId > 0) {
            // Only the root view's tag is read. Each case compares it with String.equals on a
            // fixed literal, so the tag must be a String with exactly that text; a tag of any
            // other type fails every comparison and ends in IllegalArgumentException.
            final Object tag = view.getTag();
            // A missing tag is reported as a plain RuntimeException. This keeps it distinct from
            // the IllegalArgumentException that the cases throw for a tag that is present but has
            // the wrong text.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Layouts are dispatched in blocks of fifty ids.
            int block = (localizedLayoutId - 1) / 50;
            // Block 0 covers numbers 1 to 50. For example, number 23 gives (23 - 1) / 50 = 0 and
            // lands on case 23, which expects the tag "layout/activity_home_0" and builds
            // HomeBindingImpl.
            if (block == 0) {
                switch (localizedLayoutId) {
                    // FrameBindingImpl is built from a View array, so the single root view is
                    // wrapped in a one-element array here. The View[] overload below builds the
                    // same class from the caller's own array.
                    case 1: {
                        // The expected tag is "layout/" plus the layout name plus "_0", and
                        // LayoutTagIds.TAG_TO_LAYOUT_ID holds the same string as a key. Renaming
                        // one without the other makes this check fail, or makes getLayoutId return
                        // 0.
                        if ("layout/a_include_other_setting_0".equals(tag)) {
                            return new FrameBindingImpl(bindingComponent, new View[]{view});
                        } else {
                            // The message passes the fixed prefix and the tag actually received to
                            // AppUtils.concatObject. Because this branch throws instead of
                            // returning, case 1 cannot fall through into case 2, and the same
                            // holds for every case that follows.
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for a_include_other_setting is invalid. Received: ", tag));
                        }
                    }
                    // QrCodeBinding, built here from one view, is a different class from
                    // QrCodeBindingImpl, which case 114 builds for userinfo_qrcode_layout from a
                    // View array.
                    case 2: {
                        if ("layout/acitivty_qrcode_limit_0".equals(tag)) {
                            return new QrCodeBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for acitivty_qrcode_limit is invalid. Received: ", tag));
                        }
                    }
                    // From here on, the cases in this switch follow one pattern: compare the fixed
                    // tag, then build the class from the component and the single view, or throw.
                    // Only case 1 above wraps the view in an array.
                    case 3: {
                        if ("layout/activity_add_friend_0".equals(tag)) {
                            return new AddFriendBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_add_friend is invalid. Received: ", tag));
                        }
                    }
                    case 4: {
                        if ("layout/activity_all_category_0".equals(tag)) {
                            return new AllCategoryBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_all_category is invalid. Received: ", tag));
                        }
                    }
                    case 5: {
                        if ("layout/activity_avatar_select_0".equals(tag)) {
                            return new AvatarItemBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_avatar_select is invalid. Received: ", tag));
                        }
                    }
                    case 6: {
                        if ("layout/activity_barrage_bubble_0".equals(tag)) {
                            return new BarrageBubbleListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_barrage_bubble is invalid. Received: ", tag));
                        }
                    }
                    case 7: {
                        if ("layout/activity_barrage_edit_0".equals(tag)) {
                            return new BarrageEditBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_barrage_edit is invalid. Received: ", tag));
                        }
                    }
                    case 8: {
                        if ("layout/activity_barrage_emoji_0".equals(tag)) {
                            return new BarrageEmojiBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_barrage_emoji is invalid. Received: ", tag));
                        }
                    }
                    // activity_calc_entrance gets CalcRoomBindingImpl, while activity_calc_room at
                    // case 12 gets ActivityCalcRoomBindingImpl. The pairing of layout and class is
                    // set by these cases, not by how the names read.
                    case 9: {
                        if ("layout/activity_calc_entrance_0".equals(tag)) {
                            return new CalcRoomBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_calc_entrance is invalid. Received: ", tag));
                        }
                    }
                    case 10: {
                        if ("layout/activity_calc_level_list_0".equals(tag)) {
                            return new ActivityCalcLevelListBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_calc_level_list is invalid. Received: ", tag));
                        }
                    }
                    case 11: {
                        if ("layout/activity_calc_rank_list_0".equals(tag)) {
                            return new CalcRankBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_calc_rank_list is invalid. Received: ", tag));
                        }
                    }
                    case 12: {
                        if ("layout/activity_calc_room_0".equals(tag)) {
                            return new ActivityCalcRoomBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_calc_room is invalid. Received: ", tag));
                        }
                    }
                    case 13: {
                        if ("layout/activity_calc_rule_0".equals(tag)) {
                            return new ActivityCalcRuleBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_calc_rule is invalid. Received: ", tag));
                        }
                    }
                    case 14: {
                        if ("layout/activity_custom_qr_code_0".equals(tag)) {
                            return new CustomQrBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_custom_qr_code is invalid. Received: ", tag));
                        }
                    }
                    case 15: {
                        if ("layout/activity_debug_0".equals(tag)) {
                            return new DebugInfoBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_debug is invalid. Received: ", tag));
                        }
                    }
                    case 16: {
                        if ("layout/activity_earth_subject_0".equals(tag)) {
                            return new SubjectThemeBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_earth_subject is invalid. Received: ", tag));
                        }
                    }
                    case 17: {
                        if ("layout/activity_feedback_0".equals(tag)) {
                            return new FeedbackBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_feedback is invalid. Received: ", tag));
                        }
                    }
                    case 18: {
                        if ("layout/activity_feedback_replay_0".equals(tag)) {
                            return new FeedbackReplyBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_feedback_replay is invalid. Received: ", tag));
                        }
                    }
                    case 19: {
                        if ("layout/activity_first_gender_age_0".equals(tag)) {
                            return new UserInfoSetupBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_first_gender_age is invalid. Received: ", tag));
                        }
                    }
                    case 20: {
                        if ("layout/activity_friend_0".equals(tag)) {
                            return new UserRankListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_friend is invalid. Received: ", tag));
                        }
                    }
                    case 21: {
                        if ("layout/activity_graded_album_info_0".equals(tag)) {
                            return new GradedLevelBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_graded_album_info is invalid. Received: ", tag));
                        }
                    }
                    // HeatRuleBindingImpl is built for activity_heat_rule here. The similar
                    // HeatRuleBinding is a separate class, built at case 43 for activity_nc_rule.
                    case 22: {
                        if ("layout/activity_heat_rule_0".equals(tag)) {
                            return new HeatRuleBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_heat_rule is invalid. Received: ", tag));
                        }
                    }
                    case 23: {
                        if ("layout/activity_home_0".equals(tag)) {
                            return new HomeBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_home is invalid. Received: ", tag));
                        }
                    }
                    case 24: {
                        if ("layout/activity_library_album_list_0".equals(tag)) {
                            return new LibraryAlbumListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_library_album_list is invalid. Received: ", tag));
                        }
                    }
                    case 25: {
                        if ("layout/activity_library_handbook_0".equals(tag)) {
                            return new LibraryHandbookBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_library_handbook is invalid. Received: ", tag));
                        }
                    }
                    case 26: {
                        if ("layout/activity_library_name_0".equals(tag)) {
                            return new LibraryNameBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_library_name is invalid. Received: ", tag));
                        }
                    }
                    case 27: {
                        if ("layout/activity_library_new_0".equals(tag)) {
                            return new LibraryFragmentBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_library_new is invalid. Received: ", tag));
                        }
                    }
                    case 28: {
                        if ("layout/activity_library_rank_0".equals(tag)) {
                            return new LibraryRankBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_library_rank is invalid. Received: ", tag));
                        }
                    }
                    case 29: {
                        if ("layout/activity_like_me_list_0".equals(tag)) {
                            return new RankListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_like_me_list is invalid. Received: ", tag));
                        }
                    }
                    case 30: {
                        if ("layout/activity_local_rule_0".equals(tag)) {
                            return new TextLoadingBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_local_rule is invalid. Received: ", tag));
                        }
                    }
                    // The layouts with login in their names use three separate classes:
                    // ActivityLoginBindingImpl here, LoginQrBindingImpl at case 92 for
                    // fragment_login, and LayoutLoginUserinfoItemBindingImpl at case 103.
                    case 31: {
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ActivityLoginBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_login is invalid. Received: ", tag));
                        }
                    }
                    case 32: {
                        if ("layout/activity_medal_list_0".equals(tag)) {
                            return new MedalListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_medal_list is invalid. Received: ", tag));
                        }
                    }
                    case 33: {
                        if ("layout/activity_mine_page_0".equals(tag)) {
                            return new MinePageBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_mine_page is invalid. Received: ", tag));
                        }
                    }
                    case 34: {
                        if ("layout/activity_more_setting_0".equals(tag)) {
                            return new PrivacySettingsBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_more_setting is invalid. Received: ", tag));
                        }
                    }
                    case 35: {
                        if ("layout/activity_my_pack_0".equals(tag)) {
                            return new PackExpireBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_my_pack is invalid. Received: ", tag));
                        }
                    }
                    case 36: {
                        if ("layout/activity_my_wish_0".equals(tag)) {
                            return new WishBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_my_wish is invalid. Received: ", tag));
                        }
                    }
                    case 37: {
                        if ("layout/activity_nc_course_0".equals(tag)) {
                            return new ActivityNcCourseBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_course is invalid. Received: ", tag));
                        }
                    }
                    // CompetitionResultBindingImpl serves activity_nc_entrance, while
                    // CompetitionResultBinding is built at case 58 for activity_safe_entrance.
                    // Swapping them would give each layout the other's class.
                    case 38: {
                        if ("layout/activity_nc_entrance_0".equals(tag)) {
                            return new CompetitionResultBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_entrance is invalid. Received: ", tag));
                        }
                    }
                    case 39: {
                        if ("layout/activity_nc_lesson_0".equals(tag)) {
                            return new ActivityNcLessonBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_lesson is invalid. Received: ", tag));
                        }
                    }
                    // activity_nc_rank_list is bound with LearnRuleBindingImpl. As elsewhere in
                    // this file, the class belongs to this case and cannot be inferred from the
                    // layout name.
                    case 40: {
                        if ("layout/activity_nc_rank_list_0".equals(tag)) {
                            return new LearnRuleBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_rank_list is invalid. Received: ", tag));
                        }
                    }
                    case 41: {
                        if ("layout/activity_nc_result_0".equals(tag)) {
                            return new ResultBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_result is invalid. Received: ", tag));
                        }
                    }
                    // NcRoomBinding is for activity_nc_room. NcRoomQuestionBindingImpl, built at
                    // case 61, is for activity_safe_room, and RecyclerBindingImpl at case 105 is
                    // for nc_room_content_layout.
                    case 42: {
                        if ("layout/activity_nc_room_0".equals(tag)) {
                            return new NcRoomBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_room is invalid. Received: ", tag));
                        }
                    }
                    case 43: {
                        if ("layout/activity_nc_rule_0".equals(tag)) {
                            return new HeatRuleBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_nc_rule is invalid. Received: ", tag));
                        }
                    }
                    case 44: {
                        if ("layout/activity_net_type_warn_0".equals(tag)) {
                            return new WarnDialogBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_net_type_warn is invalid. Received: ", tag));
                        }
                    }
                    case 45: {
                        if ("layout/activity_new_friend_list_0".equals(tag)) {
                            return new NewFriendListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_new_friend_list is invalid. Received: ", tag));
                        }
                    }
                    // KnowledgeRankListBinding is for activity_new_rank_list.
                    // KnowledgeRankBindingImpl, at case 106 in internalGetDataBinder, is a
                    // separate class for new_concept_fragment_rank.
                    case 46: {
                        if ("layout/activity_new_rank_list_0".equals(tag)) {
                            return new KnowledgeRankListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_new_rank_list is invalid. Received: ", tag));
                        }
                    }
                    case 47: {
                        if ("layout/activity_news_0".equals(tag)) {
                            return new NewsDetailBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_news is invalid. Received: ", tag));
                        }
                    }
                    // NoteExchangeBindingImpl is for activity_note_exchange_experience.
                    // NoteExchangeBinding, at case 108 in internalGetDataBinder, is a separate
                    // class for note_exchange_experience_layout.
                    case 48: {
                        if ("layout/activity_note_exchange_experience_0".equals(tag)) {
                            return new NoteExchangeBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_note_exchange_experience is invalid. Received: ", tag));
                        }
                    }
                    case 49: {
                        if ("layout/activity_note_record_0".equals(tag)) {
                            return new NoteRecordBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_note_record is invalid. Received: ", tag));
                        }
                    }
                    // Last case of block 0. A case numbered above 50 placed in this switch would
                    // never be reached, because such numbers are sent to a later block before this
                    // switch runs.
                    case 50: {
                        if ("layout/activity_note_square_0".equals(tag)) {
                            return new NoteSquareBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_note_square is invalid. Received: ", tag));
                        }
                    }
                }
                // Reached only for a number from 1 to 50 with no case above. All fifty numbers
                // have one, so a registered layout in this block either returns a binding or
                // throws.
                return null;
            }
            // Block 1 covers numbers 51 to 100: 51 gives (51 - 1) / 50 = 1 and 100 gives 99 / 50 =
            // 1. For example, activity_play at 54 is handled here.
            if (block == 1) {
                switch (localizedLayoutId) {
                    case 51: {
                        if ("layout/activity_note_square_exchange_0".equals(tag)) {
                            return new ExchangeDetailBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_note_square_exchange is invalid. Received: ", tag));
                        }
                    }
                    case 52: {
                        if ("layout/activity_others_home_page_0".equals(tag)) {
                            return new OthersProfileBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_others_home_page is invalid. Received: ", tag));
                        }
                    }
                    case 53: {
                        if ("layout/activity_pay_qrcode_0".equals(tag)) {
                            return new PayQrcodeBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_pay_qrcode is invalid. Received: ", tag));
                        }
                    }
                    case 54: {
                        if ("layout/activity_play_0".equals(tag)) {
                            return new PlayBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_play is invalid. Received: ", tag));
                        }
                    }
                    case 55: {
                        if ("layout/activity_play_share_0".equals(tag)) {
                            return new PlayShareBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_play_share is invalid. Received: ", tag));
                        }
                    }
                    // activity_progress gets LoadingBinding. LoadingBindingImpl is a separate
                    // class, built at case 67 for activity_subject.
                    case 56: {
                        if ("layout/activity_progress_0".equals(tag)) {
                            return new LoadingBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_progress is invalid. Received: ", tag));
                        }
                    }
                    case 57: {
                        if ("layout/activity_rule_explain_0".equals(tag)) {
                            return new ActivityRuleExplainBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_rule_explain is invalid. Received: ", tag));
                        }
                    }
                    case 58: {
                        if ("layout/activity_safe_entrance_0".equals(tag)) {
                            return new CompetitionResultBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_safe_entrance is invalid. Received: ", tag));
                        }
                    }
                    case 59: {
                        if ("layout/activity_safe_lesson_0".equals(tag)) {
                            return new LessonListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_safe_lesson is invalid. Received: ", tag));
                        }
                    }
                    case 60: {
                        if ("layout/activity_safe_rank_list_0".equals(tag)) {
                            return new ActivitySafeRankListBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_safe_rank_list is invalid. Received: ", tag));
                        }
                    }
                    case 61: {
                        if ("layout/activity_safe_room_0".equals(tag)) {
                            return new NcRoomQuestionBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_safe_room is invalid. Received: ", tag));
                        }
                    }
                    case 62: {
                        if ("layout/activity_safe_rule_0".equals(tag)) {
                            return new ActivitySafeRuleBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_safe_rule is invalid. Received: ", tag));
                        }
                    }
                    case 63: {
                        if ("layout/activity_select_num_0".equals(tag)) {
                            return new SelectCardBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_select_num is invalid. Received: ", tag));
                        }
                    }
                    // activity_setting gets PlaySettingBindingImpl. The next two settings layouts
                    // use two different classes: ActivitySettingSelectBindingImpl at case 65 and
                    // SettingSelectBinding at case 69.
                    case 64: {
                        if ("layout/activity_setting_0".equals(tag)) {
                            return new PlaySettingBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_setting is invalid. Received: ", tag));
                        }
                    }
                    case 65: {
                        if ("layout/activity_setting_select_0".equals(tag)) {
                            return new ActivitySettingSelectBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_setting_select is invalid. Received: ", tag));
                        }
                    }
                    // SkinBindingImpl is for activity_skin_select. SkinSelectBindingImpl at case
                    // 93 is for fragment_skin_select, and SkinTabBinding at case 82 is for
                    // daily_activity_rank.
                    case 66: {
                        if ("layout/activity_skin_select_0".equals(tag)) {
                            return new SkinBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_skin_select is invalid. Received: ", tag));
                        }
                    }
                    case 67: {
                        if ("layout/activity_subject_0".equals(tag)) {
                            return new LoadingBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_subject is invalid. Received: ", tag));
                        }
                    }
                    case 68: {
                        if ("layout/activity_temp_info_age_0".equals(tag)) {
                            return new UserAgeBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_temp_info_age is invalid. Received: ", tag));
                        }
                    }
                    case 69: {
                        if ("layout/activity_time_setting_select_0".equals(tag)) {
                            return new SettingSelectBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_time_setting_select is invalid. Received: ", tag));
                        }
                    }
                    // UseInfoBinding is built for activity_user_info, and UserInfoBinding at case
                    // 94 for fragment_user_info. The two class names differ by one letter, so
                    // check which one a change targets.
                    case 70: {
                        if ("layout/activity_user_info_0".equals(tag)) {
                            return new UseInfoBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_user_info is invalid. Received: ", tag));
                        }
                    }
                    case 71: {
                        if ("layout/activity_user_update_age_0".equals(tag)) {
                            return new AgeSelectBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_user_update_age is invalid. Received: ", tag));
                        }
                    }
                    case 72: {
                        if ("layout/activity_user_update_name_0".equals(tag)) {
                            return new NickNameEditBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_user_update_name is invalid. Received: ", tag));
                        }
                    }
                    case 73: {
                        if ("layout/activity_user_update_sex_0".equals(tag)) {
                            return new SexSelectBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_user_update_sex is invalid. Received: ", tag));
                        }
                    }
                    case 74: {
                        if ("layout/activity_useragreement_detail_0".equals(tag)) {
                            return new UserAgreementBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_useragreement_detail is invalid. Received: ", tag));
                        }
                    }
                    case 75: {
                        if ("layout/activity_volume_0".equals(tag)) {
                            return new VolumeBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_volume is invalid. Received: ", tag));
                        }
                    }
                    case 76: {
                        if ("layout/activity_wish_book_list_0".equals(tag)) {
                            return new WishBookBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_wish_book_list is invalid. Received: ", tag));
                        }
                    }
                    // LevelPickerBindingImpl is for activity_wish_list_level. LevelBinding, built
                    // at case 117, is a separate class for wish_list_pool_header_layout.
                    case 77: {
                        if ("layout/activity_wish_list_level_0".equals(tag)) {
                            return new LevelPickerBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_wish_list_level is invalid. Received: ", tag));
                        }
                    }
                    case 78: {
                        if ("layout/activity_wish_list_pool_0".equals(tag)) {
                            return new WishListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_wish_list_pool is invalid. Received: ", tag));
                        }
                    }
                    case 79: {
                        if ("layout/activity_wish_list_rule_0".equals(tag)) {
                            return new TitleRuleBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_wish_list_rule is invalid. Received: ", tag));
                        }
                    }
                    case 80: {
                        if ("layout/album_status_layout_0".equals(tag)) {
                            return new AudioPlayItemBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for album_status_layout is invalid. Received: ", tag));
                        }
                    }
                    case 81: {
                        if ("layout/daily_activity_0".equals(tag)) {
                            return new EverydayWeeklyBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for daily_activity is invalid. Received: ", tag));
                        }
                    }
                    case 82: {
                        if ("layout/daily_activity_rank_0".equals(tag)) {
                            return new SkinTabBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for daily_activity_rank is invalid. Received: ", tag));
                        }
                    }
                    // RankUserBinding is for daily_bottombar_user_rank. The other bottom bar
                    // layouts use their own classes: RankBottombarBinding at 102,
                    // RankingItemBinding at 104 and UserRankingBindingImpl at 113.
                    case 83: {
                        if ("layout/daily_bottombar_user_rank_0".equals(tag)) {
                            return new RankUserBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for daily_bottombar_user_rank is invalid. Received: ", tag));
                        }
                    }
                    case 84: {
                        if ("layout/daily_fragment_rank_0".equals(tag)) {
                            return new DailyRankListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for daily_fragment_rank is invalid. Received: ", tag));
                        }
                    }
                    case 85: {
                        if ("layout/daily_fragment_weekly_0".equals(tag)) {
                            return new RecyclerLoadingBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for daily_fragment_weekly is invalid. Received: ", tag));
                        }
                    }
                    case 86: {
                        if ("layout/dialog_upgrade_0".equals(tag)) {
                            return new UpgradeDialogBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for dialog_upgrade is invalid. Received: ", tag));
                        }
                    }
                    // The two empty layouts use different classes: EmptyViewBindingImpl here for
                    // empty_no_new_friend_layout and EmptyCoverBindingImpl at case 88 for
                    // empty_no_note_record_layout.
                    case 87: {
                        if ("layout/empty_no_new_friend_layout_0".equals(tag)) {
                            return new EmptyViewBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for empty_no_new_friend_layout is invalid. Received: ", tag));
                        }
                    }
                    case 88: {
                        if ("layout/empty_no_note_record_layout_0".equals(tag)) {
                            return new EmptyCoverBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for empty_no_note_record_layout is invalid. Received: ", tag));
                        }
                    }
                    case 89: {
                        if ("layout/fragment_barrage_0".equals(tag)) {
                            return new BarrageBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_barrage is invalid. Received: ", tag));
                        }
                    }
                    case 90: {
                        if ("layout/fragment_home_list_0".equals(tag)) {
                            return new HomeListBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_home_list is invalid. Received: ", tag));
                        }
                    }
                    case 91: {
                        if ("layout/fragment_learning_0".equals(tag)) {
                            return new LearningListBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_learning is invalid. Received: ", tag));
                        }
                    }
                    case 92: {
                        if ("layout/fragment_login_0".equals(tag)) {
                            return new LoginQrBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_login is invalid. Received: ", tag));
                        }
                    }
                    case 93: {
                        if ("layout/fragment_skin_select_0".equals(tag)) {
                            return new SkinSelectBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_skin_select is invalid. Received: ", tag));
                        }
                    }
                    case 94: {
                        if ("layout/fragment_user_info_0".equals(tag)) {
                            return new UserInfoBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_user_info is invalid. Received: ", tag));
                        }
                    }
                    case 95: {
                        if ("layout/friend_header_layout_0".equals(tag)) {
                            return new FriendFragmentBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for friend_header_layout is invalid. Received: ", tag));
                        }
                    }
                    case 96: {
                        if ("layout/friend_list_linear_item_0".equals(tag)) {
                            return new FriendItemBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for friend_list_linear_item is invalid. Received: ", tag));
                        }
                    }
                    case 97: {
                        if ("layout/home_banner_list_item_0".equals(tag)) {
                            return new HomeHeaderBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_banner_list_item is invalid. Received: ", tag));
                        }
                    }
                    case 98: {
                        if ("layout/include_library_album_list_background_layout_0".equals(tag)) {
                            return new LibraryClipBinding(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for include_library_album_list_background_layout is invalid. Received: ", tag));
                        }
                    }
                    case 99: {
                        if ("layout/include_library_bottom_bar_layout_0".equals(tag)) {
                            return new LibraryBottomBarBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for include_library_bottom_bar_layout is invalid. Received: ", tag));
                        }
                    }
                    // Last case of block 1. The next number, 101, gives (101 - 1) / 50 = 2 and is
                    // handled in internalGetDataBinder.
                    case 100: {
                        if ("layout/include_library_title_bar_layout_new_0".equals(tag)) {
                            return new LibraryTitleBindingImpl(bindingComponent, view);
                        } else {
                            throw new IllegalArgumentException(AppUtils.concatObject("The tag for include_library_title_bar_layout_new is invalid. Received: ", tag));
                        }
                    }
                }
                // Reached only for a number from 51 to 100 with no case above. All fifty numbers
                // have one, so this line does not run for a registered layout.
                return null;
            }
            // Block 2 is delegated with the tag already read and null-checked here, so
            // internalGetDataBinder does not read the view's tag again. It still gets the same
            // null check, because that check ran before the block test.
            if (block == 2) {
                return internalGetDataBinder(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for an unknown layoutId, which gives local number 0, and for any block above 2.
        // No stored number produces such a block, since the largest, 117, gives (117 - 1) / 50 =
        // 2.
        return null;
    }

    /**
     * Builds a binding from several root views. Only the five layouts whose binding classes take a
     * View array support this: numbers 1, 105, 110, 111 and 114. Any other registered number falls
     * to the final return null instead of throwing. This switch uses the local number directly,
     * with no block split, and lists its cases out of numeric order; that does not matter, because
     * each case returns or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before LAYOUT_ID_MAP is consulted. That guarantees
        // views[0] exists when its tag is read below.
        if (views == null || views.length == 0) {
            return null;
        }

        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        // An unknown layoutId maps to 0 and returns null here, before any tag is read. The
        // single-view overload also returns null in that case, but only through its last line.
        if (localizedLayoutId <= 0) {
            return null;
        }

        // Only the first view's tag decides the case. Tags on the other views in the array are not
        // checked here.
        final Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        switch (localizedLayoutId) {
            case 1: {
                if ("layout/a_include_other_setting_0".equals(tag)) {
                    // The caller's array is passed on unchanged, while the single-view path builds
                    // a one-element array for the same class.
                    return new FrameBindingImpl(bindingComponent, views);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for a_include_other_setting is invalid. Received: ", tag));
                }
            }
            // Number 105 lies in block 2, but this overload needs no delegation to
            // internalGetDataBinder because it switches on the number directly.
            case 105: {
                if ("layout/nc_room_content_layout_0".equals(tag)) {
                    return new RecyclerBindingImpl(bindingComponent, views);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for nc_room_content_layout is invalid. Received: ", tag));
                }
            }
            case 114: {
                if ("layout/userinfo_qrcode_layout_0".equals(tag)) {
                    return new QrCodeBindingImpl(bindingComponent, views);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for userinfo_qrcode_layout is invalid. Received: ", tag));
                }
            }
            // Case 110 comes after 114 in this switch. Because every case ends in a return or a
            // throw, the order of the cases has no effect on the result.
            case 110: {
                if ("layout/play_layout_0".equals(tag)) {
                    return new PlayerBinding(bindingComponent, views);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for play_layout is invalid. Received: ", tag));
                }
            }
            case 111: {
                if ("layout/play_title_0".equals(tag)) {
                    return new PlayAlbumTitleBinding(bindingComponent, views);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for play_title is invalid. Received: ", tag));
                }
            }
        }
        // Reached for any registered number other than the five cases above, for example 54 for
        // activity_play, whose class is built from a single view by the other overload.
        return null;
    }

    /**
     * Converts the given name into the layout id registered for it.
     *
     * @param tag The name of a binding identifier which is defined in the xml file under the
     *            root layout tag.
     * @return The layout id associated with the given tag, or 0 if the tag is not defined in this mapper.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for a null tag without consulting the table. Since 0 is also the result for an
        // unknown tag, callers need only one check.
        if (tag == null) {
            return 0;
        }
        // A tag that is not in the table gives null from HashMap.get, which becomes 0 below; a
        // found Integer is unboxed into the int result. Example: "layout/activity_home_0" returns
        // the same value as R.layout.activity_home, which LAYOUT_ID_MAP in turn maps to 23.
        final Integer tmpVal = LayoutTagIds.TAG_TO_LAYOUT_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, whatever its value; this class keeps no table from ids
        // to names.
        return null;
    }

    /**
     * Handles local numbers 101 to 117 for a single root view. getDataBinder calls it after
     * reading the tag and checking it is not null. Tags are matched as in the inline switches, and
     * numbers outside 101 to 117 reach the default branch and return null. The method is public
     * and final, so it can be called directly. A direct caller passing a null tag gets
     * IllegalArgumentException from cases 101 to 117, because equals fails, rather than the
     * RuntimeException that getDataBinder throws.
     */
    public final ViewDataBinding internalGetDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Example: the layoutId for ipwall_activity maps to 101, which gives (101 - 1) / 50 =
            // 2 in getDataBinder and so arrives here, expecting the tag
            // "layout/ipwall_activity_0".
            case 101: {
                if ("layout/ipwall_activity_0".equals(tag)) {
                    return new RecyclerPageBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for ipwall_activity is invalid. Received: ", tag));
                }
            }
            case 102: {
                if ("layout/knowledge_rank_bottombar_layout_0".equals(tag)) {
                    return new RankBottombarBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for knowledge_rank_bottombar_layout is invalid. Received: ", tag));
                }
            }
            case 103: {
                if ("layout/layout_login_userinfo_item_0".equals(tag)) {
                    return new LayoutLoginUserinfoItemBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for layout_login_userinfo_item is invalid. Received: ", tag));
                }
            }
            case 104: {
                if ("layout/library_user_rank_bottombar_layout_0".equals(tag)) {
                    return new RankingItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for library_user_rank_bottombar_layout is invalid. Received: ", tag));
                }
            }
            // RecyclerBindingImpl takes a View array, like the classes for 110, 111 and 114 below,
            // so the one view is wrapped here. With several views the View[] overload of
            // getDataBinder is used instead.
            case 105: {
                if ("layout/nc_room_content_layout_0".equals(tag)) {
                    return new RecyclerBindingImpl(bindingComponent, new View[]{view});
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for nc_room_content_layout is invalid. Received: ", tag));
                }
            }
            case 106: {
                if ("layout/new_concept_fragment_rank_0".equals(tag)) {
                    return new KnowledgeRankBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for new_concept_fragment_rank is invalid. Received: ", tag));
                }
            }
            case 107: {
                if ("layout/new_friend_list_item_0".equals(tag)) {
                    return new NewFriendBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for new_friend_list_item is invalid. Received: ", tag));
                }
            }
            // Builds NoteExchangeBinding, not the NoteExchangeBindingImpl of case 48. The two
            // layouts have separate tags, so each tag reaches only its own class.
            case 108: {
                if ("layout/note_exchange_experience_layout_0".equals(tag)) {
                    return new NoteExchangeBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for note_exchange_experience_layout is invalid. Received: ", tag));
                }
            }
            case 109: {
                if ("layout/note_square_header_layout_0".equals(tag)) {
                    return new NoteHeadBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for note_square_header_layout is invalid. Received: ", tag));
                }
            }
            case 110: {
                if ("layout/play_layout_0".equals(tag)) {
                    return new PlayerBinding(bindingComponent, new View[]{view});
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for play_layout is invalid. Received: ", tag));
                }
            }
            case 111: {
                if ("layout/play_title_0".equals(tag)) {
                    return new PlayAlbumTitleBinding(bindingComponent, new View[]{view});
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for play_title is invalid. Received: ", tag));
                }
            }
            case 112: {
                if ("layout/safe_edu_fragment_rank_0".equals(tag)) {
                    return new SafeEduFragmentRankBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for safe_edu_fragment_rank is invalid. Received: ", tag));
                }
            }
            case 113: {
                if ("layout/user_rank_bottombar_layout_0".equals(tag)) {
                    return new UserRankingBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for user_rank_bottombar_layout is invalid. Received: ", tag));
                }
            }
            // Builds QrCodeBindingImpl for userinfo_qrcode_layout, a different class from the
            // QrCodeBinding built at case 2 for acitivty_qrcode_limit.
            case 114: {
                if ("layout/userinfo_qrcode_layout_0".equals(tag)) {
                    return new QrCodeBindingImpl(bindingComponent, new View[]{view});
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for userinfo_qrcode_layout is invalid. Received: ", tag));
                }
            }
            case 115: {
                if ("layout/view_wish_progress_0".equals(tag)) {
                    return new CoverProgressBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for view_wish_progress is invalid. Received: ", tag));
                }
            }
            case 116: {
                if ("layout/welfare_list_footer_0".equals(tag)) {
                    return new MoreLayoutBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for welfare_list_footer is invalid. Received: ", tag));
                }
            }
            // 117 is the highest number stored in LAYOUT_ID_MAP, so this is the last case needed.
            // A new layout numbered 118 would need its own case added after this one.
            case 117: {
                if ("layout/wish_list_pool_header_layout_0".equals(tag)) {
                    return new LevelBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for wish_list_pool_header_layout is invalid. Received: ", tag));
                }
            }
            // Numbers from 1 to 100 never arrive from getDataBinder, which handles them in its own
            // switches. They reach this branch only when the method is called directly, and then
            // return null without checking the tag.
            default:
                return null;
        }
    }

    /**
     * Holds the reverse table from tag string to layoutId, read by getLayoutId. Its keys are the
     * same literals the switch cases compare with the root view's tag. So each layout name appears
     * in three places: LAYOUT_ID_MAP, a switch case and this table.
     */
    public static class LayoutTagIds {
        /**
         * Created with an initial capacity of 117, the number of tags put below. It is filled
         * once, in the static block, when LayoutTagIds is first initialized, which can happen on
         * the first getLayoutId call.
         */
        public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>(117);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and each value is the same
            // R.layout constant used as a key in LAYOUT_ID_MAP. A tag therefore leads through both
            // tables to its local number, here 1.
            TAG_TO_LAYOUT_ID.put("layout/a_include_other_setting_0", R.layout.a_include_other_setting);
            TAG_TO_LAYOUT_ID.put("layout/acitivty_qrcode_limit_0", R.layout.acitivty_qrcode_limit);
            TAG_TO_LAYOUT_ID.put("layout/activity_add_friend_0", R.layout.activity_add_friend);
            TAG_TO_LAYOUT_ID.put("layout/activity_all_category_0", R.layout.activity_all_category);
            TAG_TO_LAYOUT_ID.put("layout/activity_avatar_select_0", R.layout.activity_avatar_select);
            TAG_TO_LAYOUT_ID.put("layout/activity_barrage_bubble_0", R.layout.activity_barrage_bubble);
            TAG_TO_LAYOUT_ID.put("layout/activity_barrage_edit_0", R.layout.activity_barrage_edit);
            TAG_TO_LAYOUT_ID.put("layout/activity_barrage_emoji_0", R.layout.activity_barrage_emoji);
            TAG_TO_LAYOUT_ID.put("layout/activity_calc_entrance_0", R.layout.activity_calc_entrance);
            TAG_TO_LAYOUT_ID.put("layout/activity_calc_level_list_0", R.layout.activity_calc_level_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_calc_rank_list_0", R.layout.activity_calc_rank_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_calc_room_0", R.layout.activity_calc_room);
            TAG_TO_LAYOUT_ID.put("layout/activity_calc_rule_0", R.layout.activity_calc_rule);
            TAG_TO_LAYOUT_ID.put("layout/activity_custom_qr_code_0", R.layout.activity_custom_qr_code);
            TAG_TO_LAYOUT_ID.put("layout/activity_debug_0", R.layout.activity_debug);
            TAG_TO_LAYOUT_ID.put("layout/activity_earth_subject_0", R.layout.activity_earth_subject);
            TAG_TO_LAYOUT_ID.put("layout/activity_feedback_0", R.layout.activity_feedback);
            TAG_TO_LAYOUT_ID.put("layout/activity_feedback_replay_0", R.layout.activity_feedback_replay);
            TAG_TO_LAYOUT_ID.put("layout/activity_first_gender_age_0", R.layout.activity_first_gender_age);
            TAG_TO_LAYOUT_ID.put("layout/activity_friend_0", R.layout.activity_friend);
            TAG_TO_LAYOUT_ID.put("layout/activity_graded_album_info_0", R.layout.activity_graded_album_info);
            TAG_TO_LAYOUT_ID.put("layout/activity_heat_rule_0", R.layout.activity_heat_rule);
            TAG_TO_LAYOUT_ID.put("layout/activity_home_0", R.layout.activity_home);
            TAG_TO_LAYOUT_ID.put("layout/activity_library_album_list_0", R.layout.activity_library_album_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_library_handbook_0", R.layout.activity_library_handbook);
            TAG_TO_LAYOUT_ID.put("layout/activity_library_name_0", R.layout.activity_library_name);
            TAG_TO_LAYOUT_ID.put("layout/activity_library_new_0", R.layout.activity_library_new);
            TAG_TO_LAYOUT_ID.put("layout/activity_library_rank_0", R.layout.activity_library_rank);
            TAG_TO_LAYOUT_ID.put("layout/activity_like_me_list_0", R.layout.activity_like_me_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_local_rule_0", R.layout.activity_local_rule);
            TAG_TO_LAYOUT_ID.put("layout/activity_login_0", R.layout.activity_login);
            TAG_TO_LAYOUT_ID.put("layout/activity_medal_list_0", R.layout.activity_medal_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_mine_page_0", R.layout.activity_mine_page);
            TAG_TO_LAYOUT_ID.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
            TAG_TO_LAYOUT_ID.put("layout/activity_my_pack_0", R.layout.activity_my_pack);
            TAG_TO_LAYOUT_ID.put("layout/activity_my_wish_0", R.layout.activity_my_wish);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_course_0", R.layout.activity_nc_course);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_entrance_0", R.layout.activity_nc_entrance);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_lesson_0", R.layout.activity_nc_lesson);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_rank_list_0", R.layout.activity_nc_rank_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_result_0", R.layout.activity_nc_result);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_room_0", R.layout.activity_nc_room);
            TAG_TO_LAYOUT_ID.put("layout/activity_nc_rule_0", R.layout.activity_nc_rule);
            TAG_TO_LAYOUT_ID.put("layout/activity_net_type_warn_0", R.layout.activity_net_type_warn);
            TAG_TO_LAYOUT_ID.put("layout/activity_new_friend_list_0", R.layout.activity_new_friend_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_new_rank_list_0", R.layout.activity_new_rank_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_news_0", R.layout.activity_news);
            TAG_TO_LAYOUT_ID.put("layout/activity_note_exchange_experience_0", R.layout.activity_note_exchange_experience);
            TAG_TO_LAYOUT_ID.put("layout/activity_note_record_0", R.layout.activity_note_record);
            TAG_TO_LAYOUT_ID.put("layout/activity_note_square_0", R.layout.activity_note_square);
            // Order does not matter for HashMap lookups. What matters is that every tag checked in
            // a switch case has an entry here, or getLayoutId returns 0 for it.
            TAG_TO_LAYOUT_ID.put("layout/activity_note_square_exchange_0", R.layout.activity_note_square_exchange);
            TAG_TO_LAYOUT_ID.put("layout/activity_others_home_page_0", R.layout.activity_others_home_page);
            TAG_TO_LAYOUT_ID.put("layout/activity_pay_qrcode_0", R.layout.activity_pay_qrcode);
            TAG_TO_LAYOUT_ID.put("layout/activity_play_0", R.layout.activity_play);
            TAG_TO_LAYOUT_ID.put("layout/activity_play_share_0", R.layout.activity_play_share);
            TAG_TO_LAYOUT_ID.put("layout/activity_progress_0", R.layout.activity_progress);
            TAG_TO_LAYOUT_ID.put("layout/activity_rule_explain_0", R.layout.activity_rule_explain);
            TAG_TO_LAYOUT_ID.put("layout/activity_safe_entrance_0", R.layout.activity_safe_entrance);
            TAG_TO_LAYOUT_ID.put("layout/activity_safe_lesson_0", R.layout.activity_safe_lesson);
            TAG_TO_LAYOUT_ID.put("layout/activity_safe_rank_list_0", R.layout.activity_safe_rank_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_safe_room_0", R.layout.activity_safe_room);
            TAG_TO_LAYOUT_ID.put("layout/activity_safe_rule_0", R.layout.activity_safe_rule);
            TAG_TO_LAYOUT_ID.put("layout/activity_select_num_0", R.layout.activity_select_num);
            TAG_TO_LAYOUT_ID.put("layout/activity_setting_0", R.layout.activity_setting);
            TAG_TO_LAYOUT_ID.put("layout/activity_setting_select_0", R.layout.activity_setting_select);
            TAG_TO_LAYOUT_ID.put("layout/activity_skin_select_0", R.layout.activity_skin_select);
            TAG_TO_LAYOUT_ID.put("layout/activity_subject_0", R.layout.activity_subject);
            TAG_TO_LAYOUT_ID.put("layout/activity_temp_info_age_0", R.layout.activity_temp_info_age);
            TAG_TO_LAYOUT_ID.put("layout/activity_time_setting_select_0", R.layout.activity_time_setting_select);
            TAG_TO_LAYOUT_ID.put("layout/activity_user_info_0", R.layout.activity_user_info);
            TAG_TO_LAYOUT_ID.put("layout/activity_user_update_age_0", R.layout.activity_user_update_age);
            TAG_TO_LAYOUT_ID.put("layout/activity_user_update_name_0", R.layout.activity_user_update_name);
            TAG_TO_LAYOUT_ID.put("layout/activity_user_update_sex_0", R.layout.activity_user_update_sex);
            TAG_TO_LAYOUT_ID.put("layout/activity_useragreement_detail_0", R.layout.activity_useragreement_detail);
            TAG_TO_LAYOUT_ID.put("layout/activity_volume_0", R.layout.activity_volume);
            TAG_TO_LAYOUT_ID.put("layout/activity_wish_book_list_0", R.layout.activity_wish_book_list);
            TAG_TO_LAYOUT_ID.put("layout/activity_wish_list_level_0", R.layout.activity_wish_list_level);
            TAG_TO_LAYOUT_ID.put("layout/activity_wish_list_pool_0", R.layout.activity_wish_list_pool);
            TAG_TO_LAYOUT_ID.put("layout/activity_wish_list_rule_0", R.layout.activity_wish_list_rule);
            TAG_TO_LAYOUT_ID.put("layout/album_status_layout_0", R.layout.album_status_layout);
            TAG_TO_LAYOUT_ID.put("layout/daily_activity_0", R.layout.daily_activity);
            TAG_TO_LAYOUT_ID.put("layout/daily_activity_rank_0", R.layout.daily_activity_rank);
            TAG_TO_LAYOUT_ID.put("layout/daily_bottombar_user_rank_0", R.layout.daily_bottombar_user_rank);
            TAG_TO_LAYOUT_ID.put("layout/daily_fragment_rank_0", R.layout.daily_fragment_rank);
            TAG_TO_LAYOUT_ID.put("layout/daily_fragment_weekly_0", R.layout.daily_fragment_weekly);
            TAG_TO_LAYOUT_ID.put("layout/dialog_upgrade_0", R.layout.dialog_upgrade);
            TAG_TO_LAYOUT_ID.put("layout/empty_no_new_friend_layout_0", R.layout.empty_no_new_friend_layout);
            TAG_TO_LAYOUT_ID.put("layout/empty_no_note_record_layout_0", R.layout.empty_no_note_record_layout);
            TAG_TO_LAYOUT_ID.put("layout/fragment_barrage_0", R.layout.fragment_barrage);
            TAG_TO_LAYOUT_ID.put("layout/fragment_home_list_0", R.layout.fragment_home_list);
            TAG_TO_LAYOUT_ID.put("layout/fragment_learning_0", R.layout.fragment_learning);
            TAG_TO_LAYOUT_ID.put("layout/fragment_login_0", R.layout.fragment_login);
            TAG_TO_LAYOUT_ID.put("layout/fragment_skin_select_0", R.layout.fragment_skin_select);
            TAG_TO_LAYOUT_ID.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
            TAG_TO_LAYOUT_ID.put("layout/friend_header_layout_0", R.layout.friend_header_layout);
            TAG_TO_LAYOUT_ID.put("layout/friend_list_linear_item_0", R.layout.friend_list_linear_item);
            TAG_TO_LAYOUT_ID.put("layout/home_banner_list_item_0", R.layout.home_banner_list_item);
            TAG_TO_LAYOUT_ID.put("layout/include_library_album_list_background_layout_0", R.layout.include_library_album_list_background_layout);
            TAG_TO_LAYOUT_ID.put("layout/include_library_bottom_bar_layout_0", R.layout.include_library_bottom_bar_layout);
            TAG_TO_LAYOUT_ID.put("layout/include_library_title_bar_layout_new_0", R.layout.include_library_title_bar_layout_new);
            // Tags for the block 2 layouts, numbers 101 to 117, whose cases are in
            // internalGetDataBinder rather than in the inline switches.
            TAG_TO_LAYOUT_ID.put("layout/ipwall_activity_0", R.layout.ipwall_activity);
            TAG_TO_LAYOUT_ID.put("layout/knowledge_rank_bottombar_layout_0", R.layout.knowledge_rank_bottombar_layout);
            TAG_TO_LAYOUT_ID.put("layout/layout_login_userinfo_item_0", R.layout.layout_login_userinfo_item);
            TAG_TO_LAYOUT_ID.put("layout/library_user_rank_bottombar_layout_0", R.layout.library_user_rank_bottombar_layout);
            TAG_TO_LAYOUT_ID.put("layout/nc_room_content_layout_0", R.layout.nc_room_content_layout);
            TAG_TO_LAYOUT_ID.put("layout/new_concept_fragment_rank_0", R.layout.new_concept_fragment_rank);
            TAG_TO_LAYOUT_ID.put("layout/new_friend_list_item_0", R.layout.new_friend_list_item);
            TAG_TO_LAYOUT_ID.put("layout/note_exchange_experience_layout_0", R.layout.note_exchange_experience_layout);
            TAG_TO_LAYOUT_ID.put("layout/note_square_header_layout_0", R.layout.note_square_header_layout);
            TAG_TO_LAYOUT_ID.put("layout/play_layout_0", R.layout.play_layout);
            TAG_TO_LAYOUT_ID.put("layout/play_title_0", R.layout.play_title);
            TAG_TO_LAYOUT_ID.put("layout/safe_edu_fragment_rank_0", R.layout.safe_edu_fragment_rank);
            TAG_TO_LAYOUT_ID.put("layout/user_rank_bottombar_layout_0", R.layout.user_rank_bottombar_layout);
            TAG_TO_LAYOUT_ID.put("layout/userinfo_qrcode_layout_0", R.layout.userinfo_qrcode_layout);
            TAG_TO_LAYOUT_ID.put("layout/view_wish_progress_0", R.layout.view_wish_progress);
            TAG_TO_LAYOUT_ID.put("layout/welfare_list_footer_0", R.layout.welfare_list_footer);
            // Last of the 117 tags. A repeated key would replace the earlier value, since
            // HashMap.put overwrites, so each layout name must appear only once.
            TAG_TO_LAYOUT_ID.put("layout/wish_list_pool_header_layout_0", R.layout.wish_list_pool_header_layout);
        }
    }
}
