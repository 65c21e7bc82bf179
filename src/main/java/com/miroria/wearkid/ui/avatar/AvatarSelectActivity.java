/*
 * Shows one avatar item that arrives as a JSON string in the "arg_avatar" extra and binds it into
 * the activity_avatar_select layout, together with an ActivityHolder for this screen. onCreate
 * parses the extra before it calls super.onCreate. That order sets hasHeadUrl first, and
 * getTraceList uses hasHeadUrl to pick its page event. An empty or unparseable extra finishes the
 * screen at once.
 */
package com.miroria.wearkid.ui.avatar;

import android.os.Bundle;
import android.text.TextUtils;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.pro.R;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ItemHeaderBaseBinding;
import app.log.Logger2;
import app.user.model.avatar.AvatarItem;
import app.wear.kid.ui.avatar.ActivityHolder;
import app.util2.JsonUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class AvatarSelectActivity extends BaseTraceActivity {

    /**
     * True when the parsed item has a non-empty head URL. getTraceList then reports the avatar
     * event pair, and otherwise the avatar-frame pair.
     */
    public boolean hasHeadUrl;

    @Override
    public List<EventData> getTraceList() {
        List<EventData> datas = new ArrayList<>(1);
        if (hasHeadUrl) {
            datas.add(new EventData(60076, "avatarDetailsPage", 60077));
        } else {
            datas.add(new EventData(60087, "avatarframeDetailsPage", 60088));
        }
        return datas;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String json = getIntent().getStringExtra("arg_avatar");
        // An empty extra or JSON that does not parse closes the screen right after super.onCreate runs.
        if (TextUtils.isEmpty(json)) {
            Logger2.error("AvatarSelectActivity", "json is empty");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        AvatarItem avatarItem = JsonUtils.fromJson(AvatarItem.class, json);
        if (null == avatarItem) {
            Logger2.error("AvatarSelectActivity", "avatar is null");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // Computed before super.onCreate so that getTraceList already sees the right value
        // whenever the base class asks for it.
        hasHeadUrl = !TextUtils.isEmpty(avatarItem.getHeadUrl());

        super.onCreate(savedInstanceState);

        ItemHeaderBaseBinding rootBinding = (ItemHeaderBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_avatar_select);
        rootBinding.setItemModel(avatarItem);
        rootBinding.setUserModel(new ActivityHolder(this));
    }
}
