/*
 * Loads the locally stored trace config on an AsyncTask worker thread and passes the result, which
 * may be null, to TraceRuntime's handler as message 1. The result travels through the handler and
 * not onPostExecute, so doInBackground returns null.
 */
package app.trace;

import android.os.AsyncTask;

import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;

public class ConfigLoadTask extends AsyncTask<Void, Void, ConfigDataModel> {
    public final TraceRuntime traceRuntime;

    public ConfigLoadTask(TraceRuntime traceRuntime) {
        this.traceRuntime = traceRuntime;
    }

    @Override
    public ConfigDataModel doInBackground(Void[] voids) {
        ConfigDataModel configDataModel = ConfigFileManager.loadLocalConfig(traceRuntime.config, traceRuntime.context);
        // Slot 0 of the shared counters counts finished local loads.
        traceRuntime.counters.addAndGet(0, 1);

        if (traceRuntime.handler != null) {
            // When slot 1 already holds 2 and nothing was loaded, the config's current version is
            // applied before the message is sent.
            if (traceRuntime.counters.get(1) == 2 && configDataModel == null) {
                traceRuntime.applyVersion(traceRuntime.config.getCurrentVersion());
            }
            traceRuntime.handler.sendMessage(traceRuntime.handler.obtainMessage(1, configDataModel));
        }
        return null;
    }
}
