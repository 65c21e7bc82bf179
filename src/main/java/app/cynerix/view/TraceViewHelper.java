/*
 * Builds a TraceInfo record for click tracing from a clicked Android view and its ancestors,
 * alongside static helpers for view data, reflection, permissions, network state and gzip text.
 * createClickViewId is the core: it fills the caller's SpecialProperty with the view's text,
 * checked state and visible child texts, and asks getViewData for bound item data. It then climbs
 * parent by parent, reading R.id.trace_* tags, building an XPath-like path and recording list
 * positions and item view types, and when it reaches the root it assembles the id string. Those
 * view tags are the state shared with the code that marks up layouts; the helpers here only read
 * them.
 */
package app.cynerix.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.xmtrace.CyneRixHelper;
import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;
import com.ximalaya.ting.android.xmtrace.model.WrapModuleData;

import com.miroria.wearkid.pro.R;
import app.data.ItemProvider;
import app.text.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class TraceViewHelper {

    public static String fallbackText = "";

    /**
     * Returns null for a null or empty key; otherwise passes ':', the key and '#' to
     * AppUtils.concat, the same bracketing that joinKeyPath recognises by the trailing '#'.
     */
    public static String wrapKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            return AppUtils.concat(":", key, "#");
        }
        return null;
    }

    /**
     * 获取 Android view 的 id
     *
     * @param view      要获取id的view
     * @param viewName  xml中定义的view的id的名
     */
    public static TraceInfo createClickViewId(View view, String viewName, SpecialProperty specialProperty) {
        String message = "获取点击view 的id -------" + view;
        // The message is built before the level check, but it is written to the log only when
        // TraceLogger allows INFO.
        if (TraceLogger.isLoggable(Log.INFO)) {
            Log.i("createIdForAClickedView", "" + message);
        }

        // Holds the view path. Segments are inserted at the front as the walk moves outward, so
        // the outermost container ends up first.
        StringBuilder sb = new StringBuilder();

        // 优先获取view 绑定的trace data数据
        Object data = getViewData(view);

        // 解析界面信息
        List<PageTag> pageTags = new ArrayList<>();

        // 获取view的文本
        if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            // Mutates the caller's SpecialProperty in place; the same object later also receives
            // the subText map, the position and the index.
            specialProperty.text = textView.getText() != null ? textView.getText().toString() : null;
        }
        if (view instanceof CompoundButton) {
            // Any CompoundButton (CheckBox, Switch, RadioButton and so on) is reduced to "on" or
            // "off" by its checked state at the moment of the click.
            if (((CompoundButton) view).isChecked()) {
                specialProperty.switchButton = "on";
            } else {
                specialProperty.switchButton = "off";
            }
        }
        specialProperty.contentDescription = view.getContentDescription() != null ? view.getContentDescription().toString() : null;

        hasItemClickParent(view);

        if (TextUtils.isEmpty(viewName) && TextUtils.isEmpty(view instanceof TextView ? ((TextView) view).getText() : "")) {
            view.getContentDescription();
        }

        // Child texts are gathered only for a clicked container that is not itself a row of a list
        // with item listeners or of a RecyclerView, since such rows are identified by their
        // position instead.
        if (view instanceof ViewGroup && !hasItemClickParent(view)) {
            int childCount = ((ViewGroup) view).getChildCount();
            if (childCount > 0) {
                ArrayList<String[]> subViewInfoList = new ArrayList<>(3);
                collectSubTexts((ViewGroup) view, childCount, 0, null, subViewInfoList);
                if (subViewInfoList.size() > 0) {
                    // Keys are the child path labels from collectSubTexts; pairs with a null path
                    // are skipped, and a repeated path overwrites the earlier text.
                    specialProperty.subText = new HashMap<>(2);
                    for (String[] info: subViewInfoList) {
                        if (info.length == 2 && info[0] != null) {
                            specialProperty.subText.put(info[0], info[1]);
                        }
                    }
                }
            }
        }

        String viewId = null;
        ViewGroup parent;

        // 当前管辖的fragment id
        String fragmentId = null;

        // 当前管辖的fragment title
        String fragTitleId = null;

        // 当前管辖的模块类型
        String moduleType = null;

        String pageClassId = null;

        // 记录窗口类名
        String windowClassId = null;

        // ListView 显示的 ViewType
        String listItemViewType = null;
        String pagerIndex = null;
        String currentAdapterName = null;
        String listItemIndex = null;

        // Set from the nearest ancestor whose parent carries the page data callback tag; passed
        // into the TraceInfo constructor.
        CyneRixHelper.IDataProvider dataProvider = null;
        // Once any ancestor is tagged as holding several same-named children, this stays true,
        // viewName is left out of the id, and the view path is used instead.
        boolean hasMultiSameSubView = false;
        // Turns true when a popup class tag is met. From then on, page tags and the fragment id
        // are no longer read, and at the root the layout id and item view type are dropped.
        boolean fromPopUp = false;
        // Turns true after the page root, or a popup, has been passed. After that, no more path
        // segments are added, though tags are still read up to the window root.
        boolean firstParseParent = false;

        // Each pass examines `view` and its direct parent, then moves one level up. The only exit
        // is the return at the window root, where getParent is null or not a ViewGroup.
        while (true) {

            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) view.getParent();
            } else {
                parent = null;
            }

            // Only the first, innermost layout file id found is kept; outer layouts cannot
            // overwrite it.
            if (viewId == null) {
                Object id = view.getTag(R.id.trace_record_layout_file_id);
                if (id != null) {
                    viewId = (String) id;
                }
            }

            // 获取view的pageTags信息
            if (!fromPopUp) {
                // Every ancestor with a page class tag adds a PageTag, so pageTags runs from
                // innermost to outermost. pageClassId and fragTitleId keep only the innermost
                // values.
                Object tag = view.getTag(R.id.trace_record_page_class_current);
                if (tag != null) {
                    PageTag pageTag = new PageTag();
                    if (pageClassId == null) {    // 记录离当前view近的class 标签，更多关注内层信息
                        pageClassId = (String) tag;
                    }
                    pageTag.pageClass = (String) tag;

                    tag = view.getTag(R.id.trace_record_fragment_title);
                    if (tag != null) {
                        pageTag.fragmentTitle = (String) tag;
                        if (fragTitleId == null) {
                            fragTitleId = (String) tag;
                        }
                    }
                    pageTags.add(pageTag);
                }
            }

            // 获取fragment id，如果是弹窗里面的内容，不获取fragment id
            if (!fromPopUp && fragmentId == null) {
                Object id = view.getTag(R.id.trace_record_fragment_id);
                if (id != null) {
                    fragmentId = (String) id;
                }
            }

            // 弹窗里面不记录layout_id
            if (windowClassId == null) {
                // This is checked after the page tags of the same view, so the view carrying the
                // popup tag still contributes its own page tags before fromPopUp is set.
                Object id = view.getTag(R.id.trace_id_key_pop_class_name);
                if (id != null) {
                    windowClassId = (String) id;
                    fromPopUp = true;
                }
            }

            // 记录模块的type
            if (moduleType == null) {
                Object moduleObj = view.getTag(R.id.trace_record_module_type);
                if (moduleObj != null) {
                    try {
                        moduleType = String.valueOf(moduleObj);
                        // A module type of "default" counts as absent, so the search goes on to
                        // outer ancestors for a specific one.
                        if ("default".equals(moduleType)) {
                            moduleType = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The window root has been reached, so everything collected on the way up is now
            // turned into the result.
            if (parent == null) {
                if (fromPopUp) {
                    viewId = null;
                } else {
                    // For ordinary pages the window class is the innermost page class tag; for
                    // popups it keeps the popup class name read from the tag.
                    windowClassId = pageClassId;
                }

                String viewType;
                if (fromPopUp) {
                    viewType = null;
                } else {
                    viewType = listItemViewType;
                }

                String listPath = sb.toString();

                StringBuilder idBuilder = new StringBuilder();
                // 获取layout id
                if (!TextUtils.isEmpty(viewId)) {
                    idBuilder.append("-");
                    idBuilder.append(viewId);
                }

                // 获取view的业务名称
                if (!TextUtils.isEmpty(viewName) && !hasMultiSameSubView) {
                    idBuilder.append("-");
                    idBuilder.append(viewName);
                }

                // 获取AdapterView的条目类型
                if (!TextUtils.isEmpty(viewType)) {
                    idBuilder.append("-");
                    idBuilder.append(viewType);
                }

                // 没有业务名称或存在多个同名子view时，使用view路径
                if (TextUtils.isEmpty(viewName) || hasMultiSameSubView) {
                    if (!TextUtils.isEmpty(listPath)) {
                        idBuilder.append("-");
                        idBuilder.append(listPath);
                    }
                }

                // 获取模块代码
                if (!TextUtils.isEmpty(moduleType)) {
                    idBuilder.append("-");
                    idBuilder.append(moduleType);
                }

                String id = idBuilder.toString();
                if (!TextUtils.isEmpty(windowClassId)) {
                    // Takes the text after the last dot; with no dot, lastIndexOf returns -1, and
                    // the +1 makes it the whole string. A window class ending in "." leaves an
                    // empty part and an empty id.
                    int lastPos = windowClassId.lastIndexOf(".") + 1;
                    String pkgName = windowClassId.substring(lastPos, windowClassId.length());
                    if (!TextUtils.isEmpty(pkgName)) {
                        id = AppUtils.concat(pkgName, id);
                    } else {
                        // An empty id is returned rather than null whenever no window class is
                        // known.
                        id = "";
                    }
                } else {
                    id = "";
                }

                // The name is the assembled id, and the fragment title is wrapped with wrapKey.
                // The raw pieces are also stored so callers can rebuild or compare ids.
                TraceInfo traceInfo = new TraceInfo(id, fragmentId,
                        wrapKey(fragTitleId), windowClassId, sb.toString(), fromPopUp, null, dataProvider);
                traceInfo.data = data;
                traceInfo.pageTags = pageTags;
                traceInfo.moduleType = moduleType;
                traceInfo.layoutId = viewId;
                traceInfo.clickName = viewName;
                traceInfo.viewType = listItemViewType;
                traceInfo.hasMultiSameSubView = hasMultiSameSubView;
                return traceInfo;
            }

            if (dataProvider == null) {
                Object tagObj = parent.getTag(R.id.trace_id_key_bind_page_data_callback);
                // The page data callback is read from the parent, not the view, so a provider on
                // the clicked view itself is not picked up here.
                if (tagObj != null && tagObj instanceof CyneRixHelper.IDataProvider) {
                    dataProvider = (CyneRixHelper.IDataProvider) tagObj;
                }
            }

            if (!hasMultiSameSubView) {
                Object o = parent.getTag(R.id.trace_id_key_has_multi_same_sub_view);
                hasMultiSameSubView = (o != null);
            }

            // 判断view view的parent是否需要记录当前XPath
            if (!firstParseParent) {

                // Position of `view` among its parent's children. If the identity search misses,
                // it stays 0.
                int currIndex = 0;

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View childAt = parent.getChildAt(i);
                    if (childAt == view) {
                        currIndex = i;
                        break;
                    }
                }

                // 在同级view中有同名的节点标签，则不需要记录序号
                boolean hasSameViewName = parent.getTag(R.id.trace_id_key_has_multi_same_sub_view) != null;

                // Set when the child index would not identify the view well, in which case "[*]"
                // is written instead of "[index]".
                boolean otherCheck = false;
                // Adapter-backed containers recycle children, so their child index says nothing
                // about the item; those parents always take "[*]".
                if (!hasSameViewName && !(parent instanceof AbsListView)
                        && !(parent instanceof RecyclerView)
                        && !(parent instanceof GridView)
                        && !(parent instanceof TableRow)
                        && !(parent instanceof TableLayout)) {
                    int viewCount = 0;
                    View parentViewPoint = parent;
                    boolean hasHorizontalParent = false;

                    Object searchResult = null;
                    // Walks at most four levels up, starting from the parent. It stops at the
                    // level that has a page class tag, or as soon as a HorizontalScrollView is
                    // found as the next parent.
                    while (parentViewPoint.getParent() != null
                            && parentViewPoint.getParent() instanceof View) {
                        ++viewCount;
                        if (searchResult != null || viewCount >= 5) {
                            break;
                        }
                        if (searchResult == null) {
                            Object tag = parentViewPoint.getTag(R.id.trace_record_page_class_current);
                            if (tag != null) {
                                searchResult = tag;
                            }
                        }
                        // A HorizontalScrollView among those near ancestors makes the index "[*]",
                        // since the position of its content is not a stable identifier.
                        if (parentViewPoint.getParent() instanceof HorizontalScrollView) {
                            hasHorizontalParent = true;
                            break;
                        }

                        parentViewPoint = (View) parentViewPoint.getParent();
                    }
                    if (hasHorizontalParent) {
                        otherCheck = true;
                    } else {
                        parent.getParent();

                        // Children of these containers are swapped or selected at runtime, so
                        // their index is replaced with "[*]" as well.
                        if (parent instanceof RadioGroup
                                || parent instanceof ViewPager
                                || parent instanceof ViewFlipper) {
                            otherCheck = true;
                        }
                    }

                } else {
                    otherCheck = true;
                }

                // Example: a view at index 1 in a LinearLayout gets a segment "LinearLayout[1]";
                // if the LinearLayout sits in a RecyclerView, the next pass inserts
                // "RecyclerView[*]" before it.
                if (hasSameViewName || otherCheck) {
                    sb.insert(0, AppUtils.startBuilder("/").append(parent.getClass().getSimpleName()).append("[*]").toString());
                } else {
                    sb.insert(0, AppUtils.startBuilder("/").append(parent.getClass().getSimpleName()).append("[").append(currIndex).append("]").toString());
                }

            }

            // 获取viewPager的下标
            if (parent instanceof ViewPager && TextUtils.isEmpty(pagerIndex)) {
                // Only the innermost ViewPager's current page is kept.
                pagerIndex = String.valueOf(((ViewPager) parent).getCurrentItem());
            }

            // 获取ListView 的索引
            if (parent instanceof AbsListView) {
                // 获取当前textview 在list中的position
                int[] temp = new int[]{0, 0};

                // 获取view在当前listview的position
                AbsListView listView = (AbsListView) parent;
                Adapter adapter = listView.getAdapter();
                if (adapter != null) {
                    // The item view type is read with the raw adapter position, before any header
                    // count is subtracted.
                    int positionForView = listView.getPositionForView(view);
                    if (adapter.getViewTypeCount() > 0 && adapter != null) {
                        temp[1] = adapter.getItemViewType(positionForView);
                    } else {
                        temp[1] = 0;
                    }

                    if (adapter instanceof HeaderViewListAdapter) {
                        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                        // Converts the list position into a data index. Example: with 2 headers, a
                        // row at position 5 becomes item 3.
                        positionForView -= headerViewListAdapter.getHeadersCount();
                    }

                    temp[0] = positionForView;
                }

                // 设置view 的viewType
                if (TextUtils.isEmpty(listItemViewType)) {
                    // The item view type comes from the innermost list only; listItemIndex,
                    // however, is overwritten by each list ancestor, so the outermost list's
                    // position ends up in specialProperty.position.
                    listItemViewType = String.valueOf(temp[1]);
                }

                listItemIndex = String.valueOf(temp[0]);

                specialProperty.position = listItemIndex;

                if (currentAdapterName == null) {
                    currentAdapterName = listView.getClass().getSimpleName();
                }
            }

            // 获取与recycleView 的索引
            if (parent instanceof RecyclerView) {

                // 获取当前view在recycleView中的位置
                RecyclerView recycleView = (RecyclerView) parent;
                if (recycleView.getAdapter() != null) {

                    // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view
                    // that has no current adapter position, and that value is recorded as "-1".
                    int childAdapterIndex = recycleView.getChildAdapterPosition(view);
                    listItemIndex = String.valueOf(childAdapterIndex);
                    if (TextUtils.isEmpty(listItemViewType)) {
                        int itemViewType = 0;
                        try {
                            int position = recycleView.getChildAdapterPosition(view);
                            RecyclerView.Adapter adapter = recycleView.getAdapter();
                            if (adapter != null) {
                                itemViewType = adapter.getItemViewType(position);
                            }

                            // A non-zero item view type is treated as a resource id and turned
                            // into its resource entry name. A value that is not a resource makes
                            // the lookup throw, and the catch sends it to the numeric fallback.
                            if (itemViewType != 0) {
                                Context context = recycleView.getContext();
                                listItemViewType = context.getResources().getResourceEntryName(itemViewType);
                            } else {
                                listItemViewType = null;
                            }

                        } catch (Exception e) {
                            listItemViewType = null;
                        }

                        // 获取不到viewType，则设置为默认的type
                        if (listItemViewType == null) {
                            // Example: a type of 3 that is not a resource id ends up as "3"; a
                            // type of 0 becomes "0".
                            listItemViewType = "" + itemViewType;
                        }
                    }
                }

                // Unlike the AbsListView branch, every RecyclerView ancestor overwrites the
                // adapter name, position and index, so the outermost one wins.
                currentAdapterName = recycleView.getClass().getSimpleName();
                specialProperty.position = (listItemIndex);
                specialProperty.index = listItemIndex;
            }

            // 直接横向滚动的scrollView
            ViewParent viewParent = parent.getParent();
            // For content directly inside a horizontally scrolling container, the index among the
            // scroll content's children is stored; if the view is not found, the index is cleared
            // to null.
            if (viewParent instanceof HorizontalScrollView) {
                int index = -1;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childAt = parent.getChildAt(i);
                    if (childAt == view) {
                        index = i;
                        break;
                    }
                }

                specialProperty.index = index >= 0 ? ("" + index) : null;
            }

            // 当前已经可以获取到根view
            if (parent.getTag(R.id.trace_mark_view_is_page_root_view) != null || fromPopUp) {
                // The flag is set after this parent's segment has been added, so the root-marked
                // parent is the last segment written to the path.
                firstParseParent = true;
            }
            // Moves one level up; the next pass looks at the new view's parent.
            view = parent;
        }
    }

    /**
     * 对Object的全类名和hashCode生成hashCode
     *
     * @param o
     * @return
     */
    public static String hashObjectId(Object o) {
        // Combines the class name and identity-based hashCode, then hashes that string again. The
        // result is a decimal string, possibly negative, for example "-123456".
        String bean = o.getClass().getName() + "#" + o.hashCode();
        return bean.hashCode() + "";
    }

    /**
     * 获取view对应的ListView item 抽象的data，
     *
     * @param listView
     * @param view
     * @return
     */
    public static Object getListItem(AbsListView listView, View view) {
        try {
            Adapter adapter;
            if ((adapter = listView.getAdapter()) != null) {
                // getPositionForView returns INVALID_POSITION for a view that is not a list row;
                // getItem may then throw, which the catch turns into null.
                int position = listView.getPositionForView(view);
                return adapter.getItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 获取view中的所有子view集合
     *
     * @param views
     * @param view
     */
    public static void collectChildViews(Queue<View> views, View view) {
        // Only direct children are queued, not deeper descendants. Callers doing a breadth-first
        // walk call this again for each view they poll.
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            for (int i = 0; i < root.getChildCount(); i++) {
                views.offer(root.getChildAt(i));
            }
        }
    }


    /**
     * 反射获取对应的字段的值
     * @param _this     类的对象
     * @param keyWorld  字段名
     * @return
     */
    public static Object getFieldValue(Object _this, String keyWorld) {
        if (_this == null) {
            return null;
        }
        Object o = null;

        // c为_this这个对象的类
        Class c = _this.getClass();

        // 遍历所有的类 向父类中反射获取_this的对应的field数据
        while (c != null) {
            // Searches the runtime class first, then each superclass. A missing field throws
            // NoSuchFieldException, which is printed, and the finally moves on to the superclass.
            try {
                Field field = c.getDeclaredField(keyWorld);
                field.setAccessible(true);
                o = field.get(_this);
                // The finally still runs after this break, but the loop has already been left, so
                // the value read here is returned.
                break;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c = c.getSuperclass();
            }
        }

        return o;
    }


    /**
     * 反射获取_this中的fields中是否有对应的key值field，有则设置这个field为可访问，同时获取这个field的值
     * @param _this
     * @param key 设置被注解这个field的注解时，给了它一个key，所以这边通过key来找
     * @return
     */
    public static Object getAnnotatedFieldValue(Object _this, String key) {
        // Matches fields by their Gson @SerializedName value rather than by Java field name, so
        // JSON keys can be used to read model objects.
        if (_this == null || TextUtils.isEmpty(key)) {
            return null;
        }


        Class c = _this.getClass();
        while (c != null) {
            try {
                Field[] fields = c.getDeclaredFields();
                if (fields == null || fields.length == 0) {
                    // The continue still passes through the finally, which advances to the
                    // superclass, so the loop does not repeat the same class.
                    continue;
                }

                for (Field field : fields) {
                    // Every field visited is made accessible, including ones without the
                    // annotation.
                    field.setAccessible(true);

                    SerializedName bindKey = field.getAnnotation(SerializedName.class);
                    if (bindKey == null) {
                        continue;
                    }

                    // The first matching field wins, with subclass fields checked before
                    // superclass ones. A null field value is returned as null, the same as no
                    // match.
                    if (TextUtils.equals(bindKey.value(), key)) {
                        return field.get(_this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c = c.getSuperclass();
            }
        }

        return null;
    }

    /**
     * 获取DataProvider的data数据方法：当前view直接获取
     * @param view
     * @return
     */
    public static CyneRixHelper.IDataProvider getDataProvider(View view) {

        if (view == null) {
            return null;
        }

        // Only the view's own tag is read; getRootDataProvider reads the same tag from the window
        // root instead.
        Object tag = view.getTag(R.id.trace_id_key_bind_page_data_callback);
        if (tag instanceof CyneRixHelper.IDataProvider) {
            return (CyneRixHelper.IDataProvider) tag;
        }
        return null;
    }

    /**
     * 获取DataProvider的data数据方法：当前窗口的根view获取
     * @param view
     * @return
     */
    public static CyneRixHelper.IDataProvider getRootDataProvider(View view) {
        if (view == null) {
            return null;
        }

        // getRootView returns the top of the window's hierarchy, or the view itself when it is
        // detached.
        Object tag = view.getRootView().getTag(R.id.trace_id_key_bind_page_data_callback);
        if (tag instanceof CyneRixHelper.IDataProvider) {
            return (CyneRixHelper.IDataProvider) tag;
        }
        return null;
    }


    /**
     * 获取view的log日志
     * @param view
     * @return
     */
    public static Map<String,String> getTraceLogMap(View view){
        // Any Map stored under this tag is returned with an unchecked cast, so its entries must be
        // String to String.
        Object tag = view.getTag(R.id.trace_log_tag);
        if(tag instanceof Map){
            //noinspection unchecked
            return (Map<String,String>)tag;
        }

        return null;
    }

    /**
     * 以value为主，key附着在后面，得到这个路径
     * @param originalKey
     * @param path
     */
    public static String joinKeyPath(String originalKey, String path){
        // A key already ending in '#' is treated as complete and returned unchanged, as is a key
        // when either argument is empty.
        if(TextUtils.isEmpty(originalKey) || TextUtils.isEmpty(path) || originalKey.endsWith("#")){
            return originalKey;
        }

        // 以value为主，key附着在后面
        if(path.endsWith("#")){
            // Example: key "abc" with path "x#" gives "abcx#".
            return new StringBuilder(originalKey).append(path).toString();
        }

        // Example: key "abc" with path "x" gives "abc:x#".
        return new StringBuilder(originalKey).append(":").append(path).append("#").toString();
    }

    /**
     * 获取view上记录的fragment title，并转换为key
     * @param view
     * @return
     */
    public static String getFragmentTitleKey(View view) {
        if (view == null) {
            return null;
        }
        Object titleObj = view.getTag(R.id.trace_record_fragment_title);
        if (titleObj instanceof String) {
            String title = (String) titleObj;
            if (!TextUtils.isEmpty(title)) {
                // The same fragment title tag that createClickViewId reads is returned in wrapKey
                // form, or null when absent or empty.
                return wrapKey(title);
            }
        }
        return null;
    }

    /**
     * 通过recycleView获得view的data数据
     *
     * @param recyclerView
     * @param toClickParent
     * @return
     */
    public static Object getRecyclerItem(RecyclerView recyclerView, View toClickParent){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only adapters implementing ItemProvider can map a position to an item; any other adapter
        // gives null.
        if(adapter instanceof ItemProvider){
            try{
                int childAdapterPosition = recyclerView.getChildAdapterPosition(toClickParent);
                return ((ItemProvider) adapter).getItem(childAdapterPosition);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }

    // 获取当前view的资源名
    public static String getViewResourceName(View view) {
        String resourceName;
        try {
            Context context = view.getContext();
            // A view without an id (View.NO_ID) or with a generated id has no entry name; the
            // lookup throws and an empty string is returned.
            resourceName = context.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            resourceName = "";
        }
        return resourceName;
    }

    public static void collectSubTexts(ViewGroup group, int childCount, int sub, String xpath, List<String[]> array) {

        // With sub starting at 0 and rising per nested group, at most three levels of descendants
        // are searched.
        if (sub > 2) {
            return ;
        }
        for (int i = 0; i < childCount; ++i) {

            // Builds a path label from "child" and the child index, joining nested levels with
            // "_child" after the parent's label.
            String currentXpath = AppUtils.concat(xpath == null ? "child" : AppUtils.concat(xpath, "_child"), i, "");

            String text = null;
            View childView = group.getChildAt(i);
            // Invisible and gone children are skipped entirely, together with their subtrees.
            if (childView.getVisibility() == View.VISIBLE) {
                if (childView instanceof TextView) {
                    text = ((TextView) childView).getText().toString();
                } else if (childView instanceof ViewGroup) {
                    sub ++;
                    int count = ((ViewGroup) childView).getChildCount();
                    if (count > 0) {
                        collectSubTexts(((ViewGroup) childView), count, sub, currentXpath, array);
                    } else {
                        // Empty child groups are skipped; for non-empty ones, text stays null, so
                        // the group itself adds no entry.
                        continue;
                    }
                }

                // Only TextViews with non-empty text produce a (path, text) pair.
                if (!TextUtils.isEmpty(text)) {
                    array.add(new String[]{currentXpath, text});
                }
            }


        }
        return ;
    }

    /**
     * 获取view绑定的data数据，数据可能五花八门，做了很多判断
     *
     * @param clickAbleView
     * @return
     */
    public static Object getViewData(View clickAbleView) {

        // 1、最简单方法：当前view绑定了traceData数据
        Object tag = clickAbleView.getTag(R.id.trace_id_key_bind_trace_data);

        // 2、item view的点击事件数据获取
        if (clickAbleView.getParent() instanceof AbsListView) {

            // 仅当以下两种情况可点击
            if (!(tag instanceof WrapModuleData)) {
                // For a direct list row, the adapter item replaces the bound tag, but only when
                // the list has an item click or long-click listener and the item is non-null.
                AbsListView listView = (AbsListView) clickAbleView.getParent();
                if (listView.getOnItemClickListener() != null
                        || listView.getOnItemLongClickListener() != null) {
                    Object listItem = getListItem(listView, clickAbleView);
                    if (listItem != null) {
                        tag = listItem;
                    }
                }
            }
        }


        // 4、获取数据1，普通view，直接点击获取到tag数据
        if (tag == null || (tag instanceof String && TextUtils.isEmpty(((String) tag)))) {
            // A null or empty-string tag on a row with its own click listener falls back to the
            // adapter item, whether or not the list has item listeners.
            if (clickAbleView.hasOnClickListeners() && clickAbleView.getParent() instanceof AbsListView) {
                tag = getListItem((AbsListView) clickAbleView.getParent(), clickAbleView);
            }
        }

        // 5、获取数据2，recycleView的item点击
        if (clickAbleView.getParent() instanceof RecyclerView) {
            if (!(tag instanceof WrapModuleData)) {
                // A RecyclerView item from an ItemProvider adapter replaces any tag except
                // WrapModuleData.
                Object recyclerItem = getRecyclerItem((RecyclerView) clickAbleView.getParent(), clickAbleView);
                if (recyclerItem != null) {
                    tag = recyclerItem;
                }
            }
        }

        // 6、获取数据3
        if (tag == null || (tag instanceof String && TextUtils.isEmpty((String) tag))) {
            Object dataTag = clickAbleView.getTag(R.id.trace_id_key_bind_data_callback);
            if (dataTag instanceof CyneRixHelper.IDataProvider) {
                // The provider is asked for its data and module, and both are wrapped together, so
                // this step always produces a non-null tag.
                CyneRixHelper.IDataProvider provider = (CyneRixHelper.IDataProvider) dataTag;
                Object moduleData = provider.getData();
                Object moduleType = provider.getModule();
                tag = new WrapModuleData(moduleType, moduleData);
            }
        }

        // 7、获取数据4，向上查找列表父容器中的item数据
        if (tag == null) {
            if (clickAbleView.getParent() instanceof View) {
                int searchDepth = 0;
                View depthView = clickAbleView;
                // Climbs at most six levels. The first list or RecyclerView container found ends
                // the search, and its item is returned even if that item is null.
                while (depthView.getParent() != null
                        && depthView.getParent() instanceof View
                        && searchDepth < 6) {
                    ++searchDepth;
                    if (depthView.getParent() instanceof AbsListView) {
                        return getListItem((AbsListView) depthView.getParent(), depthView);
                    } else if (depthView.getParent() instanceof RecyclerView) {
                        return getRecyclerItem((RecyclerView) depthView.getParent(), depthView);
                    }
                    depthView = (View) depthView.getParent();
                }
            }
        }

        return tag;
    }

    // 判断当前view是否可以绑定事件
    public static boolean isClickableView(View view) {
        // A clickable view counts only if a listener is actually set; a long-clickable view counts
        // even without one.
        if (view.isClickable() && view.hasOnClickListeners()) {
            return true;
        }

        if (view.isLongClickable()) {
            return true;
        }

        if (view instanceof CompoundButton) {
            return true;
        }

        if (view instanceof SeekBar) {
            return true;
        }

        // Tab views of the Material TabLayout are matched by class name, which needs no
        // compile-time reference to that class.
        if (view.getParent() != null
                && "com.google.android.material.tabs.TabLayout$TabView".equals(view.getParent().getClass().getName())) {
            return true;
        }

        return false;
    }

    public static boolean hasPermission(String permission) {
        boolean isGranted = false;
        try {
            // Before Android 6.0 (API 23), permissions are granted at install time, so they are
            // reported as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(ActivityTracker.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                } else {
                    isGranted = true;
                }
            } else {
                isGranted = true;
            }
        } catch (Exception e) {
            // Any failure, such as the app context not yet being available, is reported as not
            // granted.
            e.printStackTrace();
            isGranted = false;
        }
        return isGranted;
    }

    // 判断数据是否以gzip文件头 0x1f 0x8b 开始
    public static boolean isGzipData(byte[] data) {
        // 0x1f shifted left by 8 is 7936, and OR-ing 0x8b (139) gives 8075. The array needs at
        // least two bytes.
        return (data[0] << 8 | data[1] & 0xFF) == 8075;
    }

    // 判断当前view在不在ListView item view中
    public static boolean hasItemClickParent(View view) {
        boolean hasRegisterClick = false;
        try {
            ViewParent parentParent = view.getParent();
            if (parentParent instanceof AbsListView) {
                AbsListView absListView = ((AbsListView) parentParent);
                hasRegisterClick = absListView.getOnItemClickListener() != null
                        || absListView.getOnItemLongClickListener() != null;
            }
        } catch (Exception ignored) {

        }

        // A child of a RecyclerView counts regardless of listeners, while a child of an
        // AbsListView counts only when the list has item listeners.
        return hasRegisterClick || view.getParent() instanceof RecyclerView;
    }

    // 判断当前网络连接情况
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Without ACCESS_NETWORK_STATE the query would throw, so the method reports no connection
        // instead.
        if (!hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) {
            return false;
        }

        boolean isNetworkAvailable = false;
        try {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Connecting networks count as available, not only fully connected ones.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isNetworkAvailable = false;
        }
        return isNetworkAvailable;
    }

    public static String gunzipToString(byte[] content, String charset) {
        // Null or empty input returns null without opening a stream.
        if (content == null || content.length == 0) {
            return null;
        }
        String result;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(content);
        GZIPInputStream ungzip = null;
        try {
            ungzip = new GZIPInputStream(in);
            // Reads in 1 KB chunks until read returns -1, collecting the uncompressed bytes in
            // memory.
            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, offset);
            }
            ungzip.close();
            // An unknown charset throws UnsupportedEncodingException, an IOException, and so
            // yields null like a corrupt stream.
            result = out.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            TraceLogger.error("解压gzip 数据失败： ", e.getMessage());
            return null;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return null;
        } finally {
            try {
                if (ungzip != null) {
                    ungzip.close();
                }
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String flattenNewlines(String content) {
        if (content != null) {
            // Only "\n" is replaced by a space; "\r" characters are left in place, so "a\r\nb"
            // becomes "a\r b".
            Pattern pattern = Pattern.compile("\n");
            Matcher matcher = pattern.matcher(content);
            content = matcher.replaceAll("\u0020");
        }

        return content;
    }

    /**
     * Result of createClickViewId. The name holds the assembled id (empty when no window class is
     * known), and the other fields keep the pieces it was built from.
     */
    public static class TraceInfo {

        public String name;
        public String fragmentId;
        /**
         * Holds the wrapKey form of the innermost fragment title, or null.
         */
        public String fragmentTitleKey;
        /**
         * For ordinary pages this is the innermost page class tag; for popups it is the popup
         * class name.
         */
        public String pageClass;
        public List<PageTag> pageTags;
        /**
         * The container path from createClickViewId, with segments like "LinearLayout[1]" or
         * "RecyclerView[*]", outermost first.
         */
        public String xpath;
        public String moduleType;
        public String layoutId;
        public String clickName;
        /**
         * The raw item view type from the innermost list, kept even for popups, whose id leaves it
         * out.
         */
        public String viewType;
        public boolean fromPopup;
        public CyneRixHelper.IDataProvider dataProvider;
        /**
         * createClickViewId always passes null here.
         */
        public Object extra;
        public Object data;
        public boolean hasMultiSameSubView;

        public TraceInfo(String name, String fragmentId, String fragmentTitleKey, String pageClass, String xpath, boolean fromPopup, Object extra, CyneRixHelper.IDataProvider dataProvider) {
            this.name = name;
            this.fragmentId = fragmentId;
            this.fragmentTitleKey = fragmentTitleKey;
            this.pageClass = pageClass;
            this.xpath = xpath;
            this.fromPopup = fromPopup;
            this.extra = extra;
            this.dataProvider = dataProvider;
        }
    }

    /**
     * One page class tag met on the walk up, with the fragment title tag of the same view if that
     * view had one.
     */
    public static class PageTag {
        public String pageClass;
        public String fragmentTitle;
    }
}
