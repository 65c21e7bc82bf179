/*
 * Multi-item entry of type 9 pairing a course with its tag strings; both stay null until assigned.
 */
package app.home.learning.model;

import java.util.List;

public class TagListEntity extends BaseMultiItem {

    public CourseEntity course;
    public List<String> tags;

    public TagListEntity() {
        super(9);
    }
}
