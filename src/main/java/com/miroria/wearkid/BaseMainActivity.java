/*
 * Routes app launch. A static agreement check sends users who have not agreed to the approval
 * screen, or else starts the deferred components. startEntry then picks the next screen from
 * session state and network. The check must pass first: when it fails it finishes the calling
 * activity, and startEntry returns without routing. Subclasses inherit a one-entry trace list and
 * a resume hook that records when the first page is shown.
 */
package com.miroria.wearkid;

import android.app.Activity;
import android.os.Bundle;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivityBase;
import com.miroria.wearkid.ui.useragreement.BaseApproveActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.databinding.BaseApplication;
import app.log.Logger2;
import app.business.UserSession;
import app.analytics.EventData;
import app.player.session.PlayerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public abstract class BaseMainActivity extends BaseTraceActivity {

    /**
     * Returns false when the user session is not loaded, after opening the approval screen and
     * finishing context; otherwise returns true. Callers must stop routing on false, because
     * context is already finishing.
     */
    public static boolean checkAgreeAndInit(Activity context) {
        boolean isAgree = UserSession.getInstance().isLoaded();
        Logger2.info("WearMainActivity", "isAgree: " + isAgree);
        if (!isAgree) {
            BaseApproveActivity.startApproveActivity(context);
            context.finish();
            return false;
        }

        // Deferred components are started only while BaseApplication.initialized reports false;
        // once it is true this branch just logs.
        if (!BaseApplication.initialized) {
            Logger2.info("WearMainActivity", "initOtherSDK");
            WearApp.instance.initLazyComponents();
        } else {
            Logger2.info("WearMainActivity", "no need initOtherSDK");
        }
        return true;
    }

    public static void startEntry(Activity activity) {
        if (!checkAgreeAndInit(activity)) // 未同意协议直接返回
        {
            return;
        }

        // Users with a baby go straight home; the network check below is reached only when none is
        // set.
        if (UserSession.getInstance().hasBaby()) {
            BaseHomeActivity.start(activity);
        } else {
            // 用户无宝宝信息，有网络时跳转年龄选择界面
            if (!PlayerRegistry.isNetworkConnected(activity.getBaseContext())) {
                NetDisconnectActivity.start(activity);
            } else {
                FirstGenderAgeChooseActivityBase.startForStudyPlay(activity, false);
            }
        }
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        traceList.add(new EventData(14023, "splash", 14024));
        return traceList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwritten on every resume, so it holds the latest show time, not only the first.
        YouShuManager.startupModel.firstPageShow = System.currentTimeMillis();
    }
}
