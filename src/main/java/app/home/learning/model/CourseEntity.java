/*
 * Plain course record built from a name, cover URL and description, with the other fields left at
 * defaults for later assignment; getTypeLabel turns the numeric type into its display label.
 */
package app.home.learning.model;

public class CourseEntity {

    public String name;

    public String coverUrl;
    public String description;

    public String subtitle;
    public String duration;

    // 专辑: 2, 专题: 4, 专辑分类: 12
    public int type;

    public boolean isFree;

    public boolean isVip;

    public int playCount;

    public String teacher;

    public String subject;

    public String grade;

    public int progress;

    public boolean isLocked;

    public CourseEntity(String name, String coverUrl, String description) {
        this.name = name;
        this.coverUrl = coverUrl;
        this.description = description;
    }

    /**
     * Maps 2, 4 and 12 to the labels listed in the type comment; any other value, including the
     * default 0, gives an empty string.
     */
    public String getTypeLabel() {
        String type;
        switch (this.type) {
            case 2:
                type = "专辑";
                break;
            case 4:
                type = "专题";
                break;
            case 12:
                type = "专辑分类";
                break;
            default:
                type = "";
        }
        return type;
    }
}
