/*
 * Multi-item entry of type 8 carrying a list of courses, with the same field shape as the type 7
 * entry.
 */
package app.home.learning.model;

import java.util.List;

public class GridListEntity extends BaseMultiItem {

    public List<CourseEntity> courses;

    public GridListEntity(List<CourseEntity> courses) {
        super(8);
        this.courses = courses;
    }

}
