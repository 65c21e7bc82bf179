/*
 * Lets the user compose a barrage from a randomly picked base text plus an optional emoji, and
 * sends it for the currently playing track. onCreate subscribes observers to the view model's
 * LiveData, starts the emoji download and fetches the "emoji" and "bubble" red points.
 * onFirstStart picks the first text and sets the three button listeners. The emoji comes back from
 * BarrageEmojiActivity under request code 3 and result code 4. Both the displayed and the sent
 * content are baseText followed by emojiText.
 */
package com.miroria.wearkid.ui.barrage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.player.base.PlayerManager;
import app.resources2.BaseViewModel;
import app.ui.binding.BarrageEditBaseBinding;
import app.text.AppUtils;
import app.business.UserSession;
import app.log.Logger2;
import app.http.client.ApiClientFactory;
import app.wear.api.BarrageApi;
import app.barrage.emoji.BarrageEditSendObserver;
import app.barrage.emoji.BarrageEditTypefaceObserver;
import app.barrage.emoji.BarrageEditViewModel;
import app.barrage.emoji.BarrageInfoErrorObserver;
import app.barrage.emoji.BarrageInfoMapper;
import app.barrage.emoji.BarrageSendResultObserver;
import app.barrage.emoji.EmojiVisibilityObserver;
import app.barrage.emoji.SendInfoObserver;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class BarrageEditActivity extends BaseMVVMActivity {

    /**
     * Both parts start empty, so before any pick or emoji choice the displayed text has nothing
     * extra in it.
     */
    public String baseText = "";
    public String emojiText = "";

    /**
     * Does nothing when fragment.getContext() is null. Otherwise it starts this screen from the fragment
     * with request code 1.
     */
    public static void start(Fragment fragment) {
        if (null == fragment.getContext()) {
            return;
        }

        Intent intent = new Intent(fragment.getContext(), BarrageEditActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Parses the id of the current playable as a long, or returns 0 when nothing is loaded in the
     * player.
     */
    public long getCurrentTrackId() {
        Playable playable = PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable();
        return playable != null ? JsonUtils.parseLong(playable.getId()) : 0L;
    }

    /**
     * Returns 0 when there is no current playable or when it has no album.
     */
    public long getCurrentAlbumId() {
        Playable playable = PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable();
        return playable != null && playable.getAlbum() != null
                ? JsonUtils.parseLong(playable.getAlbum().getId()) : 0L;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barrage_edit;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> headerList = new ArrayList<>(1);
        headerList.add(new EventData(44693, "barrageEditPage", 44694));
        return headerList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BarrageEditViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The first random text is shown before any listener exists, so the screen never opens
        // with empty content.
        baseText = ((BarrageEditViewModel) viewModel).pickRandomBarrage();
        refreshText();

        ((BarrageEditBaseBinding) binding).btnSwitchBarrageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.sendRequestType2(44699);
                // Each tap replaces only the base text; the chosen emoji stays appended.
                baseText = ((BarrageEditViewModel) viewModel).pickRandomBarrage();
                refreshText();
            }
        });
        ((BarrageEditBaseBinding) binding).btnSelectBarrageEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji red point is saved only if its indicator was showing. The indicator is
                // hidden in every case.
                if (((BarrageEditBaseBinding) binding).ivNewEmojiRemind.getVisibility() == View.VISIBLE) {
                    ((BarrageEditViewModel) viewModel).redPointViewModel.saveRedPoint("emoji");
                }
                ((BarrageEditBaseBinding) binding).ivNewEmojiRemind.setVisibility(View.GONE);
                AppUtils.sendRequestType4(44696);
                // Passes the current emoji as an extra. The choice comes back through
                // onActivityResult with request code 3.
                BarrageEmojiActivity.startForEmoji(BarrageEditActivity.this, emojiText);
            }
        });
        ((BarrageEditBaseBinding) binding).btnSendBarrage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ((BarrageEditBaseBinding) binding).btnSendBarrage.setClickable(false);
                ((BarrageEditBaseBinding) binding).loadingLayout.setVisibility(View.VISIBLE);
                // The button stays unclickable and the loading layout stays visible until other
                // code resets them.
                AppUtils.sendRequestType2(44700);

                BarrageEditViewModel barrageViewModel = (BarrageEditViewModel) viewModel;
                long albumId = getCurrentAlbumId();
                // Built the same way as in refreshText, so the sent text matches what is on
                // screen.
                String content = baseText + emojiText;
                long trackId = getCurrentTrackId();
                long duration = PlayerManager.getInstance(ContextUtils.appContext).getDuration();
                // Send the barrage with the current user's profile and keep the subscription in the view model
                io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(BarrageApi.class)
                        .createBarrage(albumId, content,
                                UserSession.getInstance().getUserInfo().babyIcon,
                                UserSession.getInstance().getUserInfo().userName,
                                duration, trackId,
                                JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                        .map(new BarrageInfoMapper(barrageViewModel)))
                        .subscribe(new SendInfoObserver(barrageViewModel), new BarrageInfoErrorObserver(barrageViewModel));
                barrageViewModel.disposables.add(disposable);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the emoji picker's result is handled. A null data intent leaves the current emoji
        // as it is.
        if (requestCode == 3 && resultCode == 4) {
            if (null == data) {
                return;
            }

            emojiText = data.getStringExtra("key_last_select_emoji");
            refreshText();
            Logger2.debug("BarrageEditActivity", "select emoji =", emojiText,
                    ", content =", ((BarrageEditBaseBinding) binding).tvBarrageContent.getText());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model and binding are used only after super.onCreate returns, so they are
        // expected to exist by then.
        super.onCreate(savedInstanceState);

        ((BarrageEditViewModel) viewModel).emojiResult.observe(this, new BarrageEditSendObserver(this));
        ((BarrageEditViewModel) viewModel).downloadEmoji();
        ((BarrageEditViewModel) viewModel).typefaceLiveData.observe(this, new BarrageEditTypefaceObserver(this));
        ((BarrageEditViewModel) viewModel).barrageInfoLiveData.observe(this, new BarrageSendResultObserver(this));
        ((BarrageEditViewModel) viewModel).redPointViewModel.remindLiveData.observe(this, new EmojiVisibilityObserver(this));

        // The result for "emoji" and "bubble" arrives through the remindLiveData observer
        // registered above.
        BarrageEditViewModel viewModel = (BarrageEditViewModel) this.viewModel;
        List<String> tags = new ArrayList<>(2);
        tags.add("emoji");
        tags.add("bubble");
        viewModel.redPointViewModel.fetchRedPointRemind(tags);
    }

    /**
     * Called after every change to baseText or emojiText so that the shown text matches what a
     * send would use.
     */
    public final void refreshText() {
        String text = baseText + emojiText;
        ((BarrageEditBaseBinding) binding).tvBarrageContent.setText(text);
    }
}
