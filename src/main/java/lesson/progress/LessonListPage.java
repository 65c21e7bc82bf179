/*
 * Holds one page of PlaybackRecord items along with current page, total page and total count
 * counters.
 */
package lesson.progress;

import app.home.model.PlaybackRecord;

import java.util.List;

public class LessonListPage {
    public int current_page;
    public int total_page;
    public int total_count;
    public List<PlaybackRecord> list;
}
