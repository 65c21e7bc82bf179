/*
 * Carries the experience and points granted for play time, with plain accessors and a readable
 * toString.
 */
package app.home.model;

/**
 * @desc 用户播放时长打赏，获得经验，积分
 */
public class PlayDurationReward {
    /**
     * 领取积分
     */
    public int receive_integral;

    /**
     * 领取经验
     */
    public int receive_exp;

    public int getReceive_exp() {
        return receive_exp;
    }

    public int getReceive_integral() {
        return receive_integral;
    }

    public void setReceive_exp(int receive_exp) {
        this.receive_exp = receive_exp;
    }

    public void setReceive_integral(int receive_integral) {
        this.receive_integral = receive_integral;
    }

    @Override
    public String toString() {

        // Experience 5 and integral 10 print as UserPlayDurationReward{receive_exp=5,
        // receive_integral=10}, under that label rather than the class name.
        StringBuilder b = new StringBuilder();
        b.append("UserPlayDurationReward{");
        b.append("receive_exp=").append(receive_exp);
        b.append(", receive_integral=").append(receive_integral);
        b.append('}');

        return b.toString();
    }
}
