/*
 * Lets the user exchange notes for experience time. It hands the layout's exchange, loading and
 * network-error views, together with the IntegralViewModel, to an ExchangePanel that binds the
 * listeners, then asks the view model to load the exchange rule.
 */
package com.miroria.wearkid.ui.noteExchange;

import android.os.Bundle;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.BaseViewModel;
import app.ui.binding.ActivityNoteExchangeExperienceBinding;
import app.integral.viewmodel.ExchangePanel;
import app.integral.viewmodel.IntegralViewModel;

/**
 * 用食兑时长体验
 */
public class NoteExchangeExperienceActivity extends BaseMVVMActivity {

    @Override
    public BaseViewModel createViewModel() {
        return (IntegralViewModel) new ViewModelProvider(this).get(IntegralViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNoteExchangeExperienceBinding binding = (ActivityNoteExchangeExperienceBinding) this.binding;
        // Listeners are bound before loadExchangeRule is called, so the panel is wired up by the
        // time the rule request starts.
        new ExchangePanel(this,
                binding.exchangeExperienceLayout,
                binding.loadingLayout,
                binding.networkErrorStub,
                (IntegralViewModel) viewModel).bindListeners();
        ((IntegralViewModel) viewModel).loadExchangeRule();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_exchange_experience;
    }

}
