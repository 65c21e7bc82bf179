/*
 * Base activity for the app's screens, built on the swipe-back activity. It logs each lifecycle
 * callback and reports page start and end to MobclickAgent. It registers itself as a StateBus
 * listener under its full class name only between onResume and onPause, and serves one cached
 * skin-aware AppCompatDelegate per instance. Static flags, read in onCreate, choose the fullscreen
 * and swipe-to-dismiss window setup. startActivityForResult drops a repeat start of the same
 * target that comes within 500 ms.
 */
package com.miroria.baseuicomponent;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import app.log.Logger2;
import app.binding.StateBus;
import app.util2.ContextUtils;
import app.util2.ToastUtils;

import java.lang.ref.WeakReference;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements StateBus.StateListener {

    public static boolean globalShowActionBar = false ; // 是否显示ActionBar
    public static boolean iflytekStatusBar ; // 状态栏相关设置

    /**
     * Last start target (component class name, or action when there is no component) and its
     * SystemClock.uptimeMillis time; startActivityForResult compares against both to drop quick
     * repeats.
     */
    public String            lastClassName;
    public long              lastStartTime;
    public String            tag;

    /**
     * True from onStart until onPause; onStart, onResume, onPause and onStop each set it.
     */
    public boolean resumed = false;

    public boolean enabled = true;

    /**
     * 开启全屏，并请求滑动关闭窗口的特性
     */
    public static void enableIflytekStatusBar(boolean enable) {
        // Must be set before an activity's onCreate runs, because onCreate reads the flag once,
        // before super.onCreate.
        BaseActivity.iflytekStatusBar = enable;
    }

    public static void enableGlobalShowActionBar(boolean enable) {
        BaseActivity.globalShowActionBar = enable;
    }

    /**
     * StateBus.StateListener callbacks left empty so subclasses can override only the ones they
     * need.
     */
    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    /**
     * If there is no cached entry, or its weak reference has been cleared, a new
     * SkinAppCompatDelegateImpl is built and stored, so repeated calls return the same delegate
     * while it stays reachable.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        // 每个Activity的delegate以弱引用缓存在静态表中
        WeakReference<AppCompatDelegate> reference = SkinAppCompatDelegateImpl.sDelegateMap.get(this);
        AppCompatDelegate delegate = reference == null ? null : reference.get();
        if (delegate == null) {
            // Before attach() has a base context the activity has no window yet (a device returns
            // null here; Robolectric would try to build one and fail), so the delegate finds it later.
            delegate = new SkinAppCompatDelegateImpl(this, getBaseContext() == null ? null : getWindow(), this);
            SkinAppCompatDelegateImpl.sDelegateMap.put(this, new WeakReference<>(delegate));
        }
        return delegate;
    }

    @Override
    public void onBackPressed() {
        Logger2.debug("BaseActivity", "onBackPressed");
        // Back presses go through the OnBackPressedDispatcher so that registered callbacks run; if
        // dispatch throws, the error is logged and reported, and finish() still closes the screen.
        try {
            getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            Logger2.error("BaseActivity", "onBackPressed exception", e.getMessage());
            MobclickAgent.reportError(ContextUtils.appContext, "onBackPressed exception " + e.getMessage());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set first so that every later log line from this instance carries the simple class name.
        tag = getClass().getSimpleName();
        Logger2.debug("BaseActivity", "onCreate", tag);
        // Window flags and requestWindowFeature have to come before super.onCreate, because window
        // features must be requested before any content is added.
        if (iflytekStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_SWIPE_TO_DISMISS);
        }
        super.onCreate(savedInstanceState);
        // Keyed by the full class name, the same key that onResume and onPause pass to addListener
        // and removeListener, so two live instances of one class share a single key.
        StateBus.observeState(this, getClass().getName());
    }

    @Override
    public void onDestroy() {
        Logger2.debug("BaseActivity", "onDestroy", tag);
        // A toast still held in the shared ToastUtils.currentToast is cancelled and the static
        // reference dropped when this screen goes away.
        if (ToastUtils.currentToast != null) {
            ToastUtils.currentToast.cancel();
            ToastUtils.currentToast = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info("BaseActivity", "onNewIntent", tag);
    }

    @Override
    public void onPause() {
        Logger2.debug("BaseActivity", "onPause", tag);
        super.onPause();
        resumed = false ;
        // Removing the listener here and adding it back in onResume means only the resumed screen
        // receives StateBus updates.
        StateBus.removeListener(getClass().getName());
        MobclickAgent.onPageEnd(getClass().getCanonicalName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        Logger2.debug("BaseActivity", "onResume", tag);
        super.onResume();
        resumed = true ;
        StateBus.addListener(getClass().getName(), this);
        MobclickAgent.onPageStart(getClass().getCanonicalName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        Logger2.debug("BaseActivity", "onStart", tag);
        super.onStart();
        resumed = true ;
    }

    @Override
    public void onStop() {
        Logger2.debug("BaseActivity", "onStop", tag);
        super.onStop();
        resumed = false ;
    }

    /**
     * A request is dropped when its target equals the last one and lastStartTime >= now - 500. The
     * record is refreshed even when a request is dropped. Example: starts at uptime 10000 and
     * 10300 (9800 <= 10000) drop the second; a third at 10900 compares against 10300 and starts.
     * An intent with neither a component nor an action is always started and leaves the record
     * unchanged.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activities whose simple class name is a substring of "MainActivity", such as
        // MainActivity itself, skip the throttle and start right away.
        if ("MainActivity".contains(this.getClass().getSimpleName())) {
            super.startActivityForResult(intent, requestCode, options);
            return;
        }
        String className;
        boolean enableRequest = true;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
            if (className.equals(lastClassName) && lastStartTime >= SystemClock.uptimeMillis() - 500) {
                enableRequest = false;
            }
            lastClassName = className;
            lastStartTime = SystemClock.uptimeMillis();
        } else if (intent.getAction() != null) {
            className = intent.getAction();
            if (className.equals(lastClassName) && lastStartTime >= SystemClock.uptimeMillis() - 500) {
                enableRequest = false;
            }
            lastClassName = className;
            lastStartTime = SystemClock.uptimeMillis();
        }

        if (enableRequest) {
            super.startActivityForResult(intent, requestCode, options);
        } else {
            Logger2.info("BaseActivity", "start activity too short");
        }
    }
}
