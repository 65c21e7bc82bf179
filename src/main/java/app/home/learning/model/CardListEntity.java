/*
 * Multi-item entry of type 7 with a list of courses; code 7 sets it apart from the type 8 grid
 * entry.
 */
package app.home.learning.model;

import java.util.List;

public class CardListEntity extends BaseMultiItem {

    public List<CourseEntity> courses;

    public CardListEntity(List<CourseEntity> courses) {
        super(7);
        this.courses = courses;
    }

}
