/*
 * A family clock-in task with its status code, template, owner and image; updateTaskStatusSuccess
 * moves it to the clocked-in status, and isFamilyTaskFinish counts both clocked-in codes as done.
 */
package family.clockin;

import com.google.gson.annotations.SerializedName;

public class FamilyTask{

    public static final int TASK_STATUS_NEED_CLOCK_IN = 0; // 未打卡状态
    public static final int TASK_STATUS_CLOCK_IN = 1; // 已打卡状态
    public static final int TASK_STATUS_CLOCK_IN_FINISH = 2; // 家族任务全部完成

    public long id;

    @SerializedName("task_status")
    public int taskStatus;

    @SerializedName("template_id")
    public long templateId;

    public String title;

    @SerializedName("user_id")
    public long userId;

    @SerializedName("img_url")
    public String imgUrl;

    public long dt;

    @SerializedName("task_type")
    public int taskType;

    public String description;

    public String getDescription() {
        return description;
    }

    public long getDt() {
        return dt;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskType() {
        return taskType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Sets status 1 whatever the current value is, including when that value is 2.
     */
    public void updateTaskStatusSuccess(){
        this.taskStatus = TASK_STATUS_CLOCK_IN;
    }

    /**
     * True for codes 1 and 2; 0 and any other code give false.
     */
    public boolean isFamilyTaskFinish() {
        return taskStatus == TASK_STATUS_CLOCK_IN || taskStatus == TASK_STATUS_CLOCK_IN_FINISH;
    }
}
