/*
 * Base activity for the quiz screens. It holds three NoteExchangeDialog slots and dismisses them
 * on destroy. It also supplies empty hooks that subclasses override. observeViewModel queues an
 * ActivityIdleHandler on the current thread and observes the view model's detail LiveData with a
 * FreeQuizResultObserver. Subclasses call it and add their own observers.
 */
package com.miroria.wearkid.taldaro;

import android.os.Looper;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.taldaro.ActivityIdleHandler;
import app.taldaro.FreeChanceViewModel;
import app.taldaro.FreeQuizResultObserver;
import f.j.a.dialog.NoteExchangeDialog;

/**
 * 超级学霸Activity基类。
 */
public abstract class BaseSuperActivity<T extends ViewDataBinding, VM extends FreeChanceViewModel> extends BaseMVVMActivity<T, VM> {
    public NoteExchangeDialog exitDialog;
    public NoteExchangeDialog progressDialog;
    public NoteExchangeDialog tipDialog;

    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        // Each dialog is dismissed before super.onDestroy so that none outlives the destroyed
        // activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    public void observeViewModel() {
        // The handler runs only once the current thread's message queue goes idle, not during this
        // call.
        Looper.myQueue().addIdleHandler(new ActivityIdleHandler(this));
        viewModel.getDetailLiveData().observe(this, new FreeQuizResultObserver(this));
    }

    public void onDeductRefused() {

    }

    /**
     * The only hook that subclasses must implement. The others here do nothing unless overridden.
     */
    public abstract void onDeductAccepted();

    public void onHidden2() {

    }

    public void initAfterIdle() {

    }

    public void onBackConfirmed() {

    }
}
