/*
 * Holds a user's VIP state: type, status, remaining days, expiry time and purchase flag, with
 * named constants for the type codes. isVip decides membership from vip_type alone.
 */
package app.home.model;

/**
 * Description: VIP信息
 *
 */

public class VipInfo {
    /**
     * vip类型
     */
    public static final int VIP_7_DAY = 1;
    public static final int VIP_MONTH = 2;
    public static final int VIP_QUARTER = 3;
    public static final int VIP_YEAR = 4;
    public static final int VIP_CONSECUTIVE_MONTH = 5;
    public static final int VIP_NO = 0;
    public static final int VIP_GIVE = 6;

    public String expiry_time;

    public long id;
    public int vip_type;
    public int status;
    public int vip_remain_days;
    public boolean user_buy_status;

    public String getExpiry_time() {
        return expiry_time;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getVip_type() {
        return vip_type;
    }

    /**
     * This getter and isBuyStatus are named unlike their fields vip_remain_days and
     * user_buy_status, neither of which has a setter.
     */
    public int getVipRemainDays() {
        return vip_remain_days;
    }

    public boolean isBuyStatus() {
        return user_buy_status;
    }

    /**
     * 是否VIP
     * <p>
     * 7天
     * 月
     * 季
     * 年
     * 连续包月
     * 赠送
     * 无
     *
     * @return true: 是VIP
     */
    public boolean isVip() {
        // Any vip_type other than VIP_NO counts, including codes with no constant, and status and
        // expiry_time are not consulted; an unset instance has vip_type 0 and reports false, while
        // type 6 reports true.
        return vip_type != VIP_NO;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

}
