/*
 * Builds and shows the app's dialogs, each only when the host activity is neither null, finishing
 * nor destroyed, and tracks every shown dialog in a static registry keyed by its hash code. Each
 * show method fills its dialog, calls show, then register, which installs a dismiss listener that
 * drops the entry again. dismiss and dismissAll close dialogs through that registry, and the album
 * and play VIP dialogs route button clicks to report requests and to the bought-album, VIP, login
 * or QR code pages.
 */
package app.barrage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.ui.bought.BaseBoughtActivity;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.utils.CommonUtils;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.ScreenPopDialog;
import app.home.model.Achievement;
import app.history.ui.HistoryMessageDialog;
import app.log.Logger2;
import app.medal.MedalDetailsDialog;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import f.j.a.dialog.BaseDialog;
import f.j.a.dialog.NoteExchangeDialog;
import f.j.a.dialog.NoteExchangeRewardDialog;
import app.common.dialog.reward.RewardInfo;

import java.util.List;

public class DialogUtils {

    private static final String TAG = "DialogUtils";

    /**
     * Shared static state keyed by Dialog.hashCode(); a second dialog with an equal hash code
     * replaces the first entry, and SparseArray is not synchronized, so every access has to come
     * from the same thread.
     */
    public static final SparseArray<Dialog> dialogs = new SparseArray<>();

    public static void register(Dialog dialog) {
        int key = dialog.hashCode();
        dialogs.put(key, dialog);
        // setOnDismissListener keeps a single listener, so any dismiss listener set before
        // register is replaced, and one set after it stops the registry cleanup.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog != null) {
                    // The parameter is the same dialog object, so its hash code matches the key
                    // used in put.
                    final int key = dialog.hashCode();
                    dialogs.remove(key);
                }
                Logger2.info(TAG, "current dialog size = "+dialogs.size());
            }
        });
    }

    /**
     * Dismisses every registered dialog whose context unwraps to a live activity, then empties the
     * registry; dialogs skipped here stay on screen but are no longer tracked.
     */
    public static void dismissAll() {
        for (int i=0; i<dialogs.size(); i++) {
            final Dialog dialog = dialogs.valueAt(i);
            if (dialog != null && ContextUtils.isDialogInActivity(dialog)) {
                // The casts assume the dialog's context is a ContextWrapper whose base context is
                // the Activity; a different context shape throws ClassCastException.
                ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
                Activity activity = (Activity) contextWrapper.getBaseContext();
                if (activity != null) {
                    Logger2.info(TAG, "activity isFinishing =",activity.isFinishing(), ", isDestroyed =", activity.isDestroyed());
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            }
        }
        dialogs.clear();
        Logger2.info(TAG, "clear all dialog, current dialog size = "+dialogs.size());
    }

    /**
     * Only a dialog found in the registry is dismissed, and a null dialog is ignored. The entry is
     * removed here as well, so the later dismiss listener's remove finds nothing.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null) {
            int key = dialog.hashCode();
            Dialog registered = dialogs.get(key);
            if (registered != null) {
                registered.dismiss();
                dialogs.remove(key);
                Logger2.info(TAG, "current dialog size = "+dialogs.size());
            }
        }
    }

    /**
     * Every show method checks this first and returns null without building a dialog when it is
     * true.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static HistoryMessageDialog showTextDialog(Activity activity,
                                                      String title, String tip,
                                                      String buttonText,
                                                      BaseDialog.OnButtonClickListener listener) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        // The listener is assigned before show and register runs after show, the order the other
        // show methods follow too.
        HistoryMessageDialog dialog = new HistoryMessageDialog(activity, title, tip, buttonText);
        dialog.listener = listener;
        dialog.show();
        DialogUtils.register(dialog);
        return dialog;
    }

    public static ExchangeTagView showAlbumVipDialog(Activity activity, final RewardInfo info,
                                                     final BaseDialog.OnButtonClickListener callback) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        final ExchangeTagView exchangeDialog = new ExchangeTagView(activity);
        exchangeDialog.tagInfo = info;
        exchangeDialog.listener = new BaseDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                // 解锁专辑
                dismiss(exchangeDialog);
                // Left button dismisses the exchange dialog first. type 1 reports request 18914
                // and opens the bought-album page for the info's album, track and source type;
                // type 2 reports by subType (1 plain, 2 and 3 with the name under bubbleName or
                // emojiName) and opens the VIP page with the info's order track; any other type
                // only dismisses.
                if (info.type == 1) {
                    AppUtils.sendRequestType2(18914);
                    BoughtAlbumActivity.startBoughtAlbum(activity,
                            info.albumId, info.trackId, info.sourceType);
                }else if (info.type == 2) { // 开通VIP
                    if (info.subType == 1) {
                        AppUtils.sendRequestType2(18912);
                    }else if (info.subType == 2) {
                        AppUtils.configureAndApply(AppUtils.newRequestType2(44709), "bubbleName", info.name);
                    }else if (info.subType == 3) {
                        AppUtils.configureAndApply(AppUtils.newRequestType2(44714), "emojiName", info.name);
                    }
                    BaseOpenVipActivity.start(activity, info.orderTrack);
                }
            }
            @Override
            public void onRightClick(Dialog dialog) {
                // Right button leaves the exchange dialog open and reports by subType: for subType
                // 1 it sends 18913 when type is 2, otherwise 18915; subTypes 2 and 3 send the name
                // as above, other subtypes send nothing.
                if (info.subType == 1) {
                    int requestType = info.type == 2?18913:18915;
                    AppUtils.sendRequestType2(requestType);
                }else if (info.subType == 2) {
                    AppUtils.configureAndApply(AppUtils.newRequestType2(44711), "bubbleName", info.name);
                }else if (info.subType == 3) {
                    AppUtils.configureAndApply(AppUtils.newRequestType2(44715), "emojiName", info.name);
                }
                // Clicks on the reward dialog reach callback through DelegatingDialogListener,
                // which passes rewardDialog rather than the clicked view.
                int type = info.subType;
                // The subtype, not info.type, becomes the reward dialog's exchangeType and the
                // delegate's type; for example subType 1 makes the reward buttons report 18917 and
                // 18916 before calling callback.
                long count = info.exchangeCount;
                BaseDialog.OnButtonClickListener clickListener = callback;
                // The activity is checked again at click time, since it may have finished while
                // the exchange dialog was open; if it has, no reward dialog appears.
                if (!isActivityInvalid(activity)) {
                    NoteExchangeRewardDialog rewardDialog = new NoteExchangeRewardDialog(activity);
                    rewardDialog.exchangeCount = count;
                    rewardDialog.exchangeType = type;
                    rewardDialog.listener = new DelegatingDialogListener(type, clickListener, rewardDialog);
                    rewardDialog.show();
                    DialogUtils.register(rewardDialog);
                }
            }
        };
        exchangeDialog.show();
        DialogUtils.register(exchangeDialog);
        return exchangeDialog;
    }

    public static DualVipDialog showPlayVipDialog(Activity activity,
                                                  final OrderTrack track,
                                                  final Configure.DataDTO.DataPlayVipDTO dto) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        final DualVipDialog vipDialog = new DualVipDialog(activity);
        vipDialog.listener = new BaseDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                // The dialog argument is the DualVipDialog itself, so this also removes it from
                // the registry.
                dismiss(dialog);
                // A dto that asks for a QR code bypasses the login check and opens the QR page,
                // with an empty location when no track is given.
                if (dto != null && dto.showQRCode()) {
                    QrCodeActivity.launch(activity, dto.member_event_value, dto.member_qr_text,
                            track == null ? "" : track.getLocation());
                } else {
                    // 获取登录状态
                    if (!UserSession.getInstance().isLogin()) {
                        // Logged-out users go to login instead of the VIP page, with an order
                        // track built from the current playable when none was passed.
                        LoginActivity.startLoginPage(activity,
                                (track == null ? CommonUtils.buildOrderTrack(PlayerManager.getDefault().getCurrentPlayable()) : track));
                        return;
                    }
                    // open vip page
                    if (track != null) {
                        BaseOpenVipActivity.start(activity, track);
                    } else {
                        Playable playable = PlayerManager.getDefault().getCurrentPlayable();
                        BaseOpenVipActivity.start(activity, CommonUtils.buildOrderTrack(playable));
                    }
                }
            }
            @Override
            public void onRightClick(Dialog dialog) {
                dismiss(dialog);
                // Only album order tracks set the static BaseBoughtActivity.lastOrderTag before
                // the page opens.
                if(track instanceof OrderTrackAlbum){
                    BaseBoughtActivity.lastOrderTag = ((OrderTrackAlbum)track).getPageLocation();
                }
                // open album bought page
                final Playable playable = PlayerManager.getDefault().getCurrentPlayable();
                // With no current playable or no album, the click only dismisses and no page
                // opens.
                if (playable != null && playable.getAlbum() != null) {
                    Album album = playable.getAlbum();
                    long albumId = JsonUtils.parseLong(album.getId());
                    long sourceId = album.getSourceId();


                    int type ;
                    // A non-null dto forces type 209720; otherwise the playable's own type is
                    // passed.
                    if(dto != null){
                        type = 209720;
                    }else{
                        type = playable.getType();
                    }

                    BoughtAlbumActivity.startBoughtAlbum(activity, albumId, sourceId, type);
                }
            }
        };
        vipDialog.show();
        DialogUtils.register(vipDialog);
        return vipDialog;
    }

    public static MedalDetailsDialog showListDialog(Activity activity,
                                                    List<Achievement.Medal> dataList) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        MedalDetailsDialog dialog = new MedalDetailsDialog(activity);
        // The medal list is assigned by reference before show.
        dialog.medals = dataList;
        dialog.show();
        DialogUtils.register(dialog);
        return dialog;
    }

    public static ScreenPopDialog showTipDialog(Activity activity, String text,
                                                ScreenPopDialog.ScreenPopActionListener listener) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        // Null or empty text shows nothing and returns null, as an invalid activity does.
        if (!TextUtils.isEmpty(text)){
            ScreenPopDialog dialog = new ScreenPopDialog(activity, text);
            dialog.listener = listener;
            dialog.show();
            DialogUtils.register(dialog);
            return dialog;
        }
        return null;
    }

    public static NoteExchangeDialog showStringDialog(Activity activity,
                                                      String text,
                                                      BaseDialog.OnButtonClickListener clickListener) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        NoteExchangeDialog dialog = new NoteExchangeDialog(activity, text);
        dialog.listener = clickListener;
        dialog.show();
        DialogUtils.register(dialog);
        return dialog;
    }

    /**
     * Asks whether to spend notes on the item; the callback's right button does the exchange.
     */
    public static NoteExchangeDialog showExchangeDialog(Activity activity,
                                                        app.kid.base.widget.dialog.ExchangeDialogData data,
                                                        BaseDialog.OnButtonClickListener clickListener) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        // Formats the exchange_item_tip string with the item's title as argument 0 and price as
        // argument 1, then delegates; showStringDialog repeats the activity check.
        String text = java.text.MessageFormat.format(activity.getString(com.miroria.wearkid.pro.R.string.exchange_item_tip),
                data.builder.title, data.builder.price);
        return showStringDialog(activity, text, clickListener);
    }
}
