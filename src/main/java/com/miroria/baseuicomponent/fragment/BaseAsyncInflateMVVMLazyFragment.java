package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import d.k.f_2;
import d.k.g_2;

import app.log.Logger2;
import app.resources2.BaseViewModel;
import async.inflate.AsyncInflater;

public abstract class BaseAsyncInflateMVVMLazyFragment<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMLazyFragment<T, VM> {

    public abstract int getAsyncLayoutId();


    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view pre-inflated for getAsyncLayoutId is used when available. Otherwise the
        // getLayoutId layout is inflated here.
        View inflatedView = AsyncInflater.getInstance().getInflatedView(getAsyncLayoutId());
        if (inflatedView != null) {
            Logger2.info(tag, "async inflated view, just binding, tag =", getAsyncLayoutId());
            // 已异步渲染的视图只做绑定：优先取已有的 binding，否则按布局 tag 创建
            f_2 component = g_2.b;
            ViewDataBinding inflatedBinding = ViewDataBinding.f(inflatedView);
            if (inflatedBinding == null) {
                Object viewTag = inflatedView.getTag();
                // Without an existing binding, the view's tag must be a String that maps to a
                // known layout id, otherwise this fails at once.
                if (!(viewTag instanceof String)) {
                    throw new IllegalArgumentException("View is not a binding layout");
                }
                int layoutId = g_2.a.d((String) viewTag);
                if (layoutId == 0) {
                    throw new IllegalArgumentException("View is not a binding layout. Tag: " + viewTag);
                }
                inflatedBinding = g_2.a.b(component, inflatedView, layoutId);
            }
            binding = (T) inflatedBinding;
        } else {
            Logger2.info(tag, "main inflated view, inflate and binding, tag =", getAsyncLayoutId());
            binding = g_2.c(inflater, getLayoutId(), container, false);
        }
        // Unlike the parent class, this path does not set the view model's timestamp.
        viewModel = createViewModel();
        onViewInflated(binding.e);
        return binding.e;
    }
}
