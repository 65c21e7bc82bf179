/*
 * Models one tracking record (a view click, page exposure or departure, scroll, scroll depth or
 * dialog event) and resolves its reported properties from configured attribute expressions. A
 * factory method builds the event, a find method looks the event up in the configuration, and a
 * parse method then fills `properties` and `greses`. Values come by reflection or map lookup from
 * the event data, the page Bundle, page append data, dialog data or the `SpecialProperty` fields.
 * Static state is shared by all events: a stack of shown pages, per-page show info, stay-time
 * start times, a pending source module and the current page event. Page exposures push onto the
 * stack and record a start time; departures remove the entry and turn the elapsed time into whole
 * seconds.
 */
package com.ximalaya.ting.android.xmtrace.model;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmtrace.CyneRixHelper;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel.Attr;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel.DialogExposure;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel.DialogView;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel.ExposureEvent;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel.TrackEvent;

import app.text.AppUtils;
import app.trace.TraceSdkConfig;
import app.trace.TraceRuntime;
import app.trace.match.PageMatcher;
import app.cynerix.view.TraceLogger;
import app.cynerix.view.TraceViewHelper;
import app.base.TimeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Event {

    /**
     * Shown pages in show order, with the last element as the top. Exposures append with
     * `putPageShow`, and departures remove by object key. Being copy-on-write, readers iterate
     * over a snapshot while other calls change the list.
     */
    public static List<Event.PageShowStack> pageShowStacks = new CopyOnWriteArrayList();
    /**
     * Source module bound to a pageId by `checkSrcModule`, so later exposures of the same pageId
     * keep reporting it; `removeSrcModule` drops a binding.
     */
    public static Map<String, Event.SrcModule> sSrcModuleMap = new ConcurrentHashMap();
    /**
     * Pending source module, set by a type "3" attribute in `saveSrcModule` or by
     * `setSrcModuleStr`. It is cleared when `checkSrcModule` binds it to a page, when
     * `getSrcModuleStr` reads it, and at the start of `findViewTraceConfigAndPackData`.
     */
    public static Event.SrcModule srcModule = null;
    /**
     * Page object key mapped to the `cpuTime` of its exposure. `computePageStayTime` removes the
     * entry, so each start time serves one departure only.
     */
    public static Map<String, Long> sPageStayTimeMap = new ConcurrentHashMap();
    /**
     * Per page object key: the previous page and the number of exposures counted so far. Entries
     * are created lazily in `checkPrePageLeftEvent`.
     */
    public static Map<String, Event.PageShowInfo> pageShowInfoMap = new ConcurrentHashMap();
    /**
     * Previous page resolved by the latest exposure, returned by `getPrePageStr` as its fallback.
     */
    public static String prePageStr = null;
    /**
     * Latest page exposure, or after a departure of that page an event rebuilt from the new stack
     * top. Its page name, Bundle and append data are the fallbacks for later trace and scroll
     * events.
     */
    public static Event.CachePageEvent currPageEvent;
    /**
     * Fallback current page set from outside, used last by `checkCurrPageEvent`; every page
     * exposure that goes through `parsePageTraceData(ExposureEvent)` clears it.
     */
    public static transient String externalCurrPage;
    /**
     * One-shot previous page: `checkPrePageLeftEvent` uses it once and then sets it back to null.
     */
    public static String externalPrePageStr = null;


    /**
     * One of the EVENT_TYPE_* constants; the no-arg constructor leaves -1. Fields marked transient
     * are left out of Java serialization.
     */
    public transient int eventType = -1;
    public long clientTime;
    /**
     * Monotonic `elapsedRealtime` at construction, used for stay time so that wall-clock changes
     * do not skew the difference.
     */
    public transient long cpuTime;
    public String pageName;
    public transient String pageId;
    public transient String pageTitle;
    public transient String appendPageId;
    public transient String viewId;
    public transient String scrollViewId;
    /**
     * Extra page data. Expressions beginning with `append#data.` read from it, and single-segment
     * page expressions fall back to it when it is a Map and there is no page Bundle.
     */
    public transient Object pageAppendData;
    public List<ConfigModel.GRes> greses;
    public HashMap<String, String> properties;
    /**
     * Data behind a view event. A String given to the constructor is replaced by a map holding it
     * under the key "property".
     */
    public transient Object data;
    public int cid;
    public transient int metaId;
    public int dataId = 0;
    public transient List<ConfigModel.Attr> attrs = null;
    public transient TraceViewHelper.TraceInfo wrapView;

    /**
     * Key of one page instance. It indexes the show stack, the stay-time map and
     * `pageShowInfoMap`; empty keys get no stay time or show info.
     */
    public transient String pageObjStringValue = null;
    public transient String currPage;
    /**
     * Set when a departure measures a stay time of zero seconds; parsing then stops early.
     */
    public transient boolean invalid = false;
    public long seq;
    public transient SpecialProperty specialProperty;
    public String triggerPage = null;
    public String serviceId;
    public transient String viewPath;
    public transient Bundle pageDataObj;
    public transient String dialogId;
    public transient Object dialogData;
    public transient ErrorInfo error;
    public boolean isCommonPage = false;

    public transient String prePage;
    public transient Map<String, String> logTag;

    /**
     * In multi-segment page expressions this prefix redirects the lookup from the page Bundle to
     * `pageAppendData`.
     */
    public static final String DATA_PRE_PAGE = "append#data";
    public static final String DATA_TYPE_PAGE = "pageData";
    public static final String DATA_TYPE_NORMAL = "datas";
    public static final String DATA_TYPE_SPECIAL = "special";

    /**
     * Attribute type values: "2" copies the expression text as the literal value, and "3" records
     * a source module (handled in trace parsing only).
     */
    public static final String VALUE_TYPE_FINAL_ATTR_VALUE = "2";
    public static final String VALUE_TYPE_SOURCE_MODULE = "3";

    public transient String heatMapIndex;
    public List<UploadEvent.PropsM> propsM;
    public ConfigModel.TrackEvent trackEvent;
    public ConfigModel.ExposureEvent exposureEvent;
    public ConfigModel.DialogExposure dialogExposure;

    public static Event createEmptyEvent() {
        return new Event();
    }

    /**
     * Builds the event and then takes page context from the current page event. `clientTime` of
     * zero or below becomes the current time; `cpuTime` is always read now. A null
     * `specialProperty` is replaced with a fresh one, so later code can dereference it without
     * checks.
     */
    public Event(long clientTime, String pageIdConfig, Bundle pageDataObj, String pageName, String pageId,
            String pageTitle, String appendPageId, String viewId, String scrollViewId, Object data,
            SpecialProperty specialProperty, int eventType, long seq) {
        this.pageObjStringValue = pageIdConfig;
        this.pageDataObj = pageDataObj;
        this.pageName = pageName;
        this.pageId = pageId;
        this.pageTitle = pageTitle;
        this.appendPageId = appendPageId;
        this.viewId = viewId;
        this.scrollViewId = scrollViewId;
        this.data = data;
        this.eventType = eventType;
        this.properties = new HashMap();
        this.clientTime = clientTime;
        // The page, scroll and dialog factories pass 0 here, so those events are always stamped
        // with the current time.
        if (clientTime <= 0) {
            this.clientTime = TimeUtils.getCurrentTime();
        }
        this.cpuTime = SystemClock.elapsedRealtime();
        this.attrs = null;
        this.seq = seq;
        if (specialProperty == null) {
            this.specialProperty = new SpecialProperty();
        } else {
            this.specialProperty = specialProperty;
        }

        // Only scroll events carry `exploreType`. It goes into `properties` early, and trace
        // parsing later writes into that same map, so it survives.
        if (this.specialProperty.exploreType != null && eventType == EVENT_TYPE_SCROLL_EVENT) {
            properties.put("exploreType", this.specialProperty.exploreType);
        }

        // For example, data "abc" becomes {"property": "abc"}, which a `datas.property` expression
        // can then read.
        if (data instanceof String) {
            HashMap<String, String> p = new HashMap();
            p.put("property", (String) data);
            this.data = p;
        }

        // Runs last, so that a Bundle passed in is kept and the current page event's Bundle is
        // only a fallback.
        this.initPageData();
    }

    /**
     * Only trace and scroll events take the current page name here, along with the page Bundle and
     * append data they lack. Page and dialog events keep only what they were built with.
     */
    private void initPageData() {
        if (this.eventType == EVENT_TYPE_TRACE_EVENT || this.eventType == EVENT_TYPE_SCROLL_EVENT) {
            this.currPage = getCurrPageStr();
            this.pageDataObj = getCurrPageDataObj();
            this.pageAppendData = getCurrPageAppendDataObj();
        }
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * A null or empty trigger page is stored as null rather than an empty string.
     */
    public void setTriggerPage(String triggerPage) {
        if (!TextUtils.isEmpty(triggerPage)) {
            this.triggerPage = AppUtils.concat("", triggerPage);
        } else {
            this.triggerPage = null;
        }
    }

    /**
     * A null provider is ignored, so any earlier provider stays in place. The weak reference lets
     * the provider be collected, after which `getDataProvider` returns null.
     */
    public void setDataProvider(CyneRixHelper.IDataProvider dataProvider) {
        if (dataProvider != null) {
            dataProviderWeakReference = new WeakReference<>(dataProvider);
        }
    }

    public CyneRixHelper.IDataProvider getDataProvider() {
        if (dataProviderWeakReference != null) {
            return dataProviderWeakReference.get();
        }
        return null;
    }

    public transient WeakReference<CyneRixHelper.IDataProvider> dataProviderWeakReference;

    /**
     * Copies only the descriptive fields. Attributes and outer sources stay on the configuration
     * object and are handled separately by `parseViewTraceData`.
     */
    private void partCloneTraceEvent(ConfigModel.TrackEvent origin, ConfigModel.TrackEvent target) {
        target.desc = origin.desc;
        target.name = origin.name;
        target.type = origin.type;
        target.viewId = origin.viewId;
        target.dataId = origin.dataId;
        target.metaId = origin.metaId;
    }

    private void partCloneExposureEvent(ConfigModel.ExposureEvent origin, ConfigModel.ExposureEvent target) {
        target.name = origin.name;
        target.eventType = origin.eventType;
        target.desc = origin.desc;
    }

    /**
     * Applies a page configuration to an event built by `createPageEvent`, whose `exposureEvent`
     * must already exist. An exposure makes this event current, resolves source module, previous
     * page and show count, and pushes the page. A departure measures stay time and pops the page.
     * Both then resolve the attributes and the outer sources.
     */
    public void parsePageTraceData(ConfigModel.ExposureEvent pageEventModel) {

        if (pageEventModel == null) {
            return;
        }

        attrs = pageEventModel.attrs;

        exposureEvent.name = pageEventModel.name;
        exposureEvent.dataId = pageEventModel.dataId;
        exposureEvent.desc = pageEventModel.desc;
        exposureEvent.metaId = pageEventModel.metaId;
        metaId = pageEventModel.metaId;

        // Setting `currPageEvent` first means `checkCurrPageEvent` at the end reports this page's
        // own name as the current page.
        if (exposureEvent.eventType == 0) {
            currPageEvent = new CachePageEvent(this.clientTime, this);
            externalCurrPage = null;

            checkSrcModule();
            savePageShowEventForStayTime();
            // The stack is read before this page is pushed, so the top is the page shown before
            // this one.
            checkPrePageLeftEvent(getTopPage());

            // Runs after `checkPrePageLeftEvent` has created the show-info entry. On a first
            // exposure the count goes from 0 to 1 and `pageShowNum` becomes "1".
            updatePageShowNum();
            checkPageShowNum();
            //添加页面入栈
            putPageShow(new PageShowStack(this.pageObjStringValue, this.pageName, this.pageId,
                    PageShowStack.PageState.PAGE_SHOWING, this.clientTime));
            checkCurrPageEvent();
        } else {
            // The stack entry is removed even when the stay time is zero, so a departure without a
            // matching start time still clears the page.
            specialProperty.currPage = pageName;
            long pageStayTime = checkPageStayTime();
            PageShowStack stack = popByPageObjString(pageObjStringValue);

            // Zero means there was no recorded start time, or the show and leave happened in the
            // same millisecond; the event is marked invalid before any attributes are parsed.
            if (pageStayTime <= 0) {
                invalid = true;
                return;
            }
            // When the departing page is the current page, the current page passes to the new
            // stack top, using that page's show time. The rebuilt event has only the key, name and
            // class name, so later trace events find no page Bundle or append data through it.
            if (currPageEvent != null && currPageEvent.pageEvent != null && TextUtils.equals(currPageEvent.pageEvent.pageObjStringValue, this.pageObjStringValue)) {
                PageShowStack top = getTopPage();
                if (top != null) {
                    Event eventModel = new Event();
                    eventModel.pageObjStringValue = top.pageObjStringValue;
                    eventModel.pageName = top.pageName;
                    eventModel.pageId = top.pageClassName;
                    currPageEvent = new CachePageEvent(top.showTime, eventModel);
                }
            }
        }

        if (attrs != null && attrs.size() > 0) {
            if (specialProperty.currPage == null) {
                specialProperty.currPage = pageName;
            }

            CyneRixHelper.IDataProvider dataProvider = getDataProvider();

            // With no append data, the provider is asked once. A null answer sets `needWaiting`
            // and returns before the attributes and outer sources are handled.
            // `parseWaitingPageEvent` repeats this step without the wait check.
            if (pageAppendData == null && dataProvider != null) {
                Object o = dataProvider.getData();
                if ((pageAppendData = o) == null) {
                    // 附加数据尚未就绪，标记为等待后直接返回
                    exposureEvent.setNeedWaiting(true);
                    return;
                } else {
                    exposureEvent.setNeedWaiting(false);
                }
            } else {
                exposureEvent.setNeedWaiting(false);
            }

            // The cast holds because `parsePageProperties` always builds a `HashMap`.
            properties = (HashMap) parsePageProperties(attrs);
        }

        /**
         * 外部源
         */
        List<ConfigModel.GRes> outerSrc = pageEventModel.greses;
        // Outer sources in the configuration are resolved and published globally. Without them,
        // the event reuses the last published list.
        if (outerSrc != null) {
            parseGSrc(false, outerSrc);
        } else {
            List<ConfigModel.GRes> prePageAppendData = ConfigModel.GRes.greses;
            if (prePageAppendData != null) {
                greses = prePageAppendData;
            }
        }
    }

    /**
     * Bookkeeping only, for events whose properties are already filled. It does the show-count and
     * previous-page steps on exposure, and the stay-time and pop steps on departure, but pushes no
     * stack entry and leaves `currPageEvent` unchanged. It then adds `pageShowNum` or
     * `durationTime` to the properties.
     */
    public void parsePageTraceData() {
        if (exposureEvent.eventType == 0) {
            checkSrcModule();
            savePageShowEventForStayTime();
            checkPrePageLeftEvent(getTopPage());
            updatePageShowNum();
            checkPageShowNum();
            if (properties != null && specialProperty != null
                    && !TextUtils.isEmpty(specialProperty.pageShowNum)) {
                properties.put("pageShowNum", specialProperty.pageShowNum);
            }
        } else {
            specialProperty.currPage = pageName;
            long pageStayTime = checkPageStayTime();
            if (properties != null) {
                // Written before the validity check, so a zero stay still leaves "0" here; a stay
                // of 1500 ms gives "2".
                properties.put("durationTime", "" + pageStayTime);
            }
            popByPageObjString(pageObjStringValue);
            if (pageStayTime <= 0) {
                invalid = true;
                return;
            }
        }

        if (specialProperty.currPage == null) {
            specialProperty.currPage = pageName;
        }

        List<ConfigModel.GRes> prePageAppendData = ConfigModel.GRes.greses;
        if (prePageAppendData != null) {
            greses = prePageAppendData;
        }
    }

    /**
     * Each source with attributes becomes a new entry holding its name and the resolved values.
     * `viewTrace` picks data-based trace parsing over page parsing. The list is published to
     * `ConfigModel.GRes.greses` only when the input is non-empty, so an empty list leaves the
     * global value unchanged.
     */
    private void parseGSrc(boolean viewTrace, List<ConfigModel.GRes> outerSrc) {


        if (outerSrc != null && !outerSrc.isEmpty()) {

            if (this.greses == null) {
                this.greses = new ArrayList<>();
            }

            for (ConfigModel.GRes outSrc : outerSrc) {
                String serviceId = outSrc.name;
                List<ConfigModel.Attr> srcAttrs = outSrc.attrs;
                if (srcAttrs != null && srcAttrs.size() > 0) {
                    Map<String, String> map = null;
                    if (viewTrace) {
                        map = parseTraceProperties(outSrc.attrs);
                    } else {
                        map = parsePageProperties(outSrc.attrs);
                    }

                    ConfigModel.GRes g = new ConfigModel.GRes();
                    g.name = serviceId;
                    g.props = map;
                    this.greses.add(g);
                }
            }

            ConfigModel.GRes.greses = this.greses;
        }
    }

    /**
     * An empty key records nothing, so the later departure finds no start time and measures zero.
     */
    private void savePageShowEventForStayTime() {
        if (!TextUtils.isEmpty(pageObjStringValue)) {
            sPageStayTimeMap.put(pageObjStringValue, cpuTime);
        }
    }

    /**
     * If the current page event has a different page name, this event's time is moved to one
     * millisecond before that event's time, which orders this event ahead of it.
     */
    private void checkAndHandleIfPageShowAheadOfLastPageExit(Event event) {
        if (currPageEvent != null && currPageEvent.pageEvent != null
                && !currPageEvent.pageEvent.pageName.equals(event.pageName)) {
            event.clientTime = currPageEvent.pageEvent.clientTime - 1;
        }
    }

    /**
     * Priority for the current page: this event's `currPage`, then the current page event's name,
     * then this event's `pageName`, then `externalCurrPage`. If all are null, the existing value
     * is left unchanged.
     */
    private void checkCurrPageEvent() {
        if (currPage != null) {
            specialProperty.currPage = currPage;
        } else if (currPageEvent != null && (currPageEvent.pageEvent != null)) {
            specialProperty.currPage = currPageEvent.pageEvent.pageName;
        } else if (this.pageName != null) {
            specialProperty.currPage = this.pageName;
        } else if (externalCurrPage != null) {
            specialProperty.currPage = externalCurrPage;
        }
    }

    /**
     * Picks the previous page in this order: an explicit `prePage` (also stored globally), the one
     * stored in show info, the one-shot external value, and finally the page on top of the stack.
     * A value taken from the top is saved in show info, so a later exposure of the same page
     * instance reports the same previous page.
     */
    private void checkPrePageLeftEvent(Event.PageShowStack topPage) {
        if (currPage != null) {
            specialProperty.currPage = currPage;
        } else {
            specialProperty.currPage = this.pageName;
        }
        PageShowInfo showInfo = pageShowInfoMap.get(pageObjStringValue);
        if (showInfo == null) {
            // The new entry is stored only under a non-empty key; otherwise it is a throwaway, and
            // the show-count steps find nothing.
            showInfo = new PageShowInfo(null, 0);
            if (!TextUtils.isEmpty(pageObjStringValue)) {
                pageShowInfoMap.put(pageObjStringValue, showInfo);
            }
        }
        if (prePage != null) {
            specialProperty.prePage = prePage;
            prePageStr = prePage;
        } else if (showInfo.getPrePage() != null) {
            specialProperty.prePage = showInfo.getPrePage();
        } else if (!TextUtils.isEmpty(externalPrePageStr)) {
            prePageStr = specialProperty.prePage = externalPrePageStr;
            externalPrePageStr = null;
        } else {
            if (topPage != null) {
                specialProperty.prePage = topPage.getPageName();
                showInfo.setPrePage(specialProperty.prePage);
            }
        }
        // Whatever was resolved, including a value already in `specialProperty` when no source
        // applied, becomes the global previous page.
        prePageStr = specialProperty.prePage;
    }

    /**
     * Without a show-info entry, `pageShowNum` keeps its earlier value.
     */
    private void checkPageShowNum() {
        PageShowInfo pageShowInfo = pageShowInfoMap.get(pageObjStringValue);
        if (pageShowInfo != null) {
            specialProperty.pageShowNum = "" + pageShowInfo.getShowNum();
        }
    }

    /**
     * Counts only when no `ErrorInfo` is attached; calling `createErrorInfo` earlier stops this
     * event from counting.
     */
    private void updatePageShowNum() {
        PageShowInfo pageShowInfo = pageShowInfoMap.get(pageObjStringValue);
        if (pageShowInfo != null && error == null) {
            pageShowInfo.addShowNum();
        }
    }

    /**
     * Decrements the stored count without going below zero.
     */
    private void letupPageShowNum() {
        PageShowInfo pageShowInfo = pageShowInfoMap.get(pageObjStringValue);
        if (pageShowInfo != null) {
            pageShowInfo.letUp();
        }
    }

    /**
     * Stores the whole seconds as a string in `specialProperty.pageStayTime` and logs them with
     * the page key.
     */
    private long checkPageStayTime() {
        long diffCurrTime = computePageStayTime(pageObjStringValue, cpuTime);
        specialProperty.pageStayTime = String.valueOf(diffCurrTime);
        TraceLogger.debug("Event", AppUtils.startBuilder("页面停留时间： ").append(pageObjStringValue)
                .append("  ").append(diffCurrTime).toString());
        return diffCurrTime;
    }

    /**
     * A module already bound to the pageId wins; otherwise the pending module is bound and then
     * cleared. For example, a click saves module X, and the next exposure of page P binds P to X.
     * A later pending Y then stays pending at P's exposures, because X is already bound.
     */
    private void checkSrcModule() {
        SrcModule sm = sSrcModuleMap.get(pageId);
        if (sm != null && !TextUtils.isEmpty(sm.moduleValue)) {
            specialProperty.srcModule = sm.moduleValue;
        } else if (srcModule != null) {
            specialProperty.srcModule = srcModule.moduleValue;
            sSrcModuleMap.put(pageId, srcModule);
            clearSrcModule();
        }
    }

    /**
     * Ignored when the key or value is empty, or when there is no properties map.
     */
    public void addDefaultProps(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (properties != null) {
                properties.put(key, value);
            }
        }
    }

    /**
     * Kept both on the event and in `specialProperty`, so `special.heatMapIndex` expressions can
     * read it.
     */
    public void addHeatMapIndex(String index) {
        if (specialProperty != null) {
            specialProperty.heatMapIndex = index;
        }
        this.heatMapIndex = index;
    }

    private void clearSrcModule() {
        srcModule = null;
    }

    /**
     * Removes the start time and rounds the difference up to whole seconds. For example, a start
     * of 10000 and a now of 12300 give 2300 ms, and ceil(2.3) is 3. A missing or non-positive
     * start gives 0.
     */
    public long computePageStayTime(String key, long currTime) {
        long position = 0;
        Long startValue = sPageStayTimeMap.remove(key);
        if (startValue != null && startValue > 0) {
            long stayTime = currTime - startValue;
            position = (long) Math.ceil(((double) stayTime) / 1000f);
        }
        return position;
    }

    public Event() {
    }

    /**
     * Carries no page key or page Bundle; for trace types the constructor fills page context from
     * the current page event.
     */
    public static Event createViewEvent(long clientTime, String pageId, String viewId, String pageTitle,
            String appendPageId, Object data,
            SpecialProperty specialProperty, int eventType, long seq) {

        return new Event(clientTime, null, null, null, pageId, pageTitle, appendPageId, viewId, null, data,
                specialProperty, eventType, seq);

    }

    /**
     * Builds a page event with the current time and attaches an exposure for type 0 or a departure
     * for any other value.
     */
    public static Event createPageEvent(String pageObjectId, Bundle pageData, String pageId, String pageTitle,
            String appendPageId,
            SpecialProperty specialProperty, int eventType, long seq, int exposureType) {

        Event event = new Event(0, pageObjectId, pageData, null, pageId, pageTitle, appendPageId, null, null, null,
                specialProperty, eventType, seq);
        event.createExposureEvent(exposureType);
        return event;
    }

    public static Event createScrollEvent(String pageId, String viewId, String pageTitle, String appendPageId,
            String scrollViewId,
            Object data,
            SpecialProperty specialProperty, int eventType, long seq) {

        return new Event(0, null, null, null, pageId, pageTitle, appendPageId, viewId, scrollViewId, data,
                specialProperty, eventType, seq);

    }

    /**
     * The path becomes `dialogId`, which `findAndParseDialogViewEvent` matches against configured
     * dialog paths.
     */
    public static Event createDialogExposureEvent(Object dialogData, String path, int eventType, long seq) {
        Event e = new Event(0, null, null, null, null, null, null, null, null, null, null, eventType, seq);
        e.dialogData = dialogData;
        e.dialogId = path;
        return e;
    }

    public static Event createDialogTraceEvent(String dialogId, String viewId, Object data,
            SpecialProperty specialProperty, int eventType, long seq) {

        Event e = new Event(0, null, null, null, null, null, null, viewId, null, data,
                specialProperty, eventType, seq);
        e.dialogId = dialogId;
        return e;
    }

    /**
     * Any non-zero type creates a departure; the type is stored on the model so the parse methods
     * can branch on it.
     */
    private void createExposureEvent(int exposureType) {
        if (exposureType == 0) {
            exposureEvent = new ConfigModel.Exposure();
        } else {
            exposureEvent = new ConfigModel.Departure();
        }
        exposureEvent.eventType = exposureType;
    }

    /**
     * Prefers this event's own value and falls back to the current page event's value.
     */
    private Object getCurrPageAppendDataObj() {
        if (pageAppendData != null) {
            return pageAppendData;
        } else if (currPageEvent != null && currPageEvent.pageEvent != null) {
            return currPageEvent.pageEvent.pageAppendData;
        }
        return null;
    }

    private Bundle getCurrPageDataObj() {
        if (pageDataObj != null) {
            return pageDataObj;
        } else if (currPageEvent != null && currPageEvent.pageEvent != null) {
            return currPageEvent.pageEvent.pageDataObj;
        }
        return null;
    }

    /**
     * Resolves page attributes into a new map. Type "2" is copied literally, `special` expressions
     * read `specialProperty`, and the rest read page data. A failing attribute records code 2 for
     * `NoSuchFieldException` or 3 for any other failure, and the loop moves to the next attribute.
     */
    private Map<String, String> parsePageProperties(List<ConfigModel.Attr> attrs) {

        Map map = new HashMap();

        for (ConfigModel.Attr attr : attrs) {
            String type = attr.type;
            String name = attr.name;
            String oex = attr.express;
            try {
                if (VALUE_TYPE_FINAL_ATTR_VALUE.equals(type)) {
                    getFinalAttValue(attr, map);
                    continue;
                }

                String prefix = null;
                // Only the part after the first colon is kept: "x:pageData.id" becomes
                // "pageData.id", and in "a:b:c" only "b" is used.
                if (oex.contains(":")) {
                    String[] split = oex.split(":");
                    prefix = split[0];
                    oex = split[1];
                }

                if (oex.startsWith(DATA_TYPE_SPECIAL)) {
                    parseSpecialValue(oex, name, map, error);
                    continue;
                }

                // With neither a page Bundle nor append data, the loop stops, so later attributes
                // are skipped even if they are literal or special.
                if (pageDataObj == null && pageAppendData == null) {
                    break;
                }

                Object dataObj = pageDataObj;
                parsePageData(dataObj, oex, name, map, error);
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof NoSuchFieldException) {
                    setError(name, 2);
                } else {
                    setError(name, 3);
                }
            }
        }
        return map;
    }

    /**
     * The expression text itself is the value, stored under the attribute name.
     */
    private void getFinalAttValue(Attr attr, Map map) {
        String name = attr.name;
        String value = attr.express;
        map.put(name, value);
    }

    /**
     * Strips "special." and reads that field of `specialProperty`. "special.currPage" reads
     * `currPage`; "special.extra.key" reads `extra` and then its "key" entry if `extra` is a Map,
     * or the whole value if it is not. Deeper segments after the second are ignored. A null value
     * records code 0 and adds nothing.
     */
    private void parseSpecialValue(String oex, String name, Map map, ErrorInfo error)
            throws IllegalAccessException, NoSuchFieldException {
        // 跳过前缀及其后的点
        String k = oex.substring(DATA_TYPE_SPECIAL.length() + 1, oex.length());
        String deepData = null;
        if (k.contains(".")) {
            String[] strings = k.split("\\.");
            k = strings[0];
            deepData = strings[1];
        }
        // Only fields declared on the runtime class itself are found; otherwise
        // `NoSuchFieldException` goes to the caller.
        Field field = specialProperty.getClass().getDeclaredField(k);
        field.setAccessible(true);
        Object specialRet = field.get(specialProperty);
        if (specialRet != null) {
            if (specialRet instanceof Map && deepData != null) {
                specialRet = ((Map) specialRet).get(deepData);
            }
            map.put(name, checkValueType(specialRet, name, error));
        } else {
            checkValueType(null, name, error);
        }
    }

    /**
     * Resolves view attributes into the existing properties map, or into a new one. Literal,
     * source-module, special, page-data and `datas` expressions are handled in that order of
     * checks. Each failing attribute records an error code and sends a "paramErr" report with its
     * metaId, viewId, expression and data class.
     */
    private Map<String, String> parseTraceProperties(List<ConfigModel.Attr> attrs) {

        Map map = (properties != null ? properties : new HashMap());
        Object dataObj = data;
        // A wrapped value gives its list index to `specialProperty.index`, and its inner data is
        // used for `datas` lookups.
        if (dataObj instanceof CyneRixHelper.DataWrap) {
            specialProperty.index = ("" + ((CyneRixHelper.DataWrap) data).getIndex());
            dataObj = ((CyneRixHelper.DataWrap) data).getData();
        }
        for (ConfigModel.Attr attr : attrs) {
            String type = attr.type;
            String fieldKey = attr.name;
            String oex = attr.express;   //datas.data.x.x.x 或者 special.fieldName.deep
            // A fresh map for each attribute; it is filled only in a catch block, so the finally
            // block reports failures only.
            Map<String, Object> obtainDataError = new HashMap<>(3);
            try {
                if (VALUE_TYPE_FINAL_ATTR_VALUE.equals(type)) {
                    getFinalAttValue(attr, map);
                    continue;
                }

                if (VALUE_TYPE_SOURCE_MODULE.equals(type)) {
                    saveSrcModule(attr, map);
                    continue;
                }

                String prefix = null;
                if (oex.contains(":")) {
                    String[] split = oex.split(":");
                    prefix = split[0];
                    oex = split[1];
                }

                if (oex.startsWith(DATA_TYPE_SPECIAL)) {
                    parseSpecialValue(oex, fieldKey, map, error);
                    continue;
                }

                //handle pageData
                if (oex.startsWith(DATA_TYPE_PAGE)) {
                    // Dialog events read `pageData` expressions from the dialog data when it
                    // exists; otherwise from this event's page Bundle.
                    if (dialogData != null && (eventType == Event.EVENT_TYPE_DIALOG_VIEW_EVENT
                            || eventType == Event.EVENT_TYPE_DIALOG_TRACE_EVENT)) {
                        parsePageData(dialogData, oex, fieldKey, map, error);
                    } else {
                        parsePageData(getPageDataObj(), oex, fieldKey, map, error);
                    }
                    continue;
                }

                // datas表达式：逐级从数据对象中取值
                oex = oex.substring(DATA_TYPE_NORMAL.length() + 1, oex.length());
                String[] keys = oex.split("\\.");
                Object target = dataObj;
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    Object value = null;
                    // Each segment is a map key, a list index, or a field name read through
                    // `TraceViewHelper`. A non-numeric index on a list is caught here, leaves the
                    // value null, and goes on to the field retries.
                    if (target instanceof Map) {
                        value = ((Map) target).get(key);
                    } else if (target instanceof List) {
                        try {
                            int index = Integer.parseInt(key);
                            List list = (List) target;
                            if (list != null && !list.isEmpty()) {
                                value = list.get(index);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        value = TraceViewHelper.getFieldValue(target, key);
                    }

                    if (value == null) {
                        // 下划线命名转为驼峰后再取一次
                        if (key.contains("_")) {
                            // Snake case becomes camel case for a second lookup: "item_id" becomes
                            // "itemId", and "a_b_c" becomes "aBC", because one-letter parts are
                            // upper-cased whole.
                            String[] parts = key.split("_");
                            StringBuilder builder = new StringBuilder(parts[0]);
                            for (int j = 1; j < parts.length; j++) {
                                String part = parts[j];
                                if (TextUtils.isEmpty(part)) {
                                    continue;
                                }
                                if (part.length() == 1) {
                                    builder.append(part.toUpperCase());
                                    continue;
                                }
                                builder.append(part.substring(0, 1).toUpperCase());
                                builder.append(part.substring(1));
                            }
                            value = TraceViewHelper.getFieldValue(target, builder.toString());
                        }
                        if (value == null) {
                            value = TraceViewHelper.getFieldValue(target, key);
                        }
                    }

                    // A null value at an intermediate segment keeps the previous target, so the
                    // next segment is looked up on the same object; "datas.x.y" with no "x" reads
                    // "y" from the data itself.
                    if (i != keys.length - 1) {
                        if (value != null) {
                            target = value;
                        }
                        continue;
                    }

                    // position取不到有效值时使用列表下标
                    if (TextUtils.equals(fieldKey, "position")
                            && (TextUtils.equals(key, "index") || TextUtils.equals(key, "position"))
                            && (value == null || TextUtils.equals(String.valueOf(value), "0"))) {
                        // A "position" attribute whose last segment is "index" or "position", and
                        // whose value is null or "0", reports `specialProperty.index` instead. A
                        // wrapped item at index 3 whose position field is 0 therefore reports "3".
                        map.put(fieldKey, "" + specialProperty.index);
                    } else {
                        map.put(fieldKey, checkValueType(value, fieldKey, error));
                    }
                }
            } catch (NoSuchFieldException ee) {
                ee.printStackTrace();
                setError(fieldKey, 2);
                obtainDataError.put("metaId", metaId);
                obtainDataError.put("viewId", viewId);
                obtainDataError.put("type", oex + ": " + "no such field ");
                obtainDataError.put("dataObj", data != null ? data.getClass().getSimpleName() : "data is null");
                obtainDataError.put("oex", attr.express);
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
                setError(fieldKey, 3);
                obtainDataError.put("metaId", metaId);
                obtainDataError.put("viewId", viewId);
                obtainDataError.put("type", oex + ": " + iae.getMessage());
                obtainDataError.put("dataObj", data != null ? data.getClass().getSimpleName() : "data is null");
                obtainDataError.put("oex", attr.express);
            } catch (Exception ee) {
                ee.printStackTrace();
                setError(fieldKey, 3);
                obtainDataError.put("metaId", metaId);
                obtainDataError.put("viewId", viewId);
                obtainDataError.put("type", oex + ": " + ee.getMessage());
                obtainDataError.put("dataObj", data != null ? data.getClass().getSimpleName() : "data is null");
                obtainDataError.put("oex", attr.express);
            } finally {
                // Reported only when the runtime has a configuration.
                if (obtainDataError.size() > 0) {
                    TraceSdkConfig traceConfig = TraceRuntime.getInstance().config;
                    if (traceConfig != null) {
                        traceConfig.reporter.report("trace", "paramErr", obtainDataError);
                    }
                }
            }
        }

        return map;
    }

    /**
     * An empty expression does nothing. Otherwise the value is both reported as a property and
     * made the pending module that the next exposure's `checkSrcModule` binds.
     */
    private void saveSrcModule(Attr attr, Map map) {
        if (attr != null && !TextUtils.isEmpty(attr.express)) {
            srcModule = new SrcModule(attr.name, attr.express);
            map.put(attr.name, attr.express);
        }
    }

    /**
     * A null value records code 0 and returns null, which the callers still store as a null entry.
     * If `String.valueOf` throws, code 1 is recorded and "errorValue" is returned.
     */
    private String checkValueType(Object value, String key, ErrorInfo error) {
        try {
            if (value == null) {
                setError(key, 0);
                return null;
            } else {
                return String.valueOf(value);
            }
        } catch (Exception e) {
            setError(key, 1);
            return "errorValue";
        }
    }

    /**
     * Codes are kept only after `createErrorInfo` has attached an `ErrorInfo`; otherwise they are
     * dropped.
     */
    private void setError(String key, int errorCode) {
        if (error != null) {
            error.putError(key, errorCode);
        }
    }

    /**
     * Resolves a page expression after removing "pageData.". A multi-segment path walks from the
     * append data, or from a Bundle entry, or from the given object. A single segment reads a
     * Bundle key, a field, or a key of append data that is a Map.
     */
    private void parsePageData(Object dataObj, String oex, String fieldKey, Map map, ErrorInfo error)
            throws IllegalAccessException {
        if (oex.startsWith(DATA_TYPE_PAGE)) {
            oex = oex.substring(DATA_TYPE_PAGE.length() + 1, oex.length());
        }

        /**
         * 多级表达式
         */
        if (oex.contains(".")) {
            boolean findInPrePage = false;
            // "append#data.album.id" walks "album" and then "id" starting from `pageAppendData`.
            if (oex.startsWith(DATA_PRE_PAGE)) {
                findInPrePage = true;
                oex = oex.substring(DATA_PRE_PAGE.length() + 1, oex.length());
            }
            String[] splits = oex.split("\\.");

            if (findInPrePage) {
                dataObj = pageAppendData;
            } else if (dataObj instanceof Bundle) {
                Bundle bundle = (Bundle) dataObj;
                Object paraValue = bundle.get(splits[0]);
                // One segment can remain despite the dot, because split drops trailing empty
                // strings: "album." gives only "album".
                if (splits.length == 1) {
                    map.put(fieldKey, checkValueType(paraValue, splits[0], error));
                    return;
                } else {
                    // The first segment was used as the Bundle key, so it is nulled for the loop
                    // to skip.
                    splits[0] = null;
                    dataObj = paraValue;
                }
            }

            // A missing Bundle entry or missing append data leaves the property absent, with no
            // error code.
            if (dataObj == null) {
                return;
            }

            for (int i = 0; i < splits.length; i++) {
                if (splits[i] != null) {
                    Object retValue = getPropertyValue(dataObj, splits[i], error);
                    // A null "data" segment is skipped while the target stays the same, so
                    // "x.data.y" still reads "y" from x.
                    if (retValue == null && TextUtils.equals(splits[i], "data")) {
                        continue;
                    }

                    // Stops at the last segment or at the first null, storing that result; a null
                    // value records code 0.
                    if (i == splits.length - 1 || retValue == null) {
                        map.put(fieldKey, checkValueType(retValue, fieldKey, error));
                        break;
                    } else {
                        dataObj = retValue;
                    }
                }
            }
            //单个表达式
        } else {
            // Without page data, a Map of append data is used, and only non-null values are
            // stored.
            if (dataObj == null) {
                if (pageAppendData != null && pageAppendData instanceof Map) {
                    Object obj = ((Map) pageAppendData).get(oex);
                    if (obj != null) {
                        map.put(fieldKey, String.valueOf(obj));
                    }
                }
                return;
            } else if (dataObj instanceof Bundle) {
                Bundle b = (Bundle) dataObj;
                Object obj = b.get(oex);
                String value = checkValueType(obj, fieldKey, error);
                // Code 0 is recorded for any null value; code 2 is also recorded when the key is
                // absent from the Bundle rather than mapped to null.
                if (obj == null && !b.keySet().contains(oex)) {
                    setError(fieldKey, 2);
                }
                map.put(fieldKey, value);
            } else {
                map.put(fieldKey, checkValueType(getPropertyValue(dataObj, oex, error), fieldKey, error));
            }
        }
    }

    /**
     * Supports "name[i]": "tracks[2]" reads field `tracks` and takes element 2 of a List or array.
     * An index out of range falls back to element 0, and an empty collection gives null. A
     * non-numeric index drops the bracket and uses a Map key or field lookup instead.
     */
    private Object getPropertyValue(Object object, String key, ErrorInfo error) throws IllegalAccessException {

        Object value = null;

        String index = null;
        if (key.endsWith("]")) {
            index = key.substring(key.indexOf('[') + 1, key.indexOf(']'));
            key = key.substring(0, key.indexOf('['));
        }

        if (index != null && TextUtils.isDigitsOnly(index)) {

            int i = Integer.valueOf(index);
            Field field = getPropertyFiled(object, key);
            field.setAccessible(true);
            Object filedValue = field.get(object);

            if (filedValue instanceof List) {
                List list = (List) filedValue;
                if (i >= 0 && i < list.size()) {
                    value = list.get(i);
                } else if (list.size() > 0) {
                    value = list.get(0);
                }
            } else if (filedValue.getClass().isArray()) {
                if (i >= 0 && i < Array.getLength(filedValue)) {
                    value = Array.get(filedValue, i);
                } else if (Array.getLength(filedValue) > 0) {
                    value = Array.get(filedValue, 0);
                }
            }
        } else if (object instanceof Map) {
            Map map = (Map) object;
            value = map.get(key);
        } else {
            // The field is searched up the class chain; when none exists, an error is logged and
            // null is returned.
            Field field = getPropertyFiled(object, key);
            if (field != null) {
                field.setAccessible(true);
                value = field.get(object);
            } else {
                TraceLogger.error("event", "getPropertyValue field==null : " + key);
            }
        }

        return value;
    }

    /**
     * Tries the runtime class, then each superclass in turn, and returns null rather than throwing
     * when no class declares the field.
     */
    private Field getPropertyFiled(Object object, String key) {
        Field field;

        try {
            field = object.getClass().getDeclaredField(key);
        } catch (NoSuchFieldException e) {
            // 父类中寻找
            Class superClass = object.getClass();
            field = null;
            while (superClass.getSuperclass() != null) {
                try {
                    field = superClass.getSuperclass().getDeclaredField(key);
                    return field;
                } catch (Exception e2) {
                    superClass = superClass.getSuperclass();
                }
            }
            field = null;
        }

        return field;
    }

    /**
     * Null when there is no current page event.
     */
    public static String getCurrPageStr() {
        if (currPageEvent != null && currPageEvent.pageEvent != null) {
            return currPageEvent.pageEvent.pageName;
        }
        return null;
    }

    /**
     * Copies the matched configuration, sets the current page before parsing so `special.currPage`
     * expressions see it, and then resolves attributes and outer sources with the trace rules.
     */
    public void parseViewTraceData(TrackEvent currentTrackEvent) {

        attrs = currentTrackEvent.attrs;
        trackEvent = new TrackEvent();
        metaId = currentTrackEvent.metaId;
        partCloneTraceEvent(currentTrackEvent, trackEvent);

        checkCurrPageEvent();

        //对自定义事件的属性进行解析
        if (attrs != null && attrs.size() > 0) {
            properties = (HashMap) parseTraceProperties(attrs);
        }

        /**
         * 外部源
         */
        List<ConfigModel.GRes> outerSrc = currentTrackEvent.greses;
        if (outerSrc != null) {
            parseGSrc(true, outerSrc);
        } else {
            List<ConfigModel.GRes> prePageAppendData = ConfigModel.GRes.greses;
            if (prePageAppendData != null) {
                greses = prePageAppendData;
            }
        }
    }

    /**
     * Attribute step for a page event marked as waiting, without stack or stay-time bookkeeping.
     * The provider is asked again, and parsing goes ahead with the wait flag cleared even if the
     * data is still null.
     */
    public void parseWaitingPageEvent(ExposureEvent waitingPageEvent) {
        if (waitingPageEvent == null) {
            return;
        }

        attrs = waitingPageEvent.attrs;

        exposureEvent.name = waitingPageEvent.name;
        exposureEvent.dataId = waitingPageEvent.dataId;
        exposureEvent.desc = waitingPageEvent.desc;
        exposureEvent.metaId = waitingPageEvent.metaId;
        metaId = waitingPageEvent.metaId;

        if (attrs != null && attrs.size() > 0) {
            if (specialProperty.currPage == null) {
                specialProperty.currPage = pageName;
            }
            CyneRixHelper.IDataProvider dataProvider = getDataProvider();

            if (pageAppendData == null && dataProvider != null) {
                pageAppendData = dataProvider.getData();
            }
            exposureEvent.setNeedWaiting(false);
            properties = (HashMap) parsePageProperties(attrs);
        }

        /**
         * 外部源
         */
        List<ConfigModel.GRes> outerSrc = waitingPageEvent.greses;
        if (outerSrc != null) {
            parseGSrc(false, outerSrc);
        } else {
            List<ConfigModel.GRes> prePageAppendData = ConfigModel.GRes.greses;
            if (prePageAppendData != null) {
                greses = prePageAppendData;
            }
        }
    }

    /**
     * Looks up a scroll-depth configuration for the wrapped view; when found, takes its ids and
     * name and resolves its attributes. Returns whether one was found.
     */
    public boolean findAndParseScrollDepthsEvent() {
        ConfigModel.ScrollDepths event = ConfigDataModel.scrollDepthConfigs
                .findModel(wrapView, specialProperty);
        if (event == null) {
            return false;
        }
        this.metaId = event.metaId;
        this.dataId = event.dataId;
        this.serviceId = event.name;
        attrs = event.attrs;
        properties = (HashMap) parseTraceProperties(attrs);
        return true;
    }

    /**
     * Both a scroll view id and a page id are needed before the scroll configurations are
     * searched.
     */
    public TrackEvent findScrollEventConfig() {
        if (TextUtils.isEmpty(scrollViewId) || TextUtils.isEmpty(pageId)) {
            return null;
        }

        return ConfigDataModel.pageScrollConfigs.findModel(wrapView, specialProperty);
    }

    /**
     * The configuration comes from the static scroll configurations found by
     * `findScrollEventConfig`.
     */
    public void findAndParseScrollEvent(ConfigDataModel model) {
        TrackEvent event = findScrollEventConfig();
        if (event != null) {
            parseViewTraceData(event);
        }
    }

    /**
     * Uses the first dialog whose path matches `dialogId` and that has an exposure configuration.
     * It copies the ids and name into a new exposure model, then resolves the attributes with
     * trace rules, so `pageData` expressions read the dialog data.
     */
    public void findAndParseDialogViewEvent(ConfigDataModel model) {

        if (model.dialogs == null || model.dialogs.size() == 0) {
            return;
        }

        DialogView dv = null;
        for (DialogView d : model.dialogs) {
            if (d.path.equals(dialogId) && d.dialogExposure != null) {
                dv = d;
                break;
            }
        }

        if (dv == null) {
            return;
        }
        DialogExposure dialogExposure = new DialogExposure();
        dialogExposure.dataId = dv.dialogExposure.dataId;
        dialogExposure.metaId = dv.dialogExposure.metaId;
        dialogExposure.name = dv.dialogExposure.name;

        this.metaId = dialogExposure.metaId;
        this.dialogExposure = dialogExposure;

        List<ConfigModel.Attr> exposureAttrs = dv.dialogExposure.exposureAttrs;
        if (exposureAttrs != null && exposureAttrs.size() > 0) {
            checkCurrPageEvent();
            attrs = exposureAttrs;
            properties = (HashMap)parseTraceProperties(attrs);
        }
    }

    public void findAndParseDialogTraceEvent(ConfigDataModel model) {
        TrackEvent event = findDialogTrace(model);
        if (event != null) {
            parseViewTraceData(event);
        }
    }

    /**
     * The first dialog with a matching path and no trace list ends the search with null. A
     * matching dialog whose traces all have other view ids lets the search go on to later dialogs.
     */
    private TrackEvent findDialogTrace(ConfigDataModel model) {

        if (model.dialogs == null || model.dialogs.size() == 0) {
            return null;
        }

        for (DialogView d : model.dialogs) {
            if (d.path.equals(dialogId)) {
                if (d.trackEvens == null) {
                    return null;
                }
                for (TrackEvent dialogTrace : d.trackEvens) {
                    if (dialogTrace.viewId.equals(viewId)) {
                        return dialogTrace;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The matcher's result overwrites the page name, page id and view id even when no
     * configuration matched. A non-empty page name also becomes the trigger page. A null model
     * returns null with nothing changed.
     */
    public TrackEvent findViewTraceConfig(ConfigDataModel dataModel) {
        if (dataModel == null) {
            return null;
        }
        PageMatcher.MatchResult result = new PageMatcher.MatchResult<>();
        TrackEvent currentTrackEvent = ConfigDataModel.trackEventConfigs.matchRequest(wrapView,
                specialProperty, result);
        TraceLogger.debug("FindConfig", AppUtils.startBuilder("寻找配置项：\n")
                .append(currentTrackEvent == null ? AppUtils.startBuilder("没有找到相关的配置项 viewid: ")
                .append(viewId).toString() : currentTrackEvent.toString()).toString());

        this.pageName = result.pageName;
        this.pageId = result.pageKey;
        this.viewId = result.matchKey;

        if (!TextUtils.isEmpty(this.pageName)) {
            setTriggerPage(this.pageName);
        }

        return currentTrackEvent;
    }

    /**
     * Clearing the pending module first means only this event's own type "3" attribute can set
     * one.
     */
    public void findViewTraceConfigAndPackData(ConfigDataModel dataModel) {
        clearSrcModule();
        TrackEvent event = findViewTraceConfig(dataModel);
        if (event != null) {
            parseViewTraceData(event);
        }
    }

    /**
     * True means a configuration was found; the event may still be invalid or waiting afterwards.
     */
    public boolean findPageEventConfigAndParseValue(ConfigDataModel dataModel) {
        ExposureEvent event = findPageConfig(dataModel);
        if (event != null) {
            parsePageTraceData(event);
            return true;
        }
        return false;
    }

    /**
     * Tries the key that joins pageId and pageTitle first, and a hit rewrites `pageId` to that
     * key. Otherwise `pageId` is cut at its first colon, so "Album:abc" becomes "Album", and
     * looked up again. Once a page matches, `pageName` and `isCommonPage` are taken from it even
     * if the chosen exposure or departure side is null.
     */
    public ExposureEvent findPageConfig(ConfigDataModel dataConfigModel) {

        if (ConfigDataModel.pageConfigModels.isEmpty()) {
            return null;
        }

        ConfigModel pageConfigModel = null;
        if (!TextUtils.isEmpty(pageTitle)) {
            String destPageId = TraceViewHelper.joinKeyPath(pageId, pageTitle);
            pageConfigModel = ConfigDataModel.pageConfigModels.get(destPageId);
            if (pageConfigModel != null) {
                pageId = destPageId;
            }
        }

        if (pageConfigModel == null) {
            // 退回到不带pageTitle的pageId再查找
            if (!TextUtils.isEmpty(pageId) && pageId.contains(":")) {
                pageId = pageId.split(":")[0];
            }
            pageConfigModel = ConfigDataModel.pageConfigModels.get(pageId);
        }

        if (pageConfigModel == null) {
            return null;
        }

        ConfigModel.ExposureEvent currentPageEventModel = null;

        // Type 0 selects the exposure configuration; any other type selects the departure
        // configuration.
        if (exposureEvent.eventType == 0) {
            currentPageEventModel = pageConfigModel.exposureEvent;
        } else {
            currentPageEventModel = pageConfigModel.departureEvent;
        }
        this.isCommonPage = pageConfigModel.isCommon == 1;
        pageName = pageConfigModel.pageName;
        TraceLogger.debug("FindConfig", AppUtils.startBuilder("寻找页面：\n")
                .append(currentPageEventModel == null
                        ? AppUtils.startBuilder("没有找到相关的配置项 pageId: ").append(pageId).toString()
                        : currentPageEventModel.toString()).toString());
        return currentPageEventModel;
    }

    /**
     * Pops the top page. If it has show info, that info's previous page is set to `name` and the
     * entry stays removed; otherwise the entry is renamed to `name` and pushed back.
     */
    public static void setPrePageNameWhenFromBack(String name) {
        PageShowStack backed = popPageShowStack();
        if (backed == null) {
            return;
        }

        PageShowInfo pageShowInfo = pageShowInfoMap.get(backed.getPageObjStringValue());

        if (pageShowInfo != null) {
            pageShowInfo.setPrePage(name);
        } else {
            backed.setPageName(name);
            putPageShow(backed);
        }
    }

    /**
     * Null clears the pending module; any other value becomes a pending module named "srcModule".
     */
    public static void setSrcModuleStr(String srcModuleStr) {
        if (srcModuleStr == null) {
            srcModule = null;
        } else {
            srcModule = new SrcModule("srcModule", srcModuleStr);
        }
    }

    /**
     * Reading consumes the pending module, so a second call returns null.
     */
    public static String getSrcModuleStr() {
        if (srcModule != null) {
            String moduleValue = srcModule.moduleValue;
            srcModule = null;
            return moduleValue;
        }
        return null;
    }

    public static void setExternalCurrPage(String externalCurrPage) {
        Event.externalCurrPage = externalCurrPage;
    }

    public static void setExternalPrePageStr(String externalPrePageStr) {
        Event.externalPrePageStr = externalPrePageStr;
    }

    public static PageShowStack popPageShowStack() {

        if (pageShowStacks != null && pageShowStacks.size() > 0) {
            return pageShowStacks.remove(pageShowStacks.size() - 1);
        } else {
            return null;
        }
    }

    public static PageShowStack getTopPage() {
        if (pageShowStacks != null && pageShowStacks.size() > 0) {
            return pageShowStacks.get(pageShowStacks.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Finds the entry nearest the top whose object key equals value, and removes it. An empty
     * value gives null.
     */
    public static PageShowStack popByPageObjString(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        if (pageShowStacks != null && pageShowStacks.size() > 0) {
            for (int i = pageShowStacks.size() - 1; i >= 0; i--) {
                PageShowStack obj = pageShowStacks.get(i);
                if (TextUtils.equals(obj.pageObjStringValue, value)) {
                    return pageShowStacks.remove(i);
                }
            }
        }

        return null;
    }

    /**
     * Appends to the top.
     */
    public static void putPageShow(PageShowStack showEvent) {
        if (pageShowStacks != null) {
            pageShowStacks.add(showEvent);
        }
    }

    public static void removePageShowInfo(String key) {
        pageShowInfoMap.remove(key);
    }

    public static void removeSrcModule(String key) {
        sSrcModuleMap.remove(key);
    }

    /**
     * Always false.
     */
    public static boolean prePageIsNull() {
        return false;
    }

    /**
     * Always null.
     */
    public static CachePageEvent getPrePageLeftEvent() {
        return null;
    }

    /**
     * Chooses between the current page's name and the stored previous page. If the current page id
     * has no colon and differs from `pageId`, the current page's name is returned: with current
     * "Album", asking for "Track" gives Album's name, and asking for "Album" gives `prePageStr`.
     * With a colon in the current id, an empty title gives the current page's name; other cases
     * give `prePageStr`.
     */
    public static String getPrePageStr(String pageId, String pageTitle) {
        if (currPageEvent == null || currPageEvent.pageEvent == null || currPageEvent.pageEvent.pageId == null) {
            return prePageStr;
        }

        if (currPageEvent.pageEvent.pageId.contains(":")) {
            if (TextUtils.isEmpty(pageTitle)) {
                return currPageEvent.pageEvent.pageName;
            } else if (currPageEvent.pageEvent.pageId.equals(pageId + pageTitle)) {
                return prePageStr;
            }
        } else if (!currPageEvent.pageEvent.pageId.equals(pageId)) {
            return currPageEvent.pageEvent.pageName;
        }

        return prePageStr;
    }

    public Bundle getPageDataObj() {
        return pageDataObj;
    }

    /**
     * Mutable record of a page instance's previous page and its show count, kept in
     * `pageShowInfoMap`.
     */
    public static class PageShowInfo {

        public String prePage;
        public int showNum;

        public PageShowInfo(String prePage, int showNum) {
            this.prePage = prePage;
            this.showNum = showNum;
        }

        public String getPrePage() {
            return prePage;
        }

        public void setPrePage(String prePage) {
            this.prePage = prePage;
        }

        public int getShowNum() {
            return showNum;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void addShowNum() {
            this.showNum++;
        }

        /**
         * Never goes below zero.
         */
        public void letUp() {
            if (showNum > 0) {
                showNum--;
            }
        }
    }

    /**
     * Holder pairing a page key with a start time.
     */
    public static class PageStayTime {
        public PageStayTime(String pageObjString, long startTime) {
            pageId = pageObjString;
            this.startTime = startTime;
        }

        public String pageId;
        public long startTime;
    }

    /**
     * Name and value of a source module; only `moduleValue` is reported.
     */
    public static class SrcModule {
        public SrcModule(String moduleName, String moduleValue) {
            this.moduleName = moduleName;
            this.moduleValue = moduleValue;
        }

        public String moduleName;
        public String moduleValue;
    }

    /**
     * `leftTime` holds the page's client time at exposure, or the stack entry's show time when the
     * current page passes to a new top.
     */
    public static class CachePageEvent {

        public Event getPageEvent() {
            return pageEvent;
        }

        public long leftTime;

        public CachePageEvent(long leftTime, Event pageEvent) {
            this.leftTime = leftTime;
            this.pageEvent = pageEvent;
        }

        public Event pageEvent;
    }

    public long getClientTime() {
        return clientTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPageObjStringValue() {
        return pageObjStringValue;
    }

    public boolean isInvalid() {
        return invalid;
    }

    /**
     * Creates the error record once; from then on `setError` keeps codes and `updatePageShowNum`
     * stops counting.
     */
    public void createErrorInfo() {
        if (error == null) {
            error = new ErrorInfo();
        }
    }

    public void setPageAppendData(Object pageAppendData) {
        this.pageAppendData = pageAppendData;
    }

    public void setPageDataObj(Bundle bundle) {
        this.pageDataObj = bundle;
    }

    public int getCid() {
        return cid;
    }

    public String getCurrPage() {
        return currPage;
    }

    public Object getData() {
        return data;
    }

    public ErrorInfo getError() {
        return error;
    }

    public boolean getIsCommonPage() {
        return isCommonPage;
    }

    public Object getPageAppendData() {
        return pageAppendData;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }

    public long getSeq() {
        return seq;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTriggerPage() {
        return triggerPage;
    }

    public String getViewId() {
        return viewId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDialogData(Object dialogData) {
        this.dialogData = dialogData;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }

    public void setWrapViewData(TraceViewHelper.TraceInfo wrapView) {
        this.wrapView = wrapView;
    }

    @Override
    public String toString() {
        return AppUtils.startBuilder("eventType: ").append(eventType).append(" viewId: ").append(viewId)
                .append(" pageId: ").append(pageId).append(" pageTitle: ").append(pageTitle)
                .append(" pageName: ").append(pageName).append(" seq: ").append(seq).toString();
    }

    /**
     * Values of `eventType`; the constructor and parsing branch on trace, scroll and the two
     * dialog types.
     */
    public static final int EVENT_TYPE_TRACE_EVENT = 0;
    public static final int EVENT_TYPE_EXPOSURE_EVENT = 1;
    public static final int EVENT_TYPE_SCROLL_EVENT = 2;
    public static final int EVENT_TYPE_DIALOG_TRACE_EVENT = 3;
    public static final int EVENT_TYPE_DIALOG_VIEW_EVENT = 4;
    public static final int EVENT_TYPE_SCROLL_MULTI_EVENT = 5;
    public static final int EVENT_TYPE_NO_TRACK_EVENT = 6;
    public static final int EVENT_TYPE_SCROLL_DEPTH_EVENT = 7;

    /**
     * One stack entry: page object key, page name, page class name (taken from the event's
     * pageId), state and show time.
     */
    public static class PageShowStack {
        /**
         * Source-retained marker limiting `pageState` to the two constants below.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface PageState {
            int PAGE_SHOWING = 4112;
            int PAGE_HIDDEN = 4113;
        }

        public String getPageClassName() {
            return pageClassName;
        }

        public String getPageName() {
            return pageName;
        }

        public int getPageState() {
            return pageState;
        }

        public long getShowTime() {
            return showTime;
        }

        public String pageObjStringValue;
        public String pageName;
        public String pageClassName;
        @PageState
        public int pageState;
        public long showTime;

        public PageShowStack(String pageIdConfig, String pageName, String pageClassName,
                @PageState int pageState, long showTime) {
            this.pageObjStringValue = pageIdConfig;
            this.pageName = pageName;
            this.pageClassName = pageClassName;
            this.pageState = pageState;
            this.showTime = showTime;
        }

        public String getPageObjStringValue() {
            return pageObjStringValue;
        }

        public void setPageObjStringValue(String pageObjStringValue) {
            this.pageObjStringValue = pageObjStringValue;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPageState(int pageState) {
            this.pageState = pageState;
        }

        public void setPageClassName(String pageClassName) {
            this.pageClassName = pageClassName;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }
    }
}
