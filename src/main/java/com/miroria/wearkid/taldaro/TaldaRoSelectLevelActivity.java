/*
 * Lists the rounds of one theme level, marks those already passed, and asks the server for a free
 * play chance when a round is tapped. onCreate parses the level from the intent JSON and finishes
 * if it cannot. onFirstStart builds one row per round id under a header that shows the level name.
 * A tap records the row index and starts a request whose mapped result and errors go to consumers
 * bound to the view model; onDeductAccepted later opens the room at that recorded index. Results
 * returned with request code 102 mark a round passed, and a back press reports that to the caller.
 */
package com.miroria.wearkid.taldaro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AnswerQuestionApi;
import app.theme.z1.ThemeLevel;
import app.log.Logger2;
import app.taldaro.FreeChanceDataMapper;
import app.taldaro.FreeChanceErrorConsumer;
import app.taldaro.FreeChanceSuccessConsumer;
import com.miroria.wearkid.pro.R;
import app.taldaro.QuestionItemDecoration;
import app.taldaro.SelectLevelItem;
import app.taldaro.StringRes;
import app.taldaro.TaldaRoViewModel;
import app.taldaro.ViewIds;
import app.competition.databinding.TaldaRoListBinding;
import app.util2.JsonUtils;
import app.util2.ThrottledItemClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaldaRoSelectLevelActivity extends BaseSuperActivity {

    /**
     * Created in onFirstStart. Its mData holds one SelectLevelItem per round id, in round order,
     * so a data index equals a round index.
     */
    public TaldaRoSelectLevelAdapter adapter;
    /**
     * Turns true once a returned round id matches a row and never turns back; onBackPressed reads
     * it.
     */
    public boolean hasRoundComplete;
    public ThemeLevel themeLevel;
    /**
     * The tapped row's index, kept so that onDeductAccepted starts the room at that round.
     */
    public int selectedIndex;

    /**
     * The level travels as JSON and is parsed back in onCreate. Request code 10000 is what
     * TaldaRoThemeActivity checks for in onActivityResult.
     */
    public static void start(Activity context, String levelName,
                             ThemeLevel level, long themeId) {
        Intent intent = new Intent(context, TaldaRoSelectLevelActivity.class);
        intent.putExtra("key_theme_level_name", levelName);
        intent.putExtra("key_theme_level", JsonUtils.toJson(level));
        intent.putExtra("theme_id", themeId);
        context.startActivityForResult(intent, 10000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_scholar_theme;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TaldaRoViewModel) new ViewModelProvider(this)
                .get(TaldaRoViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((TaldaRoListBinding) binding).loadingLayout.setVisibility(View.GONE);
        adapter = new TaldaRoSelectLevelAdapter();
        ((TaldaRoListBinding) binding).scholarList.addItemDecoration(new QuestionItemDecoration());
        ((TaldaRoListBinding) binding).scholarList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        ((TaldaRoListBinding) binding).scholarList.setItemAnimator(null);
        View header = LayoutInflater.from(this).inflate(R.layout.super_scholar_select_header_layout, null);
        TextView levelName = header.findViewById(ViewIds.item_super_scholar_theme_level_name);
        String name = getIntent().getStringExtra("key_theme_level_name");
        if (!TextUtils.isEmpty(name)) {
            levelName.setText(name);
        }
        adapter.addHeaderView(header);
        adapter.bindToRecyclerView(((TaldaRoListBinding) binding).scholarList);
        adapter.setNewData(buildSelectLevelList());
        adapter.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is the row's data index. The rows were built from this same round id
                // list in the same order, so data.get(position) is that row's round.
                List<String> data = themeLevel.getRound_id_list();
                if (AppUtils.isNullOrEmpty(data)) {
                    Logger2.error(tag, "roundIdList is empty");
                    return;
                }
                ((TaldaRoListBinding) binding).loadingLayout.setVisibility(View.VISIBLE);
                // Stored before the request so that a later onDeductAccepted uses the round that
                // was tapped.
                selectedIndex = position;
                String roundId = data.get(position);
                TaldaRoViewModel scholarViewModel = (TaldaRoViewModel) viewModel;
                String uid = UserSession.getInstance().getUserInfo().uid;
                long levelId = themeLevel.getLevel_id();
                // FreeChanceDataMapper maps the response, which then goes to the success or error
                // consumer, each bound to the view model. The loading layout shown above stays up
                // until hideLoading runs.
                io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AnswerQuestionApi.class)
                        .getFreePlayChance(uid, levelId, roundId).map(new FreeChanceDataMapper(scholarViewModel)))
                        .subscribe(new FreeChanceSuccessConsumer(scholarViewModel),
                                new FreeChanceErrorConsumer(scholarViewModel));
                // Held in the view model's disposables so the subscription is tracked after this
                // click returns.
                scholarViewModel.disposables.add(disposable);
            }
        });
    }

    @Override
    public void hideLoading() {
        ((TaldaRoListBinding) binding).loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Returns an empty list when the level or its round ids are missing, so the list shows only
     * the header.
     */
    private List<SelectLevelItem> buildSelectLevelList() {
        List<SelectLevelItem> itemList = new ArrayList<>();
        if (themeLevel == null) {
            return itemList;
        }
        List<String> data = themeLevel.getRound_id_list();
        if (AppUtils.isNullOrEmpty(data)) {
            return itemList;
        }
        // Completed ids arrive as Long while round ids are strings, so the keys are stored through
        // String.valueOf. A completed id 42 becomes "42" and matches round id "42".
        Map<String, Boolean> completedMap = new HashMap<>();
        List<Long> levels = themeLevel.getComplete_round_id_list();
        if (!AppUtils.isNullOrEmpty(levels)) {
            for (Long roundId : levels) {
                completedMap.put(String.valueOf(roundId), true);
            }
        }
        for (int i = 0; i < data.size(); i++) {
            String levelName;
            // The first ten rounds take the fixed names in levelNames. From the eleventh on, the
            // name is formatted from a string resource with the 1-based number, so i = 10 gives
            // 11.
            if (i < levelNames.length) {
                levelName = levelNames[i];
            } else {
                levelName = MessageFormat.format(getString(
                        StringRes.super_scholar_level_count), i + 1);
            }
            String roundId = data.get(i);
            // Rounds missing from completedMap get null, and the null check turns that into not
            // passed instead of failing on unboxing.
            Boolean hasPass = completedMap.get(roundId);
            itemList.add(new SelectLevelItem(levelName, roundId,
                    hasPass != null && hasPass));
        }
        return itemList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 102 that carry an intent are handled; the round_id extra
        // picks the row to mark passed.
        if (requestCode == 102 && data != null) {
            String roundId = data.getStringExtra("round_id");
            boolean updated = false;
            if (!AppUtils.isNullOrEmpty(adapter.mData)) {
                int index = -1;
                for (int i = 0; i < adapter.mData.size(); i++) {
                    SelectLevelItem item = adapter.mData.get(i);
                    // Only the first row whose round id equals the extra is updated. A null or
                    // unknown id leaves index at -1, and nothing changes.
                    if (item != null && item.roundId.equals(roundId)) {
                        item.passed = true;
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    // The header takes the first recycler positions, so the row is offset by the
                    // header count. With one header, data index 2 is position 3.
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
                    updated = true;
                }
            }
            // Keeps an earlier true value when a later result matches no row.
            if (!hasRoundComplete) {
                hasRoundComplete = updated;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no completed round, no result is set. The caller then receives no data intent, and
        // because TaldaRoThemeActivity needs data for request 10000, it does not reload.
        if (hasRoundComplete) {
            Intent intent = new Intent();
            intent.putExtra("key_has_round_complete", true);
            setResult(10001, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed here because buildSelectLevelList and the click handler both read themeLevel.
        themeLevel = JsonUtils.fromJson(ThemeLevel.class,
                getIntent().getStringExtra("key_theme_level"));
        // A missing or unparsable level ends the screen before observeViewModel runs.
        if (themeLevel == null) {
            Logger2.error(tag, "theme level is null");
            finish();
            return;
        }
        observeViewModel();
    }

    @Override
    public void onDeductAccepted() {
        // Opens the room for this level at selectedIndex with the full round id list. It then
        // sends event 18893 with the theme id, which is 0 when the extra is absent.
        TaldaRoRoomBaseActivity.startRoom(this, themeLevel.getLevel_id(),
                selectedIndex, themeLevel.getRound_id_list(), true);
        AppUtils.sendWithParam(AppUtils.newRequestType4(18893), "themeId",
                String.valueOf(getIntent().getLongExtra("theme_id", 0L)));
    }

    /**
     * Ten fixed row titles, used by index for the first ten rounds.
     */
    public static final String[] levelNames = new String[]{"知识点一", "知识点二", "知识点三",
            "知识点四", "知识点五", "知识点六", "知识点七", "知识点八", "知识点九", "知识点十"};
}
