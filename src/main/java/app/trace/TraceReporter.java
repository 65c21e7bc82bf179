/*
 * Passes each call straight to the environment. tag and eventKey arrive in the appKey and deviceId
 * parameters of TraceEnvironment.reportEvent.
 */
package app.trace;

import java.util.Map;

/**
 * 把埋点 SDK 自身的事件（点击、参数错误、页面显示）交给宿主的 TraceEnvironment。
 */
public class TraceReporter {

    public final TraceEnvironment environment;

    public TraceReporter(TraceEnvironment environment) {
        this.environment = environment;
    }

    /**
     * The raw Map is passed to a Map<String, Object> parameter, which causes the unchecked warning
     * suppressed here.
     */
    @SuppressWarnings("unchecked")
    public void reportEvent(String tag, String eventKey, Map data) {
        environment.reportEvent(tag, eventKey, data);
    }

    public void report(String tag, String eventKey, Map<String, Object> data) {
        environment.reportEvent(tag, eventKey, data);
    }

    public void notifyPageShow(long time, String pageName) {
        environment.saveTimestamp(time, pageName);
    }
}
