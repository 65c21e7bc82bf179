/*
 * Builds and shows the end-of-match result dialog from two players, a won flag and the game-end
 * payload. The left user always fills the winner slot and the right user the loser slot. The won
 * flag only switches the backgrounds, the message text, the title shimmer and which avatar is
 * dimmed. show() uses the view fields directly, so initViews must have bound them before it runs.
 * Every call to show also schedules its own dismissal five seconds later.
 */
package app.competition.callbacks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.CompetitionResultTitleView;
import com.miroria.wearkid.websocket.Command;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.analytics.EventData;
import app.barrage.widget.TitleShimmerListener;
import f.j.a.dialog.ItemListDialog;
import app.image.ImageLoader;
import app.log.Logger2;
import com.miroria.wearkid.pro.R;
import app.taldaro.ViewIds;
import app.text.AppUtils;

public class CompetitionResultDialog extends ItemListDialog
{

    public final CompetitionUser leftUser;

    public final CompetitionUser rightUser;
    /**
     * Picks the win or failure styling in show; it does not swap which user sits in which slot.
     */
    public final boolean won;
    public ImageView bgImage;
    public CompetitionResultTitleView titleView;
    public CircleImageView winnerAvatar;
    public CircleImageView loserAvatar;
    public TextView winnerName;
    public TextView loserName;
    public TextView resultDes;
    public ImageView winnerTitleImg;
    public ImageView loserTitleImg;

    /**
     * Holds the reward count, new title name and title image URL. show reads it without a null
     * check, so it must be non-null.
     */
    public Command.GameEndData gameEndData;

    public CompetitionResultDialog(Context context, CompetitionUser leftUser, CompetitionUser rightUser, boolean won, Command.GameEndData gameEndData)
    {
        super(context);
        this.leftUser = leftUser;
        this.rightUser = rightUser;
        this.won = won;
        this.gameEndData = gameEndData;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_competition_result;
    }

    @Override
    public void initViews()
    {
        // Each lookup must find its id in the layout returned by getLayoutId, or the field stays
        // null and show fails when it uses it.
        bgImage = findViewById(ViewIds.iv_competition_result_bg);
        titleView = findViewById(ViewIds.iv_competition_result_title);
        winnerAvatar = findViewById(ViewIds.iv_competition_winner);
        loserAvatar = findViewById(ViewIds.iv_competition_looser);
        winnerName = findViewById(ViewIds.tv_competition_winner_name);
        loserName = findViewById(ViewIds.tv_competition_looser_name);
        resultDes = findViewById(ViewIds.tv_competition_result_des);
        winnerTitleImg = findViewById(ViewIds.iv_competition_winner_titleImg);
        loserTitleImg = findViewById(ViewIds.iv_competition_looser_titleImg);
    }

    @Override
    public List<EventData> getItems()
    {
        List<EventData> items = new ArrayList<>(1);
        // Builds the one-element list through AppUtils.addItem; the capacity of 1 matches that
        // single entry.
        AppUtils.addItem(24530, "competitionResultDialog", 24531, items);
        return items;
    }

    @Override
    public void show()
    {
        // The base show comes first, then the images load. The left avatar falls back to a default
        // chosen by the user's sex, and the right avatar to a fixed competition default. The
        // winner title image uses the game-end URL and falls back to the left user's own title
        // image when that URL is empty. Both title images pass -1 as the placeholder.
        super.show();
        ((ImageLoader) ImageLoader.getInstance()).loadImage(
                this.getContext(),
                this.leftUser.getLogo_pic(),
                ImageLoader.defaultAvatar(leftUser.getSex()),
                this.winnerAvatar);
        ((ImageLoader) ImageLoader.getInstance()).loadImage(
                this.getContext(),
                this.rightUser.getLogo_pic(),
                R.drawable.competition_head_default,
                this.loserAvatar);
        ((ImageLoader) ImageLoader.getInstance()).loadImage(this.getContext(), TextUtils.isEmpty(gameEndData.getTitleImgUrl()) ? leftUser.getAchievement_title_img_path() : gameEndData.getTitleImgUrl(), -1, winnerTitleImg);
        ((ImageLoader) ImageLoader.getInstance()).loadImage(this.getContext(), this.rightUser.getAchievement_title_img_path(), -1, loserTitleImg);
        this.winnerName.setText(this.leftUser.getNick_name());
        this.loserName.setText(this.rightUser.getNick_name());

        if (this.won)
        {
            this.bgImage.setBackgroundResource(R.drawable.shape_competition_result_win_dialog_bg);
            this.titleView.setBackgroundResource(R.drawable.competition_result_win_title);
            this.resultDes.setBackgroundResource(R.drawable.shape_competition_result_win_des_bg);
            // MessageFormat formats the count with the locale's number format. With 1200 points
            // and title "X" in an English-style locale, the text reads 1,200 followed by the
            // promotion suffix for X. With an empty title the {1} slot becomes an empty string.
            if (gameEndData.getReceive_integral() > 0)
            {
                this.resultDes.setText(MessageFormat.format("恭喜你获得{0}个音符{1}", gameEndData.getReceive_integral(), TextUtils.isEmpty(gameEndData.getTitleName()) ? "" : AppUtils.startBuilder("并晋级为").append(gameEndData.getTitleName()).toString()));
            }
            else if (!TextUtils.isEmpty(gameEndData.getTitleName()))
            {
                // There are no points, but a new title was reached, so only the promotion message
                // is shown.
                this.resultDes.setText(String.format("恭喜你晋级为%s", gameEndData.getTitleName()));
            }
            else
            {
                // There are neither points nor a title, so the generic success message is used.
                this.resultDes.setText("恭喜你挑战成功！");
            }
            // Start the title shimmer animation, creating it on first use
            CompetitionResultTitleView title = this.titleView;
            // Each show reuses the same animator once it exists, instead of adding another update
            // listener. It runs a 0 to 1 value over 3000 ms with infinite repeats.
            if (title.shimmerAnimator == null)
            {
                title.shimmerAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                title.shimmerAnimator.setDuration(3000L);
                title.shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
                title.shimmerAnimator.addUpdateListener(new TitleShimmerListener(title));
            }
            title.shimmering = true;
            title.invalidate();
            title.shimmerAnimator.start();
            // 0x66 alpha is about 40% black, which dims the losing avatar on a win.
            this.loserAvatar.setMaskColor(Color.parseColor("#66000000"));
        }
        else
        {
            this.bgImage.setBackgroundResource(R.drawable.shape_competition_result_failure_dialog_bg);
            this.titleView.setBackgroundResource(R.drawable.competition_result_failure_title);
            this.resultDes.setBackgroundResource(R.drawable.shape_competition_result_failure_des_bg);
            this.resultDes.setText("再接再厉哦~");
            // On a loss the dim mask goes on the left, winner-slot avatar instead.
            this.winnerAvatar.setMaskColor(Color.parseColor("#66000000"));
        }

        // Posted on a view so that it runs on the UI thread after 5000 ms. The isShowing check
        // skips dismiss when the dialog was already closed. Showing again posts another runnable.
        loserAvatar.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isShowing())
                {
                    Logger2.warn("CompetitionActivity", "自动 dismiss");
                    dismiss();
                }
            }
        }, 5000L);
    }
}
