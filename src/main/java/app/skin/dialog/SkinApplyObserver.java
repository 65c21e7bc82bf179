/*
 * Observes the skin package state held by a SkinViewModelHolder. When a package reports success
 * and is downloaded, it logs the skin and registers the holder's skinCallback with IconFontConfig
 * again. On error it passes the message to the holder's listener.
 */
package app.skin.dialog;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.io.File;

import app.iconfont.IconFontConfig;
import app.log.Logger2;

/**
 * 监听皮肤应用的 Loading 状态
 */
public class SkinApplyObserver implements Observer {
    public final SkinViewModelHolder presenter;

    public SkinApplyObserver(SkinViewModelHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object o) {
        // This is an unchecked cast, so the observer may only be attached to LiveData holding
        // Resource<SkinPackage>. data must be non-null whenever the status is SUCCESS.
        Resource<SkinPackage> packageInfo = (Resource<SkinPackage>) o;
        // A success whose package is not yet downloaded, and any other status, does nothing.
        if (packageInfo.status == Resource.Status.SUCCESS
                && packageInfo.data.downloaded) {
            Logger2.info("SkinHelper", "ready replace skin, skin id =", packageInfo.data.skinId,
                    ", file path =", packageInfo.data.filePath);
            String filePath = packageInfo.data.filePath;
            // 重新注册皮肤变化监听
            IconFontConfig.instance.listeners.remove(presenter.skinCallback);
            // Removing the callback before adding it keeps repeated successes from registering the
            // same callback twice.
            IconFontConfig.instance.listeners.add(presenter.skinCallback);
            TextUtils.isEmpty(filePath);
            TextUtils.isEmpty(filePath);
            new File(filePath).getName();
        } else if (packageInfo.status == Resource.Status.ERROR &&
                presenter.listener != null) {
            // An error with no listener attached is dropped.
            presenter.listener.onResult(packageInfo.message);
        }
    }
}
