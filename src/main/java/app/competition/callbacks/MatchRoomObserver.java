/*
 * Consumes Resource<CompetitionRoom> values, such as those RoomDataViewModel posts. On valid data
 * it stops timers, stores the questions and room, fills the opponent's side of the match screen,
 * and tells the server loading is complete over the WebSocket. When a reconnect is pending it also
 * launches CompetitionActivity with the saved state. A null resource, null data or missing
 * opponent shows a toast and finishes the activity.
 */
package app.competition.callbacks;

import android.widget.ImageView;
import app.competition.databinding.CompetitionMatchDetailBinding;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroria.wearkid.competition.ui.CompetitionActivity;
import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.websocket.Command;

import androidx.lifecycle.Observer;

import app.home.model.CompetitionRoom;
import app.image.ImageLoader;
import app.log.Logger2;
import com.miroria.wearkid.pro.R;
import app.taldaro.StringRes;
import app.taldaro.ViewIds;
import app.util2.ToastUtils;
import app.websocket.WebSocketHandler;

public class MatchRoomObserver implements Observer
{
    public final CompetitionMatchActivity activity;

    public MatchRoomObserver(CompetitionMatchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        // An unchecked cast: any other value type throws ClassCastException here.
        Resource<CompetitionRoom> resource = (Resource<CompetitionRoom>) o;
        if (resource != null && resource.data != null)
        {
            // Clears pending timer work so an earlier scheduled task cannot fire after the room
            // arrived.
            activity.timerHandler.removeCallbacksAndMessages(null);

            // 赋值全局变量
            activity.questions = resource.data.getGame_data().getQuestions();

            // 显示对手头像、昵称
            CompetitionUser otherPlayer = resource.data.getOtherPlayer(activity.competitionUser.getUser_id());
            // The opponent is looked up by excluding the local user's id. Without one the match
            // cannot proceed.
            if (otherPlayer == null)
            {
                ToastUtils.showShort(StringRes.tip_server_over);
                activity.finish();
                return;
            }
            otherPlayer.setOther(true);
            String titleName = otherPlayer.getAchievement_title_name();
            String nickName = otherPlayer.getNick_name();
            ((CompetitionMatchDetailBinding) activity.binding).rightTitle.setVisibility(View.VISIBLE);
            ((CompetitionMatchDetailBinding) activity.binding).rightTitle.setText(titleName);
            // Width 0 (match constraints), height wrap content
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Keeps the name vertically aligned with the left player's name. Horizontally it spans
            // from the vs marker to the end of the background.
            params.bottomToBottom = params.topToTop = ViewIds.competition_match_player_left_name;
            params.startToStart = ViewIds.competition_match_vs_red;
            params.endToEnd = ViewIds.competition_match_bg;
            ((CompetitionMatchDetailBinding) activity.binding).rightName.setLayoutParams(params);
            ((CompetitionMatchDetailBinding) activity.binding).rightName.setText(nickName);
            ((CompetitionMatchDetailBinding) activity.binding).rightHead.setOnClickListener(new UserDetailClickListener(this, otherPlayer));
            // An empty logo URL skips loading and leaves the view's current image.
            if (!TextUtils.isEmpty(otherPlayer.getLogo_pic()))
            {
                ((ImageLoader) ImageLoader.getInstance()).loadImage(activity, otherPlayer.getLogo_pic(), R.drawable.competition_head_default, ((CompetitionMatchDetailBinding) activity.binding).rightHead);
            }
            // Made visible even when the title image path is empty.
            activity.findViewById(ViewIds.competition_match_right_head_titleImg).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(otherPlayer.getAchievement_title_img_path()))
            {
                ((ImageLoader) ImageLoader.getInstance()).loadImage(activity, otherPlayer.getAchievement_title_img_path(), -1, (ImageView) activity.findViewById(ViewIds.competition_match_right_head_titleImg));
            }

            // Must be set before the send below, which reads the room id from roomData.
            activity.roomData = resource.data;
            // 发送加载完成
            WebSocketHandler.SingletonHolder.instance.send(Command.loadComplete(activity.competitionUser.getUser_id(), activity.roomData.getRoom_id()));

            if (activity.reconnecting && activity.reconnectData != null)
            {
                Logger2.info(activity.tag, "重连开始答题");
                // Returning here skips the reset at the end, so reconnecting stays true and
                // reconnectData is kept.
                if (activity.isCompetitionOnTop())
                {
                    Logger2.warn(activity.tag, "getObserverRoomData return");
                    return;
                }

                // A clone is handed over, so clearing the field next does not affect what the new
                // screen receives.
                CompetitionActivity.startFromReconnect(activity, activity.questions, activity.roomData.getPlayers(), activity.reconnectData.clone(), activity.roomData.getAnswer_timeout());
                activity.reconnectData = null;
            }

            // Reached on every valid room that is not cut off above, whether or not a reconnect
            // was pending.
            activity.reconnecting = false;
        }
        else
        {
            ToastUtils.showShort(StringRes.tip_server_over);
            activity.finish();
        }
    }
}
