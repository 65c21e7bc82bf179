/*
 * Holds one quiz round's state: the fetched question set, session start and end timestamps, the
 * current question index, correct and wrong tallies, and the last reward. resultLiveData carries
 * the round-end outcome to QuestionResultObserver.
 */
package history.question.ui;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import study.medal.MedalReward;
import study.medal.QuizQuestion;
import study.medal.QuizResult;
import app.resources2.TimestampViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class HistoryQuestionViewModel extends TimestampViewModel {
    public final MutableLiveData<Resource<MedalReward>> resultLiveData = new MutableLiveData<>();
    public QuizResult questionSet;
    public long sessionStart;
    public long sessionEnd;
    /**
     * -1 means no question is shown yet; currentQuestionText must not run until this is at least
     * 0, or get(-1) throws.
     */
    public int currentIndex = -1;
    public int correctCount;
    public int wrongCount;
    public MedalReward lastResult;

    public HistoryQuestionViewModel(Application application) {
        super(application);
    }

    public String currentQuestionText() {
        // Requires questionSet to be set first; a null set throws here.
        List<QuizQuestion> questionList = questionSet.getQuestionList();
        // An index past the end returns an empty string instead of throwing; e.g. index 5 with
        // five questions gives "".
        if (currentIndex >= questionList.size()) {
            return "";
        }
        return questionList.get(currentIndex).getQuestion();
    }
}
