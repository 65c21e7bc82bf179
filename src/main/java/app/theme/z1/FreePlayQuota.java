/*
 * Holds the free play chances left, the integral needed, and today's total free chances.
 */
package app.theme.z1;

public class FreePlayQuota {
    /**
     * 免费游玩次数
     */
    public int free_play_chance;
    /**
     * 需要消耗的积分
     */
    public int need_integral;
    /**
     * 今天总共能免费得到的次数
     */
    public int today_total_free_play_chance;
}
