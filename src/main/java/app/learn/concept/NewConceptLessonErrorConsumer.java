package app.learn.concept;

import g.a.w.e_2;

/**
 * If the last-lesson lookup fails, the lesson list still opens.
 */
public class NewConceptLessonErrorConsumer implements e_2<Throwable> {
    public final NewConceptLessonViewModel viewModel;
    public final long lessonId;

    public NewConceptLessonErrorConsumer(NewConceptLessonViewModel viewModel, long lessonId) {
        this.viewModel = viewModel;
        this.lessonId = lessonId;
    }

    @Override
    public void accept(Throwable throwable) {
        // The failure is not logged, and loading falls back to the first page.
        viewModel.loadLessonList(1, lessonId);
    }
}
