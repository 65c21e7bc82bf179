/*
 * Multi-item entry of type 4 that wraps a single course.
 */
package app.home.learning.model;

public class SingleItemEntity extends BaseMultiItem {

    public CourseEntity course;

    public SingleItemEntity(CourseEntity course) {
        super(4);
        this.course = course;
    }

}
