/*
 * Observes the result of a skin file download. When the skin is usable, it asks the server to use
 * that skin for the current user, and the reply goes to SkinUseSuccessHandler or
 * SkinUseErrorHandler, both bound to the holder's view model. When the file is missing, a fixed
 * failure message goes to the holder's listener instead.
 */
package app.skin.dialog;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.wear.api.SkinApi;
import io.reactivex.disposables.Disposable;

/**
 * 监听皮肤文件下载结果
 */
public class SkinDownloadObserver implements Observer {

    public final SkinViewModelHolder presenter;

    public SkinDownloadObserver(SkinViewModelHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object o) {
        // The observer may only be attached to LiveData that emits SkinPackage, or the cast
        // throws.
        SkinPackage packageInfo = (SkinPackage) o;
        // 内置皮肤（id 为 1）或文件已下载时才使用皮肤
        if (packageInfo.skinId == 1L
                || !TextUtils.isEmpty(packageInfo.filePath)) {
            final SkinViewModel viewModel = presenter.viewModel;
            // The uid string is parsed to a long, and autoUse is passed to useSkin unchanged.
            Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.createService(SkinApi.class)
                    .useSkin(packageInfo.skinId, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), packageInfo.autoUse))
                    .subscribe(new SkinUseSuccessHandler(viewModel, packageInfo), new SkinUseErrorHandler(viewModel));
            // The view model keeps the subscription, so clearing it ends the request.
            viewModel.disposables.add(disposable);
        } else if (presenter.listener != null) {
            presenter.listener.onResult("下载失败，请重试");
        }
    }
}
