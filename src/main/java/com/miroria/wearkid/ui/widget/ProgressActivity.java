/*
 * Shows a loading layout for two seconds, then starts voice search with the extras it was launched
 * with and finishes itself. While it waits, an idle handler on the main looper calls a static init
 * method through reflection. start() copies the caller's bundle into the launching intent, and the
 * delayed runnable later reads those extras back from getIntent(). onDestroy removes the pending
 * runnable from the same view it was posted on, so the start cannot run after the activity is
 * destroyed.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.log.Logger2;

import java.lang.reflect.Method;

public class ProgressActivity extends BaseActivity {

    private Runnable mStartRunnable;

    public static void start(Context context, Bundle bundle) {
        Intent i = new Intent(context, ProgressActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // The handler runs when the main queue first has no pending work. It returns false, so it
        // is removed after one run and init is called once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                Logger2.debug("ProgressActivity", "queueIdle");
                try {
                    // init is a static no-argument method, so it is invoked with a null receiver.
                    // Any failure is only logged, and the delayed start still happens.
                    Method initMethod = AppUtils.getBaseVoiceSearchClass()
                            .getDeclaredMethod("init");
                    initMethod.setAccessible(true);
                    initMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("StartOSUtil", "initSdk 异常");
                }
                return false;
            }
        });

        mStartRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.debug("ProgressActivity", "startOSActivity");
                AppUtils.startVoiceSearchFromBundle(ProgressActivity.this, ProgressActivity.this.getIntent().getExtras());
                ProgressActivity.this.finish();
            }
        };
        // The delay is 2000 ms. The runnable is posted on this view so that onDestroy can cancel
        // it through the same view.
        findViewById(R.id.loading_layout).postDelayed(mStartRunnable, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("ProgressActivity", "onResume");
    }

    @Override
    public void onDestroy() {
        if (mStartRunnable != null) {
            findViewById(R.id.loading_layout).removeCallbacks(mStartRunnable);
        }
        super.onDestroy();
    }
}
