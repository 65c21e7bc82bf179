/*
 * Shows an entrance screen for one CompetitionUser passed in the launching intent, then opens the
 * competition socket when the level text is tapped. launch packs the user into the intent,
 * onFirstStart reads and binds it, and the click handler starts a connection on the shared
 * WebSocketHandler singleton. onOpen moves on to the match screen, and onFailure clears the
 * loading overlay so another attempt can be made.
 */
package com.miroria.wearkid.competition.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.text.AppUtils;
import app.image.ImageLoader;
import app.log.Logger2;
import app.websocket.WebSocketHandler;
import com.miroria.wearkid.pro.R;
import app.competition.databinding.CompetitionMatchBinding;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;
import app.resources2.TimestampViewModel;

import okhttp3.Request;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CompetitionEntranceActivity extends BaseCompetitionActivity {
    public boolean showActionBar, immersiveStatusBar, fullScreen;
    public int swipeMode;
    public CompetitionUser competitionUser;

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(24430, "page_competition_entrance", 24431, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scopes the view model to this activity, so the same TimestampViewModel
        // instance is returned across configuration changes.
        return new ViewModelProvider(this).get(TimestampViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_entrance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are assigned after super.onCreate returns, so any code that runs inside
        // super.onCreate still sees their default values.
        showActionBar = false;
        immersiveStatusBar = true;
        fullScreen = true;
        swipeMode = 1;
    }

    public static void launch(Activity activity, CompetitionUser competitionUser) {
        Intent intent = new Intent(activity, CompetitionEntranceActivity.class);
        // The user is sent as a Serializable extra under competition_user, the same key that
        // onFirstStart reads back.
        intent.putExtra("competition_user", competitionUser);
        activity.startActivity(intent);
    }

    @Override
    public void onFirstStart() {
        // A missing intent or a missing user finishes the screen before super.onFirstStart runs,
        // so the base setup and all binding below are skipped for an invalid launch.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        competitionUser = (CompetitionUser) intent.getSerializableExtra("competition_user");
        if (competitionUser == null) {
            finish();
            return;
        }

        super.onFirstStart();

        ((CompetitionMatchBinding) binding).nameText.setText(competitionUser.getNick_name());
        ((CompetitionMatchBinding) binding).titleText.setText(MessageFormat.format(getString(R.string.competition_userdetail_level), competitionUser.getLevel()));
        ((CompetitionMatchBinding) binding).startText.setText(MessageFormat.format(getString(R.string.competition_match_victory_count), competitionUser.getVictory_count()));

        // The avatar falls back to a default chosen by the user's sex. The title image is
        // requested only when its path is non-empty, and it passes -1 where the avatar call passes
        // a default.
        ImageLoader.getInstance().loadImage(this, competitionUser.getLogo_pic(), ImageLoader.defaultAvatar(competitionUser.getSex()), ((CompetitionMatchBinding) binding).avatar);
        if (!TextUtils.isEmpty(competitionUser.getAchievement_title_img_path())) {
            ImageLoader.getInstance().loadImage(this, competitionUser.getAchievement_title_img_path(), -1, ((CompetitionMatchBinding) binding).bgImage);
        }

        ((CompetitionMatchBinding) binding).levelText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public boolean isNetworkRequired() {
                return true;
            }

            @Override
            public void onThrottledClick(View v) {
                Logger2.debug(tag, "建立连接");
                // state 10: a connection is already being opened
                if (WebSocketHandler.SingletonHolder.instance.state == 10) {
                    ToastUtils.showToast("连接中，请稍后...", Toast.LENGTH_SHORT);
                    Logger2.debug(tag, "连接中，不可点击");
                    return;
                }

                // This point is reached only when no connection is being opened, so taps made
                // during a pending connect show the toast instead of opening a second socket.
                AppUtils.sendRequestType2(24528);
                ((CompetitionMatchBinding) binding).loadingContainer.setVisibility(View.VISIBLE);

                // Open the socket connection and mark it as connecting
                WebSocketHandler handler = WebSocketHandler.SingletonHolder.instance;
                Request request = new Request.Builder()
                        .url("wss://socket.example/smart-wear-roompk/ws")
                        .build();
                Logger2.debug("WebSocketHandler", "connect");
                // The shared handler is passed as the socket's listener, so events from the new
                // socket arrive at the singleton rather than at this activity.
                handler.webSocket = handler.client.newWebSocket(request, handler);
                // Setting state to 10 right after the socket is requested makes the guard above
                // reject further taps, and reconnectCount is reset to zero for this new attempt.
                handler.state = 10;
                handler.reconnectCount = 0;
            }
        });
    }

    @Override
    public void onOpen() {
        Logger2.debug(tag, "连接成功");
        // Finishing after the match screen is launched takes the entrance off the back stack, so
        // leaving the match does not return here.
        CompetitionMatchActivity.launch(this, competitionUser);
        finish();
    }

    @Override
    public void onFailure(Throwable tr) {
        Logger2.debug(tag, "连接 error");
        ((CompetitionMatchBinding) binding).loadingContainer.setVisibility(View.GONE);
        ((CompetitionMatchBinding) binding).loadingView.setVisibility(View.GONE);
        ToastUtils.showShort(R.string.click_retry);
    }

    @Override
    public boolean isRightSwipeEnabled() {
        return false;
    }
}
