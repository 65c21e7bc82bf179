/*
 * Gson model of one page's trace configuration and its nested event types. A page holds exposure
 * and departure events, scroll-depth rules, scroll rules and track events, each carrying attrs,
 * ids and optional gres. Several fields read alternate JSON names, and transient flags are kept
 * out of serialization. findLogicPages turns each track's viewId into a logic-page prefix stored
 * in logicPagesSet, which ConfigDataModel.initLogicPages calls for every page.
 */
package com.ximalaya.ting.android.xmtrace.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigModel extends BaseModel {

    @SerializedName("departure")
    public ExposureEvent departureEvent;

    @SerializedName("exposure")
    public ExposureEvent exposureEvent;

    public int isCommon;

    /**
     * Used as a concurrent set of logic-page prefixes; every value is the string "0".
     */
    public ConcurrentHashMap<String, Object> logicPagesSet;

    public String pageId;

    public String pageName;

    @SerializedName("scrollDepths")
    public List<ScrollDepths> scrollDepths;

    @SerializedName("scrolls")
    public List<Scroll> scrolls;

    /**
     * Mapped from the JSON field "tracks".
     */
    @SerializedName("tracks")
    public List<TrackEvent> trackEvens;

    public static class Attr extends BaseModel {

        @SerializedName("expression")
        public String express;

        public String name;

        public String type;

        public Attr() {
        }

        @Override
        public String toString() {
            return new StringBuilder(" name: ").append(name)
                    .append("\n").append("type: ").append(type)
                    .append("\n").append("express: ").append(express)
                    .toString();
        }
    }

    public static class DialogExposure extends BaseModel {

        @SerializedName("attrs")
        public List<Attr> exposureAttrs;

        public int metaId;

        public String name;

        public int dataId;

        public DialogExposure() {
        }
    }

    public static class DialogView extends BaseModel {

        public String desc;

        /**
         * In DialogView the JSON "pageId" goes into path and "pageName" into name.
         */
        @SerializedName("exposure")
        public DialogExposure dialogExposure;

        @SerializedName("pageName")
        public String name;

        @SerializedName("pageId")
        public String path;

        @SerializedName("tracks")
        public List<TrackEvent> trackEvens;
    }

    /**
     * Adds nothing to ExposureEvent; it is a separate type only.
     */
    public static class Departure extends ExposureEvent {
    }

    public static class ExposureEvent extends BaseModel {

        public static final int PAGE_QUIT = 1;

        public static final int PAGE_SHOW = 0;

        @SerializedName("attrs")
        public List<Attr> attrs;

        public String desc;

        public int eventType;

        /**
         * Read from "dataId", or from "id" when that is the field present.
         */
        @SerializedName(value = "dataId", alternate = "id")
        public int dataId;

        @SerializedName("metaId")
        public int metaId;

        public String name;

        @SerializedName("gres")
        public List<GRes> greses;

        /**
         * transient, so Gson neither reads nor writes it; it is runtime state only.
         */
        public transient boolean needWaiting = false;

        public ExposureEvent() {

        }

        public boolean isNeedWaiting() {
            return needWaiting;
        }

        /**
         * True when eventType is 0, which is also the default, so an event with no eventType
         * counts as a page show.
         */
        public boolean isShowPage() {
            return eventType == PAGE_SHOW;
        }

        public void setNeedWaiting(boolean needWaiting) {
            this.needWaiting = needWaiting;
        }

        @Override
        public String toString() {
            return new StringBuilder(" name: ").append(name)
                    .append("\n").append(" desc: ").append(desc)
                    .append("\n eventType：").append(eventType)
                    .append("\n").append("dataId").append(dataId)
                    .append("\n").append("attrs: ").append(attrs)
                    .toString();
        }
    }

    public static class Exposure extends ExposureEvent {

        public transient boolean hasPrePage;

        public Exposure() {
        }

        public boolean isHasPrePage() {
            return hasPrePage;
        }

        public void setHasPrePage(boolean hasPrePage) {
            this.hasPrePage = hasPrePage;
        }
    }

    public static class GRes extends BaseModel {

        /**
         * Static, so this list is shared by all GRes instances and is not part of any one parsed
         * object.
         */
        public static List<GRes> greses;

        @SerializedName("attrs")
        public List<Attr> attrs;

        public String name;

        public Map<String, String> props;

        public GRes() {
        }

        @Override
        public String toString() {
            return new StringBuilder(" name: ").append(name)
                    .append("\n").append("attrs: ").append(attrs)
                    .append("\n").toString();
        }
    }

    public static class ScrollDepths extends BaseModel {

        @SerializedName("attrs")
        public List<Attr> attrs;

        public String desc;

        @SerializedName("dataId")
        public int dataId;

        @SerializedName("metaId")
        public int metaId;

        public String name;

        public ScrollDepths() {
        }

        @Override
        public String toString() {
            return new StringBuilder(" viewId: ").append(viewId)
                    .append("\n").append(" name: ").append(name)
                    .append("\n").append("desc: ").append(desc)
                    .append("\n").append("dataId").append(dataId)
                    .append("\n").append("atrrs: ").append(attrs)
                    .toString();
        }
    }

    /**
     * Adds scrollPaths, which ConfigDataModel resolves through its pathMap into view ids.
     */
    public static class Scroll extends TrackEvent {

        @SerializedName("scrollPaths")
        public List<Integer> scrollPaths;

        public Scroll() {

        }
    }

    public static class TrackEvent extends BaseModel {

        @SerializedName("attrs")
        public List<Attr> attrs;

        /**
         * Read from "dataId", or from "trackId" when that is the field present.
         */
        @SerializedName(value = "dataId", alternate = "trackId")
        public int dataId;

        public String desc;

        @SerializedName("gres")
        public List<GRes> greses;

        /**
         * transient, so it is never read from or written to JSON.
         */
        public transient boolean isMultiTrack;

        @SerializedName("metaId")
        public int metaId;

        public String name;

        public int type;

        public TrackEvent() {
        }

        @Override
        public String toString() {
            return new StringBuilder(" viewId: ").append(viewId)
                    .append("\n").append(" type: ").append(type)
                    .append("\n").append("name: ").append(name)
                    .append("\n").append("desc: ").append(desc)
                    .append("\n").append("dataId").append(dataId)
                    .append("\n").append("atrrs: ").append(attrs)
                    .toString();
        }
    }

    /**
     * Builds logic-page keys from track view ids: "Home#list-3" gives "Home#", "Main-2-5" gives
     * "Main", and "Plain" stays "Plain". The set is created once and never cleared, so repeated
     * calls only add keys. A track whose viewId is null throws inside the try, is printed, and is
     * skipped.
     */
    public void findLogicPages() {

        if (logicPagesSet == null) {
            logicPagesSet = new ConcurrentHashMap<>();
        }

        if (trackEvens == null) {
            return;
        }

        for (TrackEvent track : trackEvens) {
            try {
                String key = null;
                if (track.viewId.contains("#")) {
                    key = track.viewId.split("#")[0] + "#";
                } else {
                    key = track.viewId.split("-")[0];
                }
                logicPagesSet.put(key, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(" pageId: ").append(pageId)
                .append("\npageName: ").append(pageName).append("\n").toString();
    }
}
