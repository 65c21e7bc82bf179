/*
 * Plain holder for one analytics event: id, name and type are fixed by the constructor, params
 * stays null until the first addParam call creates it, and headers is never assigned here.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件数据结构
 */
public class EventData {
    public int eventId;
    public String eventName;
    public int eventType;

    public Map<String, String> params;

    public Map<String, String> headers;

    public EventData(int eventId, String eventName, int eventType) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    public void addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }
}
