/*
 * Lazy MVVM fragment that first asks AsyncInflater for a view prebuilt under getAsyncLayoutId()
 * and, if it gets one, only binds it. Otherwise it inflates getLayoutId() synchronously. In both
 * cases it then creates the view model and passes the binding root to onViewInflated before
 * returning it.
 */
package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.log.Logger2;
import app.resources2.BaseViewModel;
import async.inflate.AsyncInflater;

public abstract class BaseAsyncInflateMVVMLazyFragment<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMLazyFragment<T, VM> {

    /**
     * Key looked up in AsyncInflater; getLayoutId() is used only on the fallback path when no
     * prebuilt view exists.
     */
    public abstract int getAsyncLayoutId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = AsyncInflater.getInstance().getInflatedView(getAsyncLayoutId());
        if (inflatedView != null) {
            Logger2.info(tag, "async inflated view, just binding, tag =", getAsyncLayoutId());
            // 已异步渲染的视图只做绑定：优先取已有的 binding，否则按布局 tag 创建
            binding = (T) DataBindingUtil.bind(inflatedView);
        } else {
            Logger2.info(tag, "main inflated view, inflate and binding, tag =", getAsyncLayoutId());
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        viewModel = createViewModel();
        onViewInflated(binding.getRoot());
        return binding.getRoot();
    }
}
