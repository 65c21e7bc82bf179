/*
 * Holds an id, name, img_url and int type as public fields, each with a matching getter.
 */
package lesson.progress;

public class LessonSummary {
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }



    public int id;

    public String name;

    public String img_url;

    public int type;


    public int getType() {
        return type;
    }
}
