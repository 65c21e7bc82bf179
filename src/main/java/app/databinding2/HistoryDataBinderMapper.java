/*
 * Resolves four layout resource ids to their generated binding classes, and maps root-view tags
 * back to layout ids. getDataBinder turns a layout id into a local code through LAYOUT_IDS, reads
 * the tag from the root view, and builds the matching binding only when the tag is exactly the
 * expected string; it throws when the tag is missing or differs. getLayoutId goes the other way,
 * from tag to layout id, through LayoutIdLookup. Both static tables are filled once when their
 * class loads and must list the same four layouts. collectDependencies returns five further
 * mappers in a new list.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.miroria.wearkid.pro.R;

import app.binding2.AppDataBinderMapper;
import app.history.databinding.ChapterListBinding;
import app.history.databinding.DynastyBinding;
import app.history.databinding.QuestionBinding;
import app.history.databinding.QuestionContentBinding;
import app.resources2.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryDataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and both
   * getDataBinder methods treat 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYHISTORYCHAPTER = 1;

  private static final int LAYOUT_ACTIVITYHISTORYDYNASTY = 2;

  private static final int LAYOUT_ACTIVITYHISTORYQUESTION = 3;

  private static final int LAYOUT_HISTORYQUESTIONCONTENTLAYOUT = 4;

  /**
   * Keys are layout ids and values are the local codes above. This must stay in step with
   * LayoutIdLookup and the tag strings in the two getDataBinder methods.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(R.layout.activity_history_chapter, LAYOUT_ACTIVITYHISTORYCHAPTER);
    LAYOUT_IDS.put(R.layout.activity_history_dynasty, LAYOUT_ACTIVITYHISTORYDYNASTY);
    LAYOUT_IDS.put(R.layout.activity_history_question, LAYOUT_ACTIVITYHISTORYQUESTION);
    LAYOUT_IDS.put(R.layout.history_question_content_layout, LAYOUT_HISTORYQUESTIONCONTENTLAYOUT);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below, and each call builds a fresh list with new
    // instances.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new DataBinderMapperImpl());
    result.add(new app.binding.DataBinderMapper());
    result.add(new AppDataBinderMapper());
    result.add(new app.theme.VoiceSearchDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // An id absent from LAYOUT_IDS yields 0, which skips the switch, so the method returns null
    // instead of throwing.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before any expected-tag check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYCHAPTER: {
          // Any non-null tag other than this exact layout/<name>_0 string throws, so a view
          // inflated from a different layout is rejected rather than bound.
          if ("layout/activity_history_chapter_0".equals(tag)) {
            return new ChapterListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYDYNASTY: {
          if ("layout/activity_history_dynasty_0".equals(tag)) {
            return new DynastyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_dynasty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYQUESTION: {
          if ("layout/activity_history_question_0".equals(tag)) {
            return new QuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_question is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYQUESTIONCONTENTLAYOUT: {
          if ("layout/history_question_content_layout_0".equals(tag)) {
            // This layout's binding is built from an array, so the single view is wrapped in a
            // one-element array to reach the same constructor the multi-view method uses.
            return new QuestionContentBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for history_question_content_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the question-content layout has a case here, so the chapter, dynasty and question
      // layouts fall through to return null even though they are in LAYOUT_IDS.
      switch(localizedLayoutId) {
        case  LAYOUT_HISTORYQUESTIONCONTENTLAYOUT: {
          if ("layout/history_question_content_layout_0".equals(tag)) {
            return new QuestionContentBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for history_question_content_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields null from the map and is turned into 0 rather than unboxed into a
    // NullPointerException.
    Integer tmpVal = LayoutIdLookup.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /*************************************************/
  /*****************  内部类  ************************/
  /*************************************************/
  /**
   * 布局 ID 查找表
   *
   */
  public static class LayoutIdLookup {

    /**
     * Tags here must match the strings compared in the two getDataBinder methods, and each id must also be a key in
     * LAYOUT_IDS.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(4);

    static {
      // Each tag ends in _0, and the id it maps to is the layout whose getDataBinder case expects
      // that same tag.
      LAYOUT_ID_MAP.put("layout/activity_history_chapter_0", R.layout.activity_history_chapter);
      LAYOUT_ID_MAP.put("layout/activity_history_dynasty_0", R.layout.activity_history_dynasty);
      LAYOUT_ID_MAP.put("layout/activity_history_question_0", R.layout.activity_history_question);
      LAYOUT_ID_MAP.put("layout/history_question_content_layout_0", R.layout.history_question_content_layout);
    }
  }
}
