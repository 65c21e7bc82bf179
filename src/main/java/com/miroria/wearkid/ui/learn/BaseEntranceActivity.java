/*
 * Base for entrance pages that gate a paid action, startAnswer, behind free-use counts and a cost.
 * checkFreeQuota either starts at once or shows a NoteExchangeDialog. A cost dialog leads to
 * startAnswer on confirm or to onCostRejected on decline. The free dialog's buttons are handled by
 * RankDialogListener. Both dialog fields are replaced on each show and dismissed in onDestroy.
 * Subclasses must implement startAnswer and may override onCostRejected.
 */
package com.miroria.wearkid.ui.learn;

import android.app.Dialog;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;

import app.log.Logger2;
import f.j.b.p.rank2.RankDialogListener;
import app.resources2.BaseViewModel;
import f.j.a.dialog.BaseDialog;
import f.j.a.dialog.NoteExchangeDialog;

/**
 * 入口页中可能存在
 */
public abstract class BaseEntranceActivity<T extends ViewDataBinding, VM extends BaseViewModel> extends BaseCommRecycleListActivity<T, VM> {
    public NoteExchangeDialog costDialog;
    public NoteExchangeDialog freeDialog;

    /**
     * Any earlier cost dialog is dismissed before the new one replaces it, so only one tracked
     * cost dialog can be showing. The dialog is built and wired even when the activity is
     * finishing; in that case it is just not shown.
     */
    public void showCostDialog(int cost) {
        if (costDialog != null) {
            costDialog.dismiss();
        }
        costDialog = NoteExchangeDialog.create(this, cost, 0);
        costDialog.listener = new BaseDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
                onCostRejected();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                costDialog.dismiss();
                startAnswer();
            }
        };
        if (isFinishingOrDestroyed()) {
            Logger2.warn(tag, "activity isFinishing");
            return;
        }
        costDialog.show();
    }

    // 根据剩余免费次数和音符消耗决定是否弹出提示框
    public void checkFreeQuota(int freeCount, int cost, int dailyFreeCount) {
        Logger2.debug(tag, "free num", freeCount);
        // Checks run in this order. Cost 0 always starts directly, even with freeCount 0. With
        // dailyFreeCount 3 and cost 5: freeCount 3 shows the free dialog, 2 or 1 starts directly,
        // and 0 shows the cost dialog for 5.
        if (cost == 0) {
            Logger2.debug(tag, "\u4e0d\u6263\u97f3\u7b26\uff0c\u514d\u8d39");
            startAnswer();
            return;
        }
        // Requiring dailyFreeCount != 0 stops a page with no daily allowance, where both counts
        // are 0, from reaching the free dialog; that case falls through to the cost dialog.
        if (freeCount == dailyFreeCount && dailyFreeCount != 0) {
            Logger2.debug(tag, "\u4eca\u65e5\u7b2c\u4e00\u6b21\u514d\u8d39\u7b54\u9898");
            if (freeDialog != null) {
                freeDialog.dismiss();
            }
            // The free dialog is given freeCount rather than cost.
            freeDialog = NoteExchangeDialog.create(this, freeCount, 3);
            freeDialog.listener = new RankDialogListener(this);
            if (isFinishingOrDestroyed()) {
                Logger2.warn(tag, "activity isFinishing");
            } else {
                freeDialog.show();
            }
            return;
        }
        if (freeCount > 0) {
            Logger2.debug(tag, "\u514d\u8d39\u7b54\u9898\uff0c\u4e0d\u5f39\u63d0\u793a\u6846");
            startAnswer();
            return;
        }
        Logger2.debug(tag, "\u6263\u97f3\u7b26\u7b54\u9898\u63d0\u793a\u6846");
        showCostDialog(cost);
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so neither window outlives the
        // activity.
        Dialog dialog = costDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog1 = freeDialog;
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Default reaction to a declined cost is logging only.
     */
    public void onCostRejected() {
        Logger2.debug(tag, "\u4e0d\u540c\u610f\u6263\u97f3\u7b26");
    }

    public abstract void startAnswer();
}
