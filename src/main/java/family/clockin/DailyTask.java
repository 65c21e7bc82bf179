/*
 * Describes one daily task: its title, description, type, points value and status, plus an Extra
 * block of event and QR data. Tasks order themselves by task_status through compareTo, so sorting
 * a list of them groups it by status in ascending number.
 */
package family.clockin;

public class DailyTask implements Comparable<DailyTask>{

    public String task_title;

    public String task_description;

    public String task_type;

    /**
     * Held as a String, so the points value is passed on as given and never parsed here.
     */
    public String integral;

    /**
     * The only value compareTo looks at; together with extra it is one of only two fields that
     * have a setter.
     */
    public int task_status;

    public Extra extra;

    public Extra getExtra() {
        return extra;
    }

    public String getIntegral() {
        return integral;
    }

    public String getTask_description() {
        return task_description;
    }

    public int getTask_status() {
        return task_status;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    /**
     * Event payload tied to a task; event_type/event_value and
     * low_edition_event_type/low_edition_event_value form two parallel pairs, and qr_text can be
     * reached only through its public field because it has no getter.
     */
    public static class Extra {
        public long album_id;
        public int event_type;
        public String event_value;
        public int low_edition_event_type;
        public String low_edition_event_value;

        public String qr_text;

        public boolean has_complete_all;

        public String wechat_qr_url;

        public long getAlbum_id() {
            return album_id;
        }

        public int getEvent_type() {
            return event_type;
        }

        public String getEvent_value() {
            return event_value;
        }

        public int getLow_edition_event_type() {
            return low_edition_event_type;
        }

        public String getLow_edition_event_value() {
            return low_edition_event_value;
        }

        public String getWechat_qr_url() {
            return wechat_qr_url;
        }

        public boolean isHas_complete_all() {
            return has_complete_all;
        }

        @Override
        public String toString() {
            return "Extra{" +
                    "album_id=" + album_id +
                    ", event_type=" + event_type +
                    ", event_value='" + event_value + '\'' +
                    ", low_edition_event_type=" + low_edition_event_type +
                    ", low_edition_event_value='" + low_edition_event_value + '\'' +
                    ", wechat_qr_url='" + wechat_qr_url + '\'' +
                    ", has_complete_all=" + has_complete_all +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "Daily{" +
                "task_title='" + task_title + '\'' +
                ", task_description='" + task_description + '\'' +
                ", task_type='" + task_type + '\'' +
                ", integral='" + integral + '\'' +
                ", task_status=" + task_status +
                ", extra=" + extra +
                '}';
    }

    /**
     * Integer.compare orders by task_status ascending and avoids the overflow that subtracting the
     * values could hit. For example, statuses 2, 0, 1 sort to 0, 1, 2. Equal statuses compare as
     * 0, so a stable sort keeps them in their input order.
     */
    @Override
    public int compareTo(DailyTask o) {
        return Integer.compare(this.task_status, o.getTask_status());
    }
}
