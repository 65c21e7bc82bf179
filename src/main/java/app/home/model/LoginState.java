/*
 * Holds a logged-in user's tokens and profile in user_info and converts them into an MqUserInfo.
 * transToMQUserInfo reads each UserInfo2 value through its getter. It then adds the value of
 * DeviceUtils.getUuid(), a fixed client OS type of 2 and the current time, and returns a new
 * object. UserInfo2 also has setters for the access token, refresh token, cookie and uid, so these
 * can be replaced in place.
 */
package app.home.model;

import app.util2.DeviceUtils;

/**
 * mq登录状态
 */
public class LoginState {

    public static final int TYPE_MANUAL_LOGOUT = 1; //手动退出
    public static final int TYPE_REFRESH_TOKEN_INVALID = 2;//刷新TOKEN失效

    public UserInfo2 user_info;

    /**
     * Needs a non-null loginState whose user_info is non-null, otherwise the first getUser_info()
     * chain throws NullPointerException. The numeric uid becomes text, e.g. 1024 becomes "1024".
     * baby_info is assigned by reference, so the result and user_info share one BabyInfo instance.
     */
    public static MqUserInfo transToMQUserInfo(LoginState loginState) {
        MqUserInfo mqUserInfo = new MqUserInfo();
        mqUserInfo.setDevice_id(DeviceUtils.getUuid());
        mqUserInfo.setClient_os_type(2);
        mqUserInfo.setAccess_token(loginState.getUser_info().getAccess_token());
        mqUserInfo.setCookie(loginState.getUser_info().getCookie());
        mqUserInfo.setRefresh_token(loginState.getUser_info().getRefresh_token());
        mqUserInfo.setUid(String.valueOf(loginState.getUser_info().getUid()));
        // Stores the wall-clock milliseconds at the moment of conversion, not a value taken from
        // user_info.
        mqUserInfo.setExpires_in(System.currentTimeMillis());
        mqUserInfo.setBaby_info(loginState.getUser_info().getBaby_info());
        mqUserInfo.setNick_name(loginState.getUser_info().getNick_name());
        mqUserInfo.setLogo_pic(loginState.getUser_info().getLogo_pic());
        return mqUserInfo;
    }

    public UserInfo2 getUser_info() {
        return user_info;
    }

    public static class UserInfo2 {
        public String access_token;
        public String refresh_token;
        public long uid;
        public String cookie;
        public MqUserInfo.BabyInfo baby_info;
        public String nick_name;
        public String logo_pic;

        public String getAccess_token() {
            return access_token;
        }

        public MqUserInfo.BabyInfo getBaby_info() {
            return baby_info;
        }

        public String getCookie() {
            return cookie;
        }

        public String getLogo_pic() {
            return logo_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public long getUid() {
            return uid;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Prints only the tokens, uid and cookie under the label "Data"; nick name, logo and baby
         * info are left out.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "access_token='" + access_token + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", uid=" + uid +
                    ", cookie=" + cookie +
                    '}';
        }
    }
}
