/*
 * Records where a learner left off: the last lesson's id and index, plus a LessonProgress snapshot
 * of total versus completed counts. Setters let callers replace each of the three values in place.
 */
package lesson.progress;

public class LastLearnedLesson {

    /**
     * 最后学习的lesson_id
     */
    public long last_lesson_id;

    /**
     * 上次学习的课程索引
     */
    public int last_lesson_index;

    /**
     * Reuses the LessonProgress type nested in LessonProgressPage, so both classes share the same
     * total and completed pair.
     */
    public LessonProgressPage.LessonProgress progress;

    public long getLastLessonId() {
        return last_lesson_id;
    }

    public int getLastLessonIndex() {
        return last_lesson_index;
    }

    public void setLastLessonId(long lastLessonId) {
        this.last_lesson_id = lastLessonId;
    }

    public void setLastLessonIndex(int lastLessonIndex) {
        this.last_lesson_index = lastLessonIndex;
    }

    public void setProgress(LessonProgressPage.LessonProgress progress) {
        this.progress = progress;
    }

    public LessonProgressPage.LessonProgress getProgress() {
        return progress;
    }
}
