/*
 * On any failure, falls back to the first page of the lesson list for lessonId without logging the
 * Throwable. NewConceptProgressConsumer uses the same fallback when the progress gives no usable
 * index.
 */
package app.learn.concept;

import io.reactivex.functions.Consumer;

public class NewConceptLessonErrorConsumer implements Consumer<Throwable> {
    public final NewConceptLessonViewModel viewModel;
    public final long lessonId;

    public NewConceptLessonErrorConsumer(NewConceptLessonViewModel viewModel, long lessonId) {
        this.viewModel = viewModel;
        this.lessonId = lessonId;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.loadLessonList(1, lessonId);
    }
}
