/*
 * Extends FreePlayQuota with an adapt_level object, which holds an int id and a name, and an int
 * victory count, each with a getter.
 */
package lesson.progress;

import app.theme.z1.FreePlayQuota;

public class AdaptLevelStats extends FreePlayQuota {

    public AdaptLevel adapt_level;

    public int victory_count;

    public AdaptLevel getAdaptLevel() {
        return adapt_level;
    }

    public int getVictory_count() {
        return victory_count;
    }

    public static class AdaptLevel{
        public int id;
        public String name;
    }
}
