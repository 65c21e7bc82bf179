/*
 * Lazy fragment variant that swaps BaseFragment's plain inflation for data binding. onCreateView
 * inflates getLayoutId() through DataBindingUtil, creates the view model with createViewModel and
 * stamps it with the current time. It then passes the binding root to onViewInflated and returns
 * it.
 */
package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.resources2.BaseViewModel;

public abstract class BaseMVVMLazyFragment<T extends ViewDataBinding, VM extends BaseViewModel>
        extends LazyFragment {

    public T binding;
    public VM viewModel;

    public abstract VM createViewModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel = createViewModel();
        viewModel.setTimestamp(System.currentTimeMillis());
        onViewInflated(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The BaseFragment implementation sets up swipe handling and the first lazy load.
        super.onViewCreated(view, savedInstanceState);
    }
}
