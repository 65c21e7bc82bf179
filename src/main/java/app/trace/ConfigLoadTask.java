package app.trace;

import android.os.AsyncTask;

import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;

/**
 * Loads the local config off the main thread and sends the result to the handler as message 1,
 * even when it is null.
 */
public class ConfigLoadTask extends AsyncTask<Void, Void, ConfigDataModel> {
    public final TraceRuntime traceManager;

    public ConfigLoadTask(TraceRuntime traceRuntime) {
        this.traceManager = traceRuntime;
    }

    @Override
    public ConfigDataModel doInBackground(Void[] voids) {
        ConfigDataModel configDataModel = ConfigFileManager.loadLocalConfig(traceManager.config, traceManager.context);
        traceManager.counters.addAndGet(0, 1);

        if (traceManager.handler != null) {
            // Slot 0 counts finished loads. When slot 1 is 2 and nothing loaded, the current
            // version is applied before the message is sent.
            if (traceManager.counters.get(1) == 2 && configDataModel == null) {
                traceManager.applyVersion(traceManager.config.getCurrentVersion());
            }
            traceManager.handler.sendMessage(traceManager.handler.obtainMessage(1, configDataModel));
        }
        return null;
    }
}
