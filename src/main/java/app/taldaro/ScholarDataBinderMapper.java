/*
 * Maps eleven layout resource ids and their view tags to binding objects. getDataBinder first
 * turns a layout id into a small index through layoutIdToIndex. It then checks the root view's tag
 * against the exact "layout/<name>_0" string for that layout and constructs the matching binding.
 * getLayoutId goes the other way, from a tag to a layout id, through LayoutTagMap. Layout ids and
 * tags that neither table knows yield null or 0 rather than an exception, and collectDependencies
 * supplies four further mappers to the data binding library. Both tables are filled in static
 * initializers, and no code in this class changes them afterwards.
 */
package app.taldaro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.competition.databinding.CompetitionGameBindingImpl;
import app.competition.databinding.CompetitionLoadingBindingImpl;
import app.competition.databinding.CompetitionMatchBindingImpl;
import app.competition.databinding.CompetitionMatchDetailBindingImpl;
import app.competition.databinding.CompetitionUserDetailBindingImpl;
import app.competition.databinding.TaldaRoBindingImpl;
import app.competition.databinding.TaldaRoGuideBinding;
import app.competition.databinding.TaldaRoLevelBinding;
import app.competition.databinding.TaldaRoListBindingImpl;
import app.competition.databinding.TaldaRoTextBinding;
import app.competition.databinding.TaldaRoThemeBinding;
import app.binding.DataBinderMapper;
import app.resources2.DataBinderMapperImpl;
import app.theme.VoiceSearchDataBinderMapper;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.miroria.wearkid.pro.R;

/**
 * The class holds no instance state, and every lookup goes through the two static tables, so any
 * instance behaves the same as any other.
 */
public class ScholarDataBinderMapper extends androidx.databinding.DataBinderMapper {

    /**
     * Indexes start at 1 because SparseIntArray.get returns 0 for an absent key. getDataBinder
     * treats an index of 0 as "not handled here", so no constant may be 0, and each must be unique
     * to select exactly one switch case.
     */
    private static final int LAYOUT_ACTIVITYCOMPETITION = 1;

    private static final int LAYOUT_ACTIVITYCOMPETITIONENTRANCE = 2;

    private static final int LAYOUT_ACTIVITYCOMPETITIONLOAD = 3;

    private static final int LAYOUT_ACTIVITYCOMPETITIONMATCH = 4;

    private static final int LAYOUT_ACTIVITYCOMPETITIONUSERDETAIL = 5;

    private static final int LAYOUT_ACTIVITYSUPERSCHOLARTHEME = 6;

    private static final int LAYOUT_SUPERSCHOLARACTIVITYROOM = 7;

    private static final int LAYOUT_SUPERSCHOLARACTIVITYTHEME = 8;

    private static final int LAYOUT_SUPERSCHOLARGUIDE = 9;

    /**
     * Indexes 10 and 11 are the only ones that the View[] overload of getDataBinder also handles.
     * The single-view overload wraps its view in an array for these two.
     */
    private static final int LAYOUT_SUPERSCHOLARROOMBG = 10;

    private static final int LAYOUT_SUPERSCHOLARROOMCONTENTLAYOUT = 11;

    /**
     * The capacity of 11 matches the eleven puts below. A new layout needs a constant, a put here,
     * a case in getDataBinder (and in its View[] overload if the binding takes a View array), and a key in
     * LayoutTagMap.tagToLayoutId.
     */
    public static final SparseIntArray layoutIdToIndex =
            new SparseIntArray(11);

    static {
        // Each put pairs an R.layout id with its index. If a layout id were put twice, only the
        // later index would be kept, because SparseIntArray.put replaces the value for an existing
        // key.
        layoutIdToIndex.put(R.layout.activity_competition, LAYOUT_ACTIVITYCOMPETITION);
        layoutIdToIndex.put(R.layout.activity_competition_entrance, LAYOUT_ACTIVITYCOMPETITIONENTRANCE);
        layoutIdToIndex.put(R.layout.activity_competition_load, LAYOUT_ACTIVITYCOMPETITIONLOAD);
        layoutIdToIndex.put(R.layout.activity_competition_match, LAYOUT_ACTIVITYCOMPETITIONMATCH);
        layoutIdToIndex.put(R.layout.activity_competition_userdetail, LAYOUT_ACTIVITYCOMPETITIONUSERDETAIL);
        layoutIdToIndex.put(R.layout.activity_super_scholar_theme, LAYOUT_ACTIVITYSUPERSCHOLARTHEME);
        layoutIdToIndex.put(R.layout.super_scholar_activity_room, LAYOUT_SUPERSCHOLARACTIVITYROOM);
        layoutIdToIndex.put(R.layout.super_scholar_activity_theme, LAYOUT_SUPERSCHOLARACTIVITYTHEME);
        layoutIdToIndex.put(R.layout.super_scholar_guide, LAYOUT_SUPERSCHOLARGUIDE);
        layoutIdToIndex.put(R.layout.super_scholar_room_bg, LAYOUT_SUPERSCHOLARROOMBG);
        // If a put is left out, that layout's switch case can never be reached, because the index
        // lookup returns 0 and getDataBinder returns null.
        layoutIdToIndex.put(R.layout.super_scholar_room_content_layout, LAYOUT_SUPERSCHOLARROOMCONTENTLAYOUT);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below. The list is returned in the
        // order the mappers are added, and each call builds new mapper instances.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DataBinderMapperImpl());
        result.add(new DataBinderMapper());
        result.add(new VoiceSearchDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout id not in the table this is 0, for example any layout outside these eleven.
        // The method then skips straight to returning null without reading the tag.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch, so a root view with no tag fails the same
            // way for every layout here: it throws a RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOMPETITION: {
                    // The tag must equal this string exactly. Any other value, including the tag
                    // of one of the other ten layouts, throws the IllegalArgumentException below,
                    // whose message AppUtils.concatObject builds from the text and the tag it
                    // received.
                    if ("layout/activity_competition_0".equals(tag)) {
                        return new CompetitionGameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_competition is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCOMPETITIONENTRANCE: {
                    // Each case constructs a single fixed binding class for its layout. Here the
                    // entrance layout gets CompetitionMatchBindingImpl, and the match layout's
                    // case below gets CompetitionMatchDetailBindingImpl, so moving a return
                    // between cases changes which binding a view receives.
                    if ("layout/activity_competition_entrance_0".equals(tag)) {
                        return new CompetitionMatchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_competition_entrance is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCOMPETITIONLOAD: {
                    if ("layout/activity_competition_load_0".equals(tag)) {
                        return new CompetitionLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_competition_load is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCOMPETITIONMATCH: {
                    if ("layout/activity_competition_match_0".equals(tag)) {
                        return new CompetitionMatchDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_competition_match is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCOMPETITIONUSERDETAIL: {
                    if ("layout/activity_competition_userdetail_0".equals(tag)) {
                        return new CompetitionUserDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_competition_userdetail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSUPERSCHOLARTHEME: {
                    if ("layout/activity_super_scholar_theme_0".equals(tag)) {
                        return new TaldaRoListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_super_scholar_theme is invalid. Received: ", tag));
                }
                case  LAYOUT_SUPERSCHOLARACTIVITYROOM: {
                    if ("layout/super_scholar_activity_room_0".equals(tag)) {
                        return new TaldaRoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_activity_room is invalid. Received: ", tag));
                }
                case  LAYOUT_SUPERSCHOLARACTIVITYTHEME: {
                    if ("layout/super_scholar_activity_theme_0".equals(tag)) {
                        return new TaldaRoThemeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_activity_theme is invalid. Received: ", tag));
                }
                case  LAYOUT_SUPERSCHOLARGUIDE: {
                    if ("layout/super_scholar_guide_0".equals(tag)) {
                        return new TaldaRoGuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_guide is invalid. Received: ", tag));
                }
                case  LAYOUT_SUPERSCHOLARROOMBG: {
                    if ("layout/super_scholar_room_bg_0".equals(tag)) {
                        // The one view is wrapped in a one-element array because this binding is
                        // built from a View array. The View[] overload builds the same binding
                        // directly from the caller's array.
                        return new TaldaRoLevelBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_room_bg is invalid. Received: ", tag));
                }
                case  LAYOUT_SUPERSCHOLARROOMCONTENTLAYOUT: {
                    if ("layout/super_scholar_room_content_layout_0".equals(tag)) {
                        return new TaldaRoTextBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_room_content_layout is invalid. Received: ", tag));
                }
            }
        }
        // This line is reached only when the index is 0. Every index from 1 to 11 either returns
        // or throws inside its case.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read; without this check, reading
        // views[0] would throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The rest of the array goes to the binding
            // constructor as given.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only indexes 10 and 11 have cases here. A known layout such as activity_competition
            // (index 1) falls out of the switch and returns null instead of throwing.
            switch(localizedLayoutId) {
                case  LAYOUT_SUPERSCHOLARROOMBG: {
                    if ("layout/super_scholar_room_bg_0".equals(tag)) {
                        return new TaldaRoLevelBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_room_bg is invalid. Received: ", tag));
                }
                case  LAYOUT_SUPERSCHOLARROOMCONTENTLAYOUT: {
                    if ("layout/super_scholar_room_content_layout_0".equals(tag)) {
                        return new TaldaRoTextBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(AppUtils.concatObject("The tag for super_scholar_room_content_layout is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = null;
        // A null tag returns 0 before the map is consulted. An unknown tag also yields 0, so a
        // caller cannot tell the two cases apart.
        if (tag == null) {
            return 0;
        }
        // The assignment inside the condition needs only one map lookup, and the non-null Integer
        // is unboxed on return. For example, "layout/super_scholar_guide_0" returns
        // R.layout.super_scholar_guide.
        if ((tmpVal = LayoutTagMap.tagToLayoutId.get(tag)) != null) {
            return tmpVal;
        }
        else{
            return 0;
        }
    }

    // Maps a view tag to its layout resource id.
    public static class LayoutTagMap {

        /**
         * With HashMap's default load factor of 0.75, a capacity of 11 gives a 16-slot table with
         * a resize threshold of 12, so the eleven puts below never resize it.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(11);

        static {
            // The keys are the same tag strings that getDataBinder compares against, and the
            // values are the same R.layout ids used as keys in layoutIdToIndex. A layout present
            // in one table but not the other makes getLayoutId and getDataBinder disagree about
            // whether that layout belongs to this mapper.
            tagToLayoutId.put("layout/activity_competition_0", Integer.valueOf(R.layout.activity_competition));
            tagToLayoutId.put("layout/activity_competition_entrance_0", Integer.valueOf(R.layout.activity_competition_entrance));
            tagToLayoutId.put("layout/activity_competition_load_0", Integer.valueOf(R.layout.activity_competition_load));
            tagToLayoutId.put("layout/activity_competition_match_0", Integer.valueOf(R.layout.activity_competition_match));
            tagToLayoutId.put("layout/activity_competition_userdetail_0", Integer.valueOf(R.layout.activity_competition_userdetail));
            tagToLayoutId.put("layout/activity_super_scholar_theme_0", Integer.valueOf(R.layout.activity_super_scholar_theme));
            tagToLayoutId.put("layout/super_scholar_activity_room_0", Integer.valueOf(R.layout.super_scholar_activity_room));
            tagToLayoutId.put("layout/super_scholar_activity_theme_0", Integer.valueOf(R.layout.super_scholar_activity_theme));
            tagToLayoutId.put("layout/super_scholar_guide_0", Integer.valueOf(R.layout.super_scholar_guide));
            tagToLayoutId.put("layout/super_scholar_room_bg_0", Integer.valueOf(R.layout.super_scholar_room_bg));
            tagToLayoutId.put("layout/super_scholar_room_content_layout_0", Integer.valueOf(R.layout.super_scholar_room_content_layout));
        }
    }
}
