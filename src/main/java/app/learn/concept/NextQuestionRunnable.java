package app.learn.concept;

import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

/**
 * 切换到下一题
 */
public class NextQuestionRunnable implements Runnable {

    /**
     * The activity is read through the listener when the runnable runs.
     */
    public final AnswerSelectListener answerListener;

    public NextQuestionRunnable(AnswerSelectListener answerListener) {
        this.answerListener = answerListener;
    }

    @Override
    public void run() {
        // Runs 1200 ms after an answer, with currentIndex already advanced.
        NewConceptRoomActivity.showQuestion(answerListener.activity);
    }
}
