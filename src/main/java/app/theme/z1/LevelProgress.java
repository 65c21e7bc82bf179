/*
 * Holds an integral value and a boolean level completion flag, each exposed through a getter.
 */
package app.theme.z1;

public class LevelProgress {
    // 积分
    public int integral;
    // 关卡完成状态
    public boolean level_complete_status;

    public int getIntegral() {
        return this.integral;
    }

    public boolean isLevel_complete_status() {
        return this.level_complete_status;
    }
}
