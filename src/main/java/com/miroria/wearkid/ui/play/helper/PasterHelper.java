/*
 * Decides whether to show a paster for an album and shows it in one of two forms: a QR-code
 * fragment for logged-out users (paster_type 1) or a tip dialog with audio (paster_type 2). A
 * PasterCheckTask runs the checks: album pay type against the paster's allowed types, the paster's
 * time window, and the minimum gap since the last show, stored in preferences under
 * last_paster_show_time. The helper observes the activity lifecycle, so a check that fires while
 * paused is deferred to the next resume. On destroy it stops the audio, drops the posted task and
 * dismisses the dialog.
 */
package com.miroria.wearkid.ui.play.helper;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.QrCodeFragment;

import app.player.control.PlayerController;
import app.text.AppUtils;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.integral.base.VoiceDownloadHelper;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.home.ScreenPopDialog;
import app.play.flow.AlbumPlayViewModel;
import app.play.paster.PasterAction;
import app.play.paster.PasterDismissListener;
import app.util2.SpUtils;
import app.analytics.PageEvent;

/**
 * 贴片广告帮助类
 */
public class PasterHelper implements LifecycleEventObserver {

    public final FragmentActivity activity;
    public final AlbumPlayViewModel pasterRepo;
    public final PlayerController audioPlayer;
    /**
     * Set only by the dialog path and dismissed on destroy.
     */
    public ScreenPopDialog pasterDialog;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * helper.
     */
    public final Handler handler = new Handler();
    /**
     * Posted again on resume when a check was deferred, and removed on destroy.
     */
    public Runnable checkTask;
    /**
     * True between ON_RESUME and ON_PAUSE.
     */
    public boolean resumed;
    /**
     * Set by a check that ran while not resumed, and cleared when that check is re-posted.
     */
    public boolean pendingCheck;

    public PasterHelper(FragmentActivity activity, AlbumPlayViewModel pasterRepo) {
        this.activity = activity;
        this.pasterRepo = pasterRepo;
        activity.getLifecycle().addObserver(this);
        audioPlayer = new PlayerController(this.activity);
    }

    public final class PasterCheckTask implements Runnable {

        public final AlbumInfo albumInfo;
        public final Configure.DataDTO.PasterDTO paster;

        public PasterCheckTask(AlbumInfo albumInfo, Configure.DataDTO.PasterDTO paster) {
            this.albumInfo = albumInfo;
            this.paster = paster;
        }

        @Override
        public void run() {
            // When run while paused it shows nothing and only flags the check, so onStateChanged
            // re-posts it on resume.
            if (!resumed) {
                pendingCheck = true;
                Logger2.warn("PasterHelper", "delay check paster but activity invisible, after resume check paster");
                return;
            }

            boolean isConditionMatch = isAllowedAlbumType(albumInfo, paster);
            boolean shouldShow = shouldShowPaster(paster);
            // Both display methods get the same inputs, but each acts only for its own
            // paster_type, so at most one of them shows anything.
            showPasterLogin(paster, shouldShow, isConditionMatch);
            showPasterDialogIfConditionMatch(paster, shouldShow, isConditionMatch, albumInfo);
        }
    }

    /**
     * Each pay type counts only if its digit appears in allowed_album_types and the album has that
     * type. contains is a plain substring test, so for "0,2" an album with pay_type 2 gives true
     * and one with pay_type 1 gives false.
     */
    public final boolean isAllowedAlbumType(AlbumInfo albumInfo, Configure.DataDTO.PasterDTO paster) {
        String pasterAllowedAlbumTypes = paster.getAllowed_album_types();
        boolean isAllowedFreeAlbumType = pasterAllowedAlbumTypes.contains(String.valueOf(0)) && albumInfo.getPay_type() == 0;
        boolean isAllowedBoughtAlbumType = pasterAllowedAlbumTypes.contains(String.valueOf(2)) && albumInfo.getPay_type() == 2;
        boolean isAllowedVipAlbumType = pasterAllowedAlbumTypes.contains(String.valueOf(1)) && albumInfo.getPay_type() == 1;

        Logger2.info(PasterHelper.class.getSimpleName(),
                "pasterAllowedAlbumTypes =", pasterAllowedAlbumTypes,
                ", isAllowedFreeAlbumType =", isAllowedFreeAlbumType,
                ", isAllowedBoughtAlbumType =", isAllowedBoughtAlbumType,
                ", isAllowedVipAlbumType =", isAllowedVipAlbumType);

        return isAllowedFreeAlbumType || isAllowedBoughtAlbumType || isAllowedVipAlbumType;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // A check deferred while paused is re-posted once here; the flag is cleared first so that
        // a later resume does not run it again.
        if (event == Lifecycle.Event.ON_RESUME) {
            resumed = true;
            if (pendingCheck) {
                Logger2.info("PasterHelper", "resume check paster");
                pendingCheck = false;
                handler.post(checkTask);
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            resumed = false;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Cleanup on destroy stops the audio, drops any pending check and closes the dialog so
            // that none outlives the activity.
            audioPlayer.stop();
            handler.removeCallbacks(checkTask);
            DialogUtils.dismiss(pasterDialog);
        }
    }

    /**
     * 获取上次贴片显示的时间与当前时间差，显示时间是毫秒
     */
    public final boolean shouldShowPaster(Configure.DataDTO.PasterDTO paster) {
        // Requires now to lie inside [start_time, end_time], both compared as epoch milliseconds,
        // and requires more whole seconds than interval_duration since the last show. When nothing
        // was stored, the default -1 makes the gap roughly the current epoch seconds, so a first
        // show passes the gap test. Example: an interval of 3600 with the last show 1800 s ago
        // gives false.
        long currentShowTime = System.currentTimeMillis();
        long intervalDuration = paster.getInterval_duration();

        //获取上次贴片显示的时间戳
        long lastShowTime = SpUtils.getDefault().mPrefs.getLong("last_paster_show_time", -1L);
        long remainSeconds = (currentShowTime - lastShowTime) / 1000;

        boolean isNotExpire = currentShowTime >= paster.getStart_time()
                && currentShowTime <= paster.getEnd_time();
        Logger2.info("PasterHelper", "shouldShowPaster, " +
                "isNotExpire =", isNotExpire, ", remainSeconds =", remainSeconds, ", intervalDuration =", intervalDuration);
        return isNotExpire
                &&  remainSeconds > intervalDuration;
    }

    /**
     * Shows or re-shows the QR-code fragment when the paster is current, the user is logged out,
     * paster_type is 1 and the album type matches. Returns true only when the transaction was
     * committed, after which the show time is recorded in milliseconds so the next
     * shouldShowPaster measures its gap from now.
     */
    public final boolean showPasterLogin(Configure.DataDTO.PasterDTO paster,
                                 boolean shouldShowPaster,
                                 final boolean isConditionMatchPasterLogin) {
        //判断当前登录情况
        boolean isLogin = UserSession.getInstance().isLogin();
        Logger2.info("PasterHelper", "showPasterLoginIfConditionMatch, paster =", paster, ", isLogin =", isLogin,
                ", shouldShowPaster =", shouldShowPaster, ", isConditionMatchPasterLogin =", isConditionMatchPasterLogin);
        if (shouldShowPaster && !isLogin) {
            if (paster.getPaster_type() == 1) {
                if (!isConditionMatchPasterLogin) return false;

                //显示二维码贴片
                Fragment qrCodeFragment = activity.getSupportFragmentManager().findFragmentByTag("qrCode");
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // A fragment already tagged qrCode is shown again instead of a second one being
                // added.
                if (qrCodeFragment == null) {
                    String codeContent = paster.getEvent_value();
                    String tip = paster.getDescription();
                    String tipVoice = paster.getAudio_url();
                    qrCodeFragment = new QrCodeFragment();
                    Bundle args = new Bundle();
                    String filledQrCode = AppUtils.fillQrCodeTemplate(codeContent);
                    args.putString("qr_code", filledQrCode);
                    args.putString("qr_code_title", tip);
                    args.putString("key_voice_path", tipVoice);
                    args.putBoolean("key_intercept_swipe_back", true);
                    String qrCodeType = "";
                    if (!TextUtils.isEmpty(qrCodeType)) {
                        if (!AppUtils.isImageUrl(filledQrCode)
                                && !filledQrCode.startsWith("data:image/png;base64")) {
                            OrderTrackPageLocation location = new OrderTrackPageLocation(qrCodeType);
                            args.putParcelable("KEY_EXTRA", location);
                        }
                    }
                    qrCodeFragment.setArguments(args);

                    transaction.add(R.id.play_fragment_container, qrCodeFragment, "qrCode");
                } else {
                    transaction.show(qrCodeFragment);
                }
                // Being on the back stack under this name lets back navigation pop the fragment.
                transaction.addToBackStack("qrCode");
                transaction.commit();

                /*
                  记录此次贴片显示的时间，记录值为毫秒
                 */
                SpUtils sp = SpUtils.getDefault();
                long nowTime = System.currentTimeMillis();
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new time for the next read.
                sp.mPrefs.edit().putLong("last_paster_show_time", nowTime).apply();
                return true;
            }
        }
        return false;
    }

    /**
     * Dialog form for paster_type 2: plays the paster audio from the paster voice directory, sends
     * a page event carrying the paster name, then shows the image dialog whose action and dismiss
     * handlers receive this helper.
     */
    private void showPasterDialogIfConditionMatch(Configure.DataDTO.PasterDTO paster,
                                                  boolean shouldShowPaster,
                                                  final boolean isConditionMatchPasterDialog,
                                                  final AlbumInfo albumInfo) {
        Logger2.info("PasterHelper", "showPasterDialogIfConditionMatch, paster =", paster, ", shouldShowPaster =", shouldShowPaster,
                ", isConditionMatchPasterDialog =", isConditionMatchPasterDialog);
        if (shouldShowPaster && isConditionMatchPasterDialog && paster.getPaster_type() == 2) {
            audioPlayer.playFromDirectory(VoiceDownloadHelper.pasterVoiceDir, paster.getAudio_url());

            PageEvent.Builder builder = AppUtils.newRequestType4(45373);
            builder.putExtra("popName", paster.getName());
            builder.build().send();

            pasterDialog = DialogUtils.showTipDialog(activity, paster.getImg_url(), new PasterAction(this, paster, albumInfo));
            // showTipDialog may return null, in which case no dismiss listener is attached and
            // pasterDialog stays null.
            if (pasterDialog != null) pasterDialog.setOnDismissListener(new PasterDismissListener(this));
        }
    }
}
