/*
 * Holds a home pop-up reply: code, msg and a PopData that says what to show, what event to fire
 * and how often the pop-up may appear. getResult returns data, so the field name and the accessor
 * name differ. Each class overrides toString to print its fields, and PopData prints its PopExtra
 * through Extra's own toString.
 */
package app.home.model;

/**
 * 描述 首页弹窗实体类
 */
public class PopResponse {

    public final static int POP_TYPE_INTERVAL    = 1;
    public final static int POP_TYPE_COLD_START  = 2;

    public int       code;
    public String    msg;
    public PopData data;

    public PopData getResult() {
        return data;
    }

    @Override
    public String toString() {
        // Labels the object ScreenPop and prints data under the key result, e.g. ScreenPop{code=0,
        // msg='ok', result=PopData{...}}; a null data prints as result=null.
        return "ScreenPop{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + data +
                '}';
    }

    public static class PopData {

        /**
         * event_type with event_value, and low_edition_event_type with low_edition_event_value,
         * form two type-and-value pairs. The show_content_ fields form a third group, with a type,
         * a value, a title and a text.
         */
        public int       event_type;
        public String    event_value;
        /**
         * interval_duration and daily_max_count are ints with no range checks here, so zero or
         * negative values pass through unchanged.
         */
        public int       interval_duration;
        public int       daily_max_count;
        public String name;
        public PopExtra  extra;
        public int       show_content_type;
        public String    show_content_value;
        public int       popup_type;
        public String    show_content_title;
        public String    show_content_text;
        public int       low_edition_event_type;
        public String    low_edition_event_value;

        public int getDaily_max_count() {
            return daily_max_count;
        }

        public int getEvent_type() {
            return event_type;
        }

        public String getEvent_value() {
            return event_value;
        }

        public PopExtra getExtra() {
            return extra;
        }

        public int getInterval_duration() {
            return interval_duration;
        }

        public int getLow_edition_event_type() {
            return low_edition_event_type;
        }

        public String getLow_edition_event_value() {
            return low_edition_event_value;
        }

        public String getName() {
            return name;
        }

        public int getPopup_type() {
            return popup_type;
        }

        public String getShow_content_text() {
            return show_content_text;
        }

        public String getShow_content_title() {
            return show_content_title;
        }

        public int getShow_content_type() {
            return show_content_type;
        }

        public String getShow_content_value() {
            return show_content_value;
        }

        @Override
        public String toString() {
            // Prints every field, including extra. The field order differs from the declarations,
            // and string fields are quoted while ints are not.
            return "PopData{" +
                    "interval_duration=" + interval_duration +
                    ", daily_max_count=" + daily_max_count +
                    ", show_content_type=" + show_content_type +
                    ", event_type=" + event_type +
                    ", show_content_value='" + show_content_value + '\'' +
                    ", event_value='" + event_value + '\'' +
                    ", show_content_text='" + show_content_text + '\'' +
                    ", show_content_title='" + show_content_title + '\'' +
                    ", extra=" + extra +
                    ", popup_type=" + popup_type +
                    ", low_edition_event_type=" + low_edition_event_type +
                    ", low_edition_event_value='" + low_edition_event_value + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        public static class PopExtra {
            /**
             * album_type is a string here, not an int, so comparing it with numeric types needs
             * parsing.
             */
            public String album_type;

            public String getAlbum_type() {
                return album_type;
            }

            @Override
            public String toString() {
                return "Extra{" +
                        "album_type='" + album_type + '\'' +
                        '}';
            }
        }
    }
}
