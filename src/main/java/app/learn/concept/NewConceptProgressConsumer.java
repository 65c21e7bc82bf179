/*
 * Handles the last-learned-lesson reply by storing it on the ViewModel and then loading the
 * lesson-list page that holds that lesson. It uses a page size of 20 to match loadLessonList.
 */
package app.learn.concept;

import app.home.model.ApiResponse;
import lesson.progress.LastLearnedLesson;

import io.reactivex.functions.Consumer;

public class NewConceptProgressConsumer implements Consumer<ApiResponse<LastLearnedLesson>> {
    public final NewConceptLessonViewModel viewModel;
    public final long lessonId;

    public NewConceptProgressConsumer(NewConceptLessonViewModel viewModel, long lessonId) {
        this.viewModel = viewModel;
        this.lessonId = lessonId;
    }

    @Override
    public void accept(ApiResponse<LastLearnedLesson> response) {
        if (response.getData() != null &&
                response.getData().getProgress() != null) {

            viewModel.lessonProgress = response.getData();

            int lastLessonIndex = response.getData().getLastLessonIndex();
            // Load the page that holds the last learned lesson, else the first page
            if (lastLessonIndex > 0 && lastLessonIndex <
                    response.getData().getProgress().total) {
                // Pages are 1-based with 20 lessons each: index 45 gives 45 / 20 + 1 = 3, and
                // index 19 gives page 1.
                int page = lastLessonIndex / 20 + 1;
                viewModel.loadLessonList(page, lessonId);
                return;
            }
        }
        // Reached when the reply has no data or progress, or when the index is 0 or not below
        // total.
        viewModel.loadLessonList(1, lessonId);
    }
}
