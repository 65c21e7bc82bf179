/*
 * Full-screen notice for the play time limit. It plays a tip through the shared LocalMediaPlayer
 * instance and closes on its button. On destroy it releases that player and, when the rest_init
 * extra asked for it, resets the anti-addiction limit time.
 */
package com.miroria.wearkid.ui.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.business.AntiAddictionManager;
import app.log.Logger2;
import app.analytics.EventData;
import app.player.control.LocalMediaPlayer.SingletonHolder;

import java.util.ArrayList;
import java.util.List;

public class PlayTimeLimitTipActivity extends BaseTraceActivity {
    /**
     * Copied from the rest_init extra in onCreate. start always passes false, while
     * startWithRestInit passes the caller's value.
     */
    public boolean restInit = false;

    public static void startWithRestInit(Context context, boolean restInit) {
        Intent intent = new Intent(context, PlayTimeLimitTipActivity.class);
        intent.putExtra("rest_init", restInit);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PlayTimeLimitTipActivity.class);
        intent.putExtra("rest_init", false);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(57752, "PlayTimeLimitTipActivity", 57753, traceList);
        return traceList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_time_limit);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false, and in that case the limit is not reset.
            restInit = intent.getBooleanExtra("rest_init", false);
        }
        Logger2.info("ChildrenAntiAddiction", "重置计时器 " + restInit);
        SingletonHolder.instance.playTimeLimitTip();

        findViewById(R.id.btn_resume_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("点击知道了");
                // The button only finishes the screen. The reset, if any, waits for onDestroy, so
                // leaving the screen any other way resets the limit too.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released on every destroy, whatever restInit holds.
        SingletonHolder.instance.release();
        if (restInit) {
            AntiAddictionManager.getInstance().resetLimitTime();
        }
    }
}
