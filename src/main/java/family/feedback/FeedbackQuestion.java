/*
 * A selectable feedback question with its option description, sort value, status and timestamps,
 * plus fixed codes for a device type and for description modes.
 */
package family.feedback;

public class FeedbackQuestion {

    public static final int DEVICE_TYPE_WEARKID = 4;
    public static final int DESC_TEXT = 0;
    public static final int DESC_HAS_PIC = 1;
    public static final int DESC_ALL = 2;

    public String question;
    public String opt_desc;
    public long id;
    public long sort;
    public int status;
    /**
     * Timestamps are kept as raw Strings and never parsed; getCreateTime returns create_time
     * unchanged.
     */
    public String update_time;
    public String create_time;

    public String getCreateTime() {
        return create_time;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptDesc() {
        return opt_desc;
    }
}
