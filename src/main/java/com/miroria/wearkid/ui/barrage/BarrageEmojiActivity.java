/*
 * Shows barrage emojis in a three-column grid and returns the chosen one with result code 4 under
 * "key_last_select_emoji". Plain and already-exchanged emojis return at once. A VIP-only emoji
 * that has not been exchanged opens a note-exchange dialog if the daily count, note balance and
 * host activity allow it, and otherwise opens the VIP page. onCreate wires the emoji list and the
 * exchange helper's LiveData, registers the helper's note receiver and loads the rule and
 * integral; onDestroy releases the helper.
 */
package com.miroria.wearkid.ui.barrage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;
import app.kid.base.widget.dialog.ExchangeDialogData;
import app.ui.binding.RecyclerPageBinding;
import app.text.AppUtils;
import app.integral.base.ExchangeDialogCallback;
import app.integral.base.ExchangeRatioObserver;
import app.integral.base.ExchangeResultObserver;
import app.integral.base.NoteExchangeHelper;
import app.integral.base.NoteIntegralObserver;
import app.note.emoji.EmojiCountObserver;
import app.note.emoji.EmojiExchangeHelper;
import app.log.Logger2;
import app.barrage.emoji.EmojiItem;
import app.barrage.emoji.BarrageEmojiListLoader;
import app.barrage.emoji.BarrageEmojiStateObserver;
import app.barrage.emoji.BarrageEmojiViewModel;
import app.barrage.widget.DialogUtils;
import app.integral.viewmodel.IntegralViewModel;
import app.util2.ContextUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class BarrageEmojiActivity extends BaseMVVMActivity {

    /**
     * Created in the constructor, so it already exists when onCreate hands it to the list loader
     * and onFirstStart attaches it.
     */
    public final BarrageEmojiAdapter adapter;

    /**
     * Set in onCreate. The click handler and onDestroy use it without a null check, so both depend
     * on onCreate having run.
     */
    public NoteExchangeHelper exchangeHelper;
    public String lastSelectEmoji;
    /**
     * Set by a 2103/2104 result and never reset. After that, every VIP emoji tap returns the emoji
     * directly.
     */
    public boolean hasExchanged;

    /**
     * Request code 3 is the value BarrageEditActivity checks in its onActivityResult.
     */
    public static void startForEmoji(Activity activity, String lastSelectEmoji) {
        Intent intent = new Intent(activity, BarrageEmojiActivity.class);
        intent.putExtra("key_last_select_emoji", lastSelectEmoji);
        activity.startActivityForResult(intent, 3);
    }

    public BarrageEmojiActivity() {
        adapter = new BarrageEmojiAdapter();
    }

    /**
     * Reads the same extra that startForEmoji wrote, so it is null when the screen was started
     * without one.
     */
    public String getLastSelectEmoji() {
        return getIntent().getStringExtra("key_last_select_emoji");
    }

    /**
     * Replaces this screen with the network-disconnect screen instead of stacking on it.
     */
    public void showNetDisconnect() {
        NetDisconnectActivity.start(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barrage_emoji;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> headerList = new ArrayList<>(1);
        headerList.add(new EventData(44712, "barrageEmojiPage", 44713));
        return headerList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BarrageEmojiViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((RecyclerPageBinding) binding).recyclerView.setHasFixedSize(true);
        ((RecyclerPageBinding) binding).recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.getDimenByValue(7.0F),
                AppUtils.getDimenByValue(13.0F),
                AppUtils.getDimenByValue(7.0F),
                3));
        ((RecyclerPageBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerPageBinding) binding).recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmojiItem item = (EmojiItem) adapter.getItem(position);
                if (null == item) {
                    return;
                }

                // Only a VIP emoji without an exchange tag takes this path. Every other item
                // returns immediately below.
                if (!item.exchangeTag && item.vipTag) {
                    if (hasExchanged) {
                        finishWithEmoji(position, item.text);
                        return;
                    }

                    // Offer to exchange notes for the VIP emoji; fall back to the VIP page when not possible
                    NoteExchangeHelper helper = exchangeHelper;
                    // The helper keeps the emoji id so that the exchange flow knows which emoji is
                    // being bought.
                    Long emojiId = item.id;
                    String emojiTitle = item.text;
                    helper.emojiId = emojiId;
                    boolean canExchange = true;
                    // Checks run in order: exchanges left today, enough notes for the ratio, then
                    // a live host activity. For example, a count of 0 goes straight to the VIP
                    // page without looking at the note balance.
                    if (helper.emojiExchangeCount <= 0) {
                        Logger2.warn("NoteExchangeHelper", "today arrive exchange limit");
                        canExchange = false;
                    } else {
                        // A note count of 0 or a missing ratio counts as not enough, which also
                        // keeps getIntegralToEmoji from being called on null.
                        boolean noteEnough = helper.noteNumber != 0L && helper.exchangeRatio != null
                                && AppUtils.isNoteEnough(helper.noteNumber, helper.exchangeRatio.getIntegralToEmoji());
                        if (!noteEnough) {
                            Logger2.warn("NoteExchangeHelper", "note size no enough exchange, noteSize =",
                                    helper.noteNumber, ", ratio =",
                                    helper.exchangeRatio != null ? helper.exchangeRatio.getIntegralToEmoji() : null);
                            canExchange = false;
                        } else {
                            Activity hostActivity = helper.getActivity();
                            if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                                Logger2.debug("NoteExchangeHelper", "show exchange dialog");
                                ExchangeDialogData.Builder builder = new ExchangeDialogData.Builder(2, 3);
                                builder.price = AppUtils.formatNumber(helper.exchangeRatio.getIntegralToEmoji());
                                builder.pageLocation = new OrderTrackPageLocation("emoji");
                                builder.title = emojiTitle;
                                DialogUtils.showExchangeDialog(hostActivity, new ExchangeDialogData(builder, null),
                                        new ExchangeDialogCallback(helper, emojiId));
                            } else {
                                Logger2.warn("NoteExchangeHelper", "activity is invalid");
                                canExchange = false;
                            }
                        }
                    }
                    // Any failed check falls back to the VIP page. When the dialog opens, this tap
                    // returns nothing, and the outcome goes through ExchangeDialogCallback.
                    if (!canExchange) {
                        BaseOpenVipActivity.start(BarrageEmojiActivity.this, new OrderTrackPageLocation("emoji"));
                    }
                    return;
                }

                // An item with id 0 returns an empty string, which clears the emoji in the editor.
                finishWithEmoji(position, item.id == 0L ? "" : item.text);
            }
        });
    }

    /**
     * Moves the selection mark from the first selected item to position, then returns the emoji
     * and finishes. The mark moves only when position lies inside the list, but the result is set
     * in every case. For example, if item 2 is selected and item 5 is tapped, item 2 is cleared
     * and item 5 is marked.
     */
    public void finishWithEmoji(int position, String emoji) {
        if (!AppUtils.isNullOrEmpty(adapter.getData()) && position < adapter.getData().size()) {
            // With no selected item the index stays 0, so item 0 is cleared before the new item is
            // marked.
            int selectedIndex = 0;
            if (!AppUtils.isNullOrEmpty(adapter.getData())) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    EmojiItem item = adapter.getData().get(i);
                    if (item != null && item.selected) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            EmojiItem oldItem = adapter.getItem(selectedIndex);
            if (oldItem != null) {
                oldItem.selected = false;
                adapter.notifyItemChanged(selectedIndex);
            }
            EmojiItem newItem = adapter.getItem(position);
            if (newItem != null) {
                newItem.selected = true;
                adapter.notifyItemChanged(position);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("key_last_select_emoji", emoji);
        // Result code 4 together with request code 3 is the pair BarrageEditActivity accepts.
        setResult(4, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2103 && resultCode == 2104) {
            hasExchanged = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BarrageEmojiViewModel) viewModel).emojiResult.observe(this,
                new BarrageEmojiStateObserver(this));
        RecyclerPageBinding pageBinding = (RecyclerPageBinding) binding;
        ((BarrageEmojiViewModel) viewModel).resourceLiveData.observe(this,
                new BarrageEmojiListLoader(this, pageBinding.recyclerView, adapter, pageBinding.contentView));

        // The helper is built around this activity. Its LiveData observers below are bound to
        // helper.owner, not directly to this activity.
        EmojiExchangeHelper emojiExchangeHelper = new EmojiExchangeHelper(this);
        exchangeHelper = emojiExchangeHelper;
        ((IntegralViewModel) emojiExchangeHelper.viewModel).integralData.observe(emojiExchangeHelper.owner,
                new NoteIntegralObserver(emojiExchangeHelper));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).registerReceiver(emojiExchangeHelper.noteNumberReceiver, AppUtils.createIntentFilter());
        ((IntegralViewModel) emojiExchangeHelper.viewModel).exchangeRatioData.observe(emojiExchangeHelper.owner,
                new ExchangeRatioObserver(emojiExchangeHelper));
        ((IntegralViewModel) emojiExchangeHelper.viewModel).exchangeResultData.observe(emojiExchangeHelper.owner,
                new ExchangeResultObserver(emojiExchangeHelper));
        ((IntegralViewModel) emojiExchangeHelper.viewModel).countData.observe(emojiExchangeHelper.owner,
                new EmojiCountObserver(emojiExchangeHelper));
        exchangeHelper.listener = new NoteExchangeHelper.ExchangeListener() {
        };
        ((IntegralViewModel) exchangeHelper.viewModel).loadExchangeRule();
        ((IntegralViewModel) exchangeHelper.viewModel).loadIntegral();
        // Runs after all observers and the listener are attached, so the data it triggers finds
        // them in place.
        exchangeHelper.refresh();

        ((BarrageEmojiViewModel) viewModel).downloadEmoji();
    }

    @Override
    public void onDestroy() {
        // The helper is released before the base class tears down the activity.
        exchangeHelper.release();
        super.onDestroy();
    }
}
