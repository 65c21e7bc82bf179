/*
 * Shows a competition player's profile: avatar, nickname, level, title, victory count and title
 * background image, all read from a CompetitionUser passed in the intent. start refuses a null
 * user and stores the user under "competitionUser", the key onCreate reads back.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.image.ImageLoader;
import app.log.Logger2;
import com.miroria.wearkid.pro.R;
import app.competition.databinding.CompetitionUserDetailBinding;
import app.analytics.EventData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息页面
 */
public class CompetitionUserDetailActivity extends BaseTraceActivity {

    /**
     * A null user is only logged and no page is opened.
     */
    public static void start(Context context, CompetitionUser user) {
        if (user == null) {
            Logger2.error("CompetitionUserDetailActivity", "user is null");
            return;
        }
        Intent intent = new Intent(context, CompetitionUserDetailActivity.class);
        intent.putExtra("competitionUser", user);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(24434, "page_user_detail", 24435));
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is bound before the intent is checked, so a missing intent finishes the page
        // after the empty layout is already set.
        CompetitionUserDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_competition_userdetail);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        CompetitionUser competitionUser = (CompetitionUser) intent.getSerializableExtra("competitionUser");

        //设置一些数据
        ImageLoader.getInstance().loadImage(this, competitionUser.getLogo_pic(), competitionUser.getSex() == -1 ? R.drawable.competition_head_default : ImageLoader.defaultAvatar(competitionUser.getSex()), binding.avatar);
        binding.nameText.setText(competitionUser.getNick_name());
        // Each string resource is a MessageFormat pattern whose placeholder is filled with the
        // matching user field.
        binding.levelText.setText(MessageFormat.format(getString(R.string.competition_userdetail_level), competitionUser.getLevel()));
        binding.titleText.setText(MessageFormat.format(getString(R.string.competition_userdetail_title), competitionUser.getAchievement_title_name()));
        binding.victoryCountText.setText(MessageFormat.format(getString(R.string.competition_userdetail_victory_count), competitionUser.getVictory_count()));

        // The title background is loaded only for a non-empty path; otherwise the layout's own
        // image stays in place.
        if (!TextUtils.isEmpty(competitionUser.getAchievement_title_img_path()))
            ImageLoader.getInstance().loadImage(this, competitionUser.getAchievement_title_img_path(), -1, binding.bgImage);
    }
}
