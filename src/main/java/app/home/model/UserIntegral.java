/*
 * Holds a user's points total together with a userId and an appKey.
 */
package app.home.model;

public class UserIntegral {
    public long   integral;
    public String userId;
    public String appKey;

    public UserIntegral() {
    }

    /**
     * Sets only integral; userId and appKey stay null.
     */
    public UserIntegral(long integral) {
        this.integral = integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public long getIntegral() {
        return integral;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Returns a new instance whose integral is the default 0 and whose userId and appKey are null;
     * each call makes a fresh object.
     */
    public static UserIntegral createZeroIntegral() {
        return new UserIntegral();
    }


}
