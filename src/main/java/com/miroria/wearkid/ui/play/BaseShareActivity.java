/*
 * Base share screen that inflates activity_play_share, wires the friend-list and heat-rule buttons
 * to their listeners, and reads the AlbumInfo passed under the album_info extra.
 * startShareActivity packs that extra, and getTraceList reports one page_share event tagged with
 * the user's VIP status.
 */
package com.miroria.wearkid.ui.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.business.UserSession;
import app.play.flow.FriendListClickListener;
import app.play.flow.HeatRuleClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareActivity extends BaseTraceActivity {

    public AlbumInfo albumInfo;

    /**
     * Always opens PlayShareActivity, not the calling class. The album travels as a Parcelable
     * under album_info, the same key that onCreate reads back.
     */
    public static void startShareActivity(Activity activity, AlbumInfo albumInfo){
        Intent intent = new Intent(activity, PlayShareActivity.class);
        intent.putExtra("album_info", (Parcelable) albumInfo);
        activity.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        EventData eventData = new EventData(14046,"page_share",14047);
        eventData.addParam("userVipStatus", String.valueOf(UserSession.getInstance().isVip()));
        list.add(eventData);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_share);
        findViewById(R.id.share_xy_friend).setOnClickListener(new FriendListClickListener(this));
        findViewById(R.id.play_share_rule).setOnClickListener(new HeatRuleClickListener(this));

        // albumInfo is null when the intent carries no album_info extra, so anything using the
        // field must allow for that.
        albumInfo = getIntent().getParcelableExtra("album_info");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
