/*
 * Holds a weekly task set: a subject id, a list of TaskItem rows and a list of RankMember users,
 * each read and written through final accessors. The STATUS_* constants give the codes 0, 1 and 2
 * names; nothing in this class checks TaskItem.task_status against them.
 */
package family.clockin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeeklyTasks {

    public static final int STATUS_INCOMPLETE = 0;
    public static final int STATUS_GET = 1;
    public static final int STATUS_RECEIVED = 2;
    /**
     * Shared Companion instance; Companion has no members, so this holds no state.
     */
    public static final Companion Companion = new WeeklyTasks.Companion((DefaultConstructorMarker) null);
    /**
     * Gson reads these unannotated fields from keys spelled exactly like the field names,
     * camelCase included, unlike the annotated RankMember fields.
     */
    public String subjectId;
    public List<TaskItem> weeklyTaskList;
    public List<RankMember> rankUserList;

    public final String getSubjectId() {
        return this.subjectId;
    }

    public final void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public final List<TaskItem> getWeeklyTaskList() {
        return this.weeklyTaskList;
    }

    public final void setWeeklyTaskList(List<TaskItem> weeklyTaskList) {
        this.weeklyTaskList = weeklyTaskList;
    }

    public final List<RankMember> getRankUserList() {
        return this.rankUserList;
    }

    public final void setRankUserList(List<RankMember> rankUserList) {
        this.rankUserList = rankUserList;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor; the Companion
         * field above is built through this constructor with a null marker.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final class RankMember {
        @SerializedName("user_id")
        public long userId;
        @SerializedName("nick_name")
        public String nickName;
        @SerializedName("logo_pic")
        public String logoPic;

        public final long getUserId() {
            return this.userId;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final String getNickName() {
            return this.nickName;
        }

        public final void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public final String getLogoPic() {
            return this.logoPic;
        }

        public final void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }
    }

    /**
     * Task row whose integral stays a String and whose task_status is a plain int with no range
     * check.
     */
    public static final class TaskItem {
        public long id;
        public String integral;
        public String task_type;
        public String task_description;
        public int task_status;

        public final long getId() {
            return this.id;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final String getIntegral() {
            return this.integral;
        }

        public final void setIntegral(String integral) {
            this.integral = integral;
        }

        public final String getTask_type() {
            return this.task_type;
        }

        public final void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public final String getTask_description() {
            return this.task_description;
        }

        public final void setTask_description(String task_description) {
            this.task_description = task_description;
        }

        public final int getTask_status() {
            return this.task_status;
        }

        public final void setTask_status(int task_status) {
            this.task_status = task_status;
        }
    }
}
