/*
 * Entry screen for the quick-calculation game. It restores the last chosen level from shared
 * preferences, asks CalcViewModel for the player's stats, and starts a round when the start button
 * is tapped. Stats arrive on the view model's detail LiveData and fill the roundData field, and
 * the start button does nothing useful until that field is set. A started round arrives on the
 * view model's roundData LiveData and opens CalcRoomActivity. Level changes come back from
 * CalcLevelListActivity through onActivityResult and are written to the same preference keys that
 * onCreate reads.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.player.base.PlayerManager;
import app.player.session.PlayerRegistry;
import app.text.AppUtils;
import app.business.UserSession;
import app.ui.binding.CalcRoomBinding;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import lesson.progress.AdaptLevelStats;
import app.log.Logger2;
import app.learn.calc.CalcRoundConsumer;
import app.learn.calc.CalcRoundErrorConsumer;
import app.learn.calc.CalcViewModel;
import app.util2.ContextUtils;
import app.util2.LogUtils;
import app.util2.SpUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 速算入口
 */
public class CalcEntranceActivity extends BaseEntranceActivity {

    /**
     * Stats from the last successful detail load. It stays null until then, so a tap on start
     * shows the loading toast instead of starting a round.
     */
    public AdaptLevelStats roundData;
    /**
     * -1 means no level is known yet, either cached or defaulted from the stats. The level button
     * ignores taps while it holds this value.
     */
    public int levelId = -1;
    /**
     * Restored from the "CalcRoundData" preference key. It is empty when nothing has been cached.
     */
    public String levelName;

    public static void start(Context context) {
        AppUtils.startActivityOf(context, CalcEntranceActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traces = new ArrayList<>(1);

        AppUtils.addItem(49970, "CalcEntranceActivity", 49971, traces);

        return traces;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_entrance;
    }

    @Override
    public LoadMoreOptions createConfig() {
        return null;
    }

    @Override
    public LoadMoreViews createBindings() {
        return null;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (CalcViewModel) new ViewModelProvider(this).get(CalcViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化数据
        levelId = SpUtils.getDefault().mPrefs.getInt("level_id", -1);
        // Both values come from the preferences written when a level is defaulted or picked, so a
        // relaunch keeps the user's level.
        levelName = SpUtils.getDefault().mPrefs.getString("CalcRoundData", "");

        ((CalcViewModel) viewModel).detail.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource result = (Resource) o;
                if (result.status == Resource.Status.SUCCESS) {
                    // Null data is ignored, which leaves the label and record unchanged. Otherwise
                    // the record reads 胜利：N次 when victory_count is above zero. MessageFormat
                    // groups large counts, so 1234 shows as 胜利：1,234次.
                    if (result.data != null) {
                        // Cached so the start button can later read free_play_chance,
                        // need_integral and today_total_free_play_chance.
                        roundData = ((AdaptLevelStats) result.data);

                        // 上次未选过等级，以这次获的的為默認等級，并緩存起來
                        if (levelId == -1 && TextUtils.isEmpty(levelName)) {
                            // A default is taken only when both the id and the name are unset. If
                            // just one of them was cached, the stats' adapt level is not applied.
                            levelId = ((AdaptLevelStats) result.data).getAdaptLevel().id;
                            levelName = ((AdaptLevelStats) result.data).getAdaptLevel().name;
                            // Written under the same keys that onCreate reads, so this default is
                            // also used on the next launch.
                            SpUtils.getDefault().mPrefs.edit().putInt("level_id", levelId).apply();
                            SpUtils.getDefault().mPrefs.edit().putString("CalcRoundData", levelName).apply();
                        }
                        ((CalcRoomBinding) binding).calcSelectGradle.setText(levelName);

                        // 记录
                        ((CalcRoomBinding) binding).calcRecord.setText(((AdaptLevelStats) result.data).getVictory_count() > 0
                                ? MessageFormat.format("胜利：{0}次", Integer.valueOf(((AdaptLevelStats) result.data).getVictory_count()))
                                : "还没有记录");
                    }
                }
            }
        });

        ((CalcViewModel) viewModel).roundData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource result = (Resource) o;
                if (result == null) {
                    //server error
                    ToastUtils.showShort(R.string.tip_server_over);
                } else {
                    // Only SUCCESS and ERROR are handled; any other status leaves the screen
                    // unchanged.
                    if (result.status == Resource.Status.SUCCESS) {
                        // The used integral is broadcast before the room opens. The room receives
                        // the round data and the current levelId, so it plays the level shown on
                        // this screen.
                        AppUtils.broadcastNoteReduce(((LearnRoundData) result.data).getUsedIntegral());
                        CalcRoomActivity.start(CalcEntranceActivity.this, ((LearnRoundData) result.data), levelId);
                    } else if (result.status == Resource.Status.ERROR) {
                        // An error without a message falls back to the generic server tip.
                        if (TextUtils.isEmpty(result.message)) {
                            ToastUtils.showShort(R.string.tip_server_over);
                        } else {
                            ToastUtils.showToast(result.message, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });

        // Stats load only for logged-in users. For other users roundData stays null, but the start
        // button sends them to login before it reads that field.
        if (UserSession.getInstance().isLogin()) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            ((CalcViewModel) viewModel).loadDetail(userInfo.uid, userInfo.age);
        }
    }

    @Override
    public void onFirstStart() {

        super.onFirstStart();
        ((CalcRoomBinding) binding).calcStart.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // 50078,速算
                AppUtils.sendRequestType4(50078);
                // All three buttons check the network first and open NetDisconnectActivity instead
                // of going on when offline.
                if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
                    NetDisconnectActivity.start(CalcEntranceActivity.this);
                    return;
                }

                // 停止播放
                if (PlayerManager.getDefault().isPlaying()) {
                    PlayerManager.getDefault().pause();
                }

                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.startLoginPage(CalcEntranceActivity.this, OrderTrackPageLocation.getOrderTrack("calculate"));
                } else {
                    //获取扣除积分与可用此数
                    if (roundData == null) {
                        // 空数据暂时提示
                        ToastUtils.showToast("数据加载中，请稍后...", Toast.LENGTH_SHORT);
                    } else {
                        // VIP users skip the quota check and start directly. Other users go to the
                        // inherited checkFreeQuota with the three counts from the cached stats.
                        if (UserSession.getInstance().isVip()) {
                            LogUtils.logVerbose(tag, "vip 用户，无次数限制启动答题");
                            startAnswer();
                        } else {
                            checkFreeQuota(roundData.free_play_chance, roundData.need_integral, roundData.today_total_free_play_chance);
                        }
                    }
                }
            }
        });
        ((CalcRoomBinding) binding).calcRank.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // 50077,速算
                AppUtils.sendRequestType4(50077);

                if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
                    NetDisconnectActivity.start(CalcEntranceActivity.this);
                    return;
                }
                CalcRankListActivity.start(CalcEntranceActivity.this);
            }
        });
        ((CalcRoomBinding) binding).calcSelectGradle.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // 50079,速算
                AppUtils.sendRequestType4(50079);

                if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
                    NetDisconnectActivity.start(CalcEntranceActivity.this);
                    return;
                }

                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.startLoginPage(CalcEntranceActivity.this, OrderTrackPageLocation.getOrderTrack("calculate"));
                } else {
                    // With no level known there is nothing to pass as the current selection, so
                    // the tap is dropped.
                    if (levelId == -1) return;
                    // Opens the picker with request code 10388, which onActivityResult matches
                    // below.
                    CalcLevelListActivity.startForResult(CalcEntranceActivity.this, new CalcLevel(levelId, levelName));
                }
            }
        });

        // Shows the cached name right away, before the detail load can replace it.
        if (!TextUtils.isEmpty(levelName)) ((CalcRoomBinding) binding).calcSelectGradle.setText(levelName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新数据
        if ((requestCode == 10088 && resultCode == 10089)
                || resultCode == 222) {
            // Result 222 matches any request code. Either refresh case reloads the stats and
            // returns, so the level branch below is never checked for the same result.
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            ((CalcViewModel) viewModel).loadDetail(userInfo.uid, userInfo.age);
            return;
        }

        //选择等级
        if (requestCode == 10388 && resultCode == 10389 && data != null) {
            // The picker returns the chosen CalcLevel under the same "CalcLevel" extra key it was
            // started with.
            CalcLevel level = (CalcLevel) data.getSerializableExtra("CalcLevel");
            ((CalcRoomBinding) binding).calcSelectGradle.setText(level.name);

            // The fields are updated so the next startRound call and the next picker launch both
            // use the new level.
            levelId = level.id;
            levelName = level.name;
            SpUtils.getDefault().mPrefs.edit().putInt("level_id", levelId).apply();        // 缓存记录
            SpUtils.getDefault().mPrefs.edit().putString("CalcRoundData", levelName).apply();// 缓存记录
        }
    }

    @Override
    public void onDestroy() {
        // 防dialog泄漏
        if (costDialog != null) costDialog.dismiss();
        if (freeDialog != null) freeDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onCostRejected() {
        Logger2.info(tag, "不同意扣音符速算");
        // Declining the cost closes the entry screen instead of leaving it open.
        finish();
    }

    @Override
    public void startAnswer() {
        CalcViewModel calcViewModel = (CalcViewModel) viewModel;
        // Requests a round for the current levelId and uid. The consumers receive the view model,
        // whose roundData LiveData this activity observes.
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(QuickCalculateApi.class)
                .startRound(levelId, UserSession.getInstance().getUid()))
                .subscribe(new CalcRoundConsumer(calcViewModel), new CalcRoundErrorConsumer(calcViewModel));
        // The subscription is kept in the view model's disposables rather than in the activity.
        calcViewModel.disposables.add(disposable);
    }

    @Override
    public void showCostDialog(int deductChance) {
        // Instead of showing a cost dialog, this screen opens the VIP purchase page. deductChance
        // is not used.
        BaseOpenVipActivity.start(this, OrderTrackPageLocation.getOrderTrack("calculate"));
    }
}
