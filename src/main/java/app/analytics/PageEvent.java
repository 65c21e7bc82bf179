/*
 * Turns a Builder's id, type, page name, event name and string extras into a
 * TraceRuntime.EventRecord and sends it. The private constructor maps the type to a fixed event
 * name, then merges the extras, so extras win on clashing keys.
 */
package app.analytics;

import android.text.TextUtils;

import com.ximalaya.ting.android.xmtrace.model.Event;

import app.trace.TraceRuntime;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面埋点事件
 * 使用建造者模式构造对象
 */
public class PageEvent {

    /**
     * A type matching no constant leaves the record's name and id as EventRecord sets them.
     */
    public static final int EVENT_TYPE_BUTTON = 2;
    public static final int EVENT_TYPE_CLICK = 4;

    //埋点类型
    public static final int EVENT_TYPE_PAGE_VIEW = 8;
    //退出页面
    public static final int EVENT_TYPE_SLIP_PAGE = 16;
    public static final int EVENT_TYPE_VOLUME = 32;
    public static final int EVENT_TYPE_BRAIN_SHARE =  64;


    public TraceRuntime.EventRecord event;

    /*
     * 构建统计事件
     * @param builder 构建参数
     */
    private PageEvent(Builder builder) {
        int id = builder.id;
        int type = builder.eventType;
        String currPage = builder.currPage;
        String eventName = builder.eventName;

        TraceRuntime.EventRecord masterEvent = new TraceRuntime.EventRecord();
        // Example: type PAGE_VIEW with currPage "home" gives name "pageview", currPage "home" and
        // a "currPage" param of "home".
        switch (type) {
            case EVENT_TYPE_BUTTON:
                masterEvent.eventName = "clickButton";
                masterEvent.eventId = id;
                break;
            case EVENT_TYPE_CLICK:
                masterEvent.eventName = "click";
                masterEvent.eventId = id;
                break;
            case EVENT_TYPE_PAGE_VIEW:
                masterEvent.eventName = "pageview";
                masterEvent.eventId = id;
                masterEvent.currPage = currPage;
                masterEvent.params.put("currPage", currPage);
                // Also tells the xmtrace Event class which page is current, so the page-view case
                // has an effect outside this record.
                Event.setExternalCurrPage(currPage);
                break;
            case EVENT_TYPE_SLIP_PAGE:
                masterEvent.eventName = "pageExit";
                masterEvent.eventId = id;
                // The exit case reads the page back from the record itself, not from
                // builder.currPage, which this case ignores.
                masterEvent.params.put("currPage", masterEvent.getCurrPage());
                break;
            case EVENT_TYPE_VOLUME:
                masterEvent.eventId = id;
                // Only this case uses builder.eventName, which has no setter and must be assigned
                // on the Builder directly.
                masterEvent.eventName = eventName;
                break;
            case EVENT_TYPE_BRAIN_SHARE:
                masterEvent.eventName = "slipPage";
                masterEvent.eventId = id;
                break;
            default:
                break;
        }
        event = masterEvent;
        // Runs after the switch, so an extra named "currPage" replaces the value put above.
        if (builder.extras != null && !builder.extras.isEmpty()) {
            event.params.putAll(builder.extras);
        }
    }

    /*
     * 发送事件
     */
    public void send() {
        if (event != null) {
            event.send();
        }
    }

    /*
     * 事件builder（建造者）
     */
    public static class Builder {
        public int id;
        public int eventType;
        public String currPage;
        public String eventName;

        public Map<String, String> extras;


        public Builder(int eventId) {
            this.id = eventId;
        }

        /**
         * Skips the pair when key or value is null or empty; always returns this for chaining.
         */
        public Builder putExtra(String key, String val) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                if (extras == null) {
                    extras = new HashMap<>();
                }
                extras.put(key, val);
            }
            return this;
        }

        /**
         * Unlike putExtra, adds entries without checking for empty keys or values.
         */
        public Builder putAllExtras(Map<String, String> extras) {
            if (extras != null && !extras.isEmpty()) {
                if (this.extras == null) this.extras = new HashMap<>();
                this.extras.putAll(extras);
            }
            return this;
        }

        public PageEvent build() {
            return new PageEvent(this);
        }

    }
}
