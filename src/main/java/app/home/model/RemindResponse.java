/*
 * Holds a reminder count reply and decides whether the reminder is hidden.
 */
package app.home.model;

public class RemindResponse {

    public static final int NO_REMIND = 0;

    public RemindCount  result;
    public int          code;
    public String       msg;

    public RemindCount getResult() {
        return result;
    }

    /**
     * True when result is null or count equals NO_REMIND (0); a count of 3, or a negative count,
     * gives false.
     */
    public boolean isRemindInvisible() {
        return getResult() == null || getResult().getCount() == NO_REMIND;
    }

    public static class RemindCount {

        public int count;

        public int getCount() {
            return count;
        }

    }
}
