/*
 * Pages LessonProgressItem entries. Each entry carries an id, name, image URL, sort key and a
 * LessonProgress pair.
 */
package lesson.progress;

import java.util.List;

public class LessonProgressPage {
    public int current_page;
    public int total_page;
    public int total_count;
    public List<LessonProgressItem> list;

    public static class LessonProgressItem{
        public long id;
        public String name;
        public String img_url;
        public int sort;
        public LessonProgress progress;
    }

    /**
     * A pair of total and completed counts. LastLearnedLesson reuses this type.
     */
    public static class LessonProgress{
        public int total;
        public int completed;
    }
}
