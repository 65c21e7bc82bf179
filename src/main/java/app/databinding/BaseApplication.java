/*
 * Base application class that runs startup in a fixed order and leaves the last step to subclasses
 * through onAfterStart. onCreate sets the global context first, configures icon fonts and
 * pre-inflates home layouts. It then queues the immediate init tasks, registers activity tracking,
 * names the player and listener classes, installs a logging RxJava error handler and enables
 * anti-addiction. initLazyComponents queues a second set of tasks, from Retrofit setup to login,
 * config and DNS, on the same TaskManager. System start, application start and application end
 * timestamps go into the startup model.
 */
package app.databinding;

import android.app.Application;
import android.content.Context;

import com.miroria.wearkid.business.NetworkChangedBusiness;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.business.AntiAddictionSettings;
import app.business.ListenerDispatcher;
import app.business.PlayUrlResolver;
import app.init.InitConfigTask;
import app.init.InitDnsTask;
import app.init.InitEncryptTask;
import app.init.InitLoginTask;
import app.init.InitRetrofitTask;
import app.init.InitStartTask;
import app.init.InitUmengTask;
import app.core.init.StartInitTask;
import app.log.Logger2;
import app.iconfont.IconFontConfig;
import app.iconfont.provider.ResourceIconProvider;
import app.skin.condition.SkinableChecker;
import app.skin.creator.AppWidgetCreator;
import app.skin.creator.CompatViewCreator;
import app.skin.view.creator.DefaultViewCreator;
import app.util2.ActivityTracker;
import app.util2.ContextUtils;
import app.util2.LogUtils;
import async.inflate.AsyncInflater;
import app.player.session.PlayerRegistry;
import startup.task.core.TaskManager;

import java.util.ArrayList;

public abstract class BaseApplication extends androidx.multidex.MultiDexApplication {

    /**
     * Set by initLazyComponents before its tasks are queued, so it is already true while they run.
     */
    public static volatile boolean initialized = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        YouShuManager.startupModel.systemStart = System.currentTimeMillis();
    }

    public final void initPlugins() {
        // TaskManager must be initialized before getInstance is used below.
        TaskManager.init(this);

        // 启动时立即执行的初始化队列
        TaskManager taskManager = TaskManager.getInstance();
        taskManager.addTask(new InitStartTask());
        taskManager.addTask(new InitEncryptTask());
        // start is called again in initLazyComponents after that method adds its own tasks.
        taskManager.start();
    }


    public void initLazyComponents() {
        NetworkChangedBusiness.getInstance().register();

        initialized = true;

        TaskManager taskManager = TaskManager.getInstance();
        taskManager.addTask(new InitRetrofitTask());
        taskManager.addTask(new InitLoginTask());
        taskManager.addTask(new InitConfigTask());
        taskManager.addTask(new InitDnsTask());
        taskManager.addTask(new InitUmengTask());
        taskManager.addTask(new StartInitTask());

        //添加延迟初始化队列
        taskManager.start();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug("WearApp", "App启动 pid:", android.os.Process.myPid(),
                "，time:", System.currentTimeMillis(),
                "，channel:", "samsungPro",
                "，version:", PlayerRegistry.getVersionName(this));

        // 设置全局Context
        ContextUtils.setAppContext(this);

        YouShuManager.startupModel.applicationStart = System.currentTimeMillis();

        // Must follow setAppContext, because initIconFontConfig takes its context from
        // ContextUtils.
        initIconFontConfig();

        setupHomeLayouts();

        initPlugins();

        ActivityTracker.getInstance().register(this);

        PlayerRegistry.setPlayerClass(PlayUrlResolver.class);
        PlayerRegistry.setListenerClass(ListenerDispatcher.class);
        // RxJava未处理的异常只记录日志
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                Throwable throwable = (Throwable) value;
                // Only the message is logged; without a handler, RxJava 2 passes undeliverable
                // errors to the thread's uncaught-exception handler, which ends the app on
                // Android.
                Logger2.error("WearApp", "RxJava accept multi error, just ignore, message = " + throwable.getMessage());
            }
        });
        AntiAddictionSettings.getInstance().setEnabled(true);

        // Subclass hook; it runs after all base setup above and before the end timestamp is taken.
        onAfterStart();

        YouShuManager.startupModel.applicationEnd = System.currentTimeMillis();
    }

    public abstract void onAfterStart();

    public final void initIconFontConfig() {
        IconFontConfig iconFontConfig = IconFontConfig.getInstance(((Application) ContextUtils.getAppContext()));
        iconFontConfig.addInterceptor(new SkinableChecker());
        iconFontConfig.addFont(new DefaultViewCreator());
        iconFontConfig.addFont(new CompatViewCreator());
        iconFontConfig.addFont(new AppWidgetCreator());
        iconFontConfig.registerProvider(new ResourceIconProvider());
        iconFontConfig.setEnabled(false);
    }

    public final void setupHomeLayouts() {
        ArrayList<AsyncInflater.InflateRequest> inflateRequests = new ArrayList<>();
        inflateRequests.add(new AsyncInflater.InflateRequest(R.layout.home_banner_list_item, 1, true));
        inflateRequests.add(new AsyncInflater.InflateRequest(R.layout.fragment_user_info, 2));
        inflateRequests.add(new AsyncInflater.InflateRequest(R.layout.fragment_learning, 3));
        AsyncInflater.getInstance().inflateAll(this, inflateRequests);
    }

}
