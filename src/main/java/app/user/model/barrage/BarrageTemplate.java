package app.user.model.barrage;

/**
 * A barrage text offered on the barrage edit page; weight drives the random pick.
 */
public class BarrageTemplate {
    public long id;
    public String content;
    public int weight = 1;

    public BarrageTemplate(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
