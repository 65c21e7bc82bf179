/*
 * One submitted feedback entry with its reply; the getters expose question_desc, question_replay
 * and create_time under shorter names, returned as raw Strings.
 */
package family.feedback;

public class FeedbackRecord {

    public long id;
    public String create_time;
    public String update_time;
    public String question_replay;
    public String reply_time;
    public String device_id;
    public String question_desc;
    public String log_url;
    public String reply_user_name;

    public String getFeedback() {
        return question_desc;
    }

    public String getReply() {
        return question_replay;
    }

    public String getTimestamp() {
        return create_time;
    }
}
