/*
 * Fail dialog that shows two scores and, when a positive time is given, a used-time line. All
 * values are final fields set in the constructors and rendered in initViews, which runs later from
 * onCreate.
 */
package f.j.a.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.text.MessageFormat;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;

public class LearnFailDialog extends ItemListDialog {

    public final int usedSeconds;
    public final int looserScore;
    public final int winnerScore;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_learn_fail;
    }

    @Override
    public void initViews() {
        TextView winnerView = (TextView) findViewById(ViewIds.tv_competition_winner_name);
        TextView looser = (TextView) findViewById(ViewIds.tv_competition_looser_name);
        TextView result = (TextView) findViewById(ViewIds.tv_competition_result_des);
        // Each score is written as a string into the view named for the winner or the looser.
        winnerView.setText(String.valueOf(winnerScore));
        looser.setText(String.valueOf(looserScore));
        // When usedSeconds is above 0, the result view is recolored and shows the time, so 45
        // gives a text containing 45, and the encouragement text moves to the learn_time view.
        // Otherwise only the result view gets the encouragement text. String.valueOf stops
        // MessageFormat from grouping digits, so 1500 stays 1500 and not 1,500.
        if(usedSeconds > 0){
            TextView usedTimeView = (TextView) findViewById(ViewIds.learn_time);
            usedTimeView.setVisibility(View.VISIBLE);
            result.setTextColor(Color.parseColor("#6390A4"));
            result.setText(MessageFormat.format("用时{0}秒",String.valueOf(usedSeconds)));
            usedTimeView.setText("很遗憾，继续加油");
        }else {
            result.setText("很遗憾，继续加油");
        }
    }

    /**
     * Leaves usedSeconds at 0, which selects the branch without a time.
     */
    public LearnFailDialog(Context context, int looserScore, int winnerScore) {
        super(context);
        this.usedSeconds = 0;
        this.looserScore = looserScore;
        this.winnerScore = winnerScore;
    }

    public LearnFailDialog(Context context, int usedSeconds, int looserScore, int winnerScore) {
        super(context);
        this.usedSeconds = usedSeconds;
        this.looserScore = looserScore;
        this.winnerScore = winnerScore;
    }
}
