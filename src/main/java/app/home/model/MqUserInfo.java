/*
 * Plain data holder for a logged-in user: device and client identifiers, a time value, uid and
 * tokens, profile fields, and baby details. The baby details are held twice, once as a nested
 * BabyInfo and once as flat top-level fields. Each top-level getter and setter reads or writes its
 * field directly with no checks. BabyInfo adds two derived tests over its new_* numbers.
 */
package app.home.model;

/**
 * 已登录用户信息
 */
public class MqUserInfo {

    public String device_id;
    public int client_os_type;
    /**
     * LoginState.transToMQUserInfo fills this with System.currentTimeMillis() at conversion time.
     */
    public long expires_in;
    /**
     * Held as text; LoginState fills it from a numeric uid via String.valueOf.
     */
    public String uid;
    public String access_token;
    public String refresh_token;
    public String cookie;
    /**
     * scope has no getter or setter and is reachable only as the public field.
     */
    public String scope;
    public String nick_name;
    public String logo_pic;
    public BabyInfo baby_info; //宝宝信息

    /**
     * These four flat fields share names with BabyInfo fields but are separate storage, so writing
     * one here does not change baby_info.
     */
    public String age_group; //用户年龄段
    public String baby_id;
    public String birthday;
    public int gender;

    public String getAccess_token() {
        return access_token;
    }

    public String getAge_group() {
        return age_group;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public BabyInfo getBaby_info() {
        return baby_info;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getClient_os_type() {
        return client_os_type;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDevice_id() {
        return device_id;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public int getGender() {
        return gender;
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

    public String getUid() {
        return uid;
    }
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public void setBaby_info(BabyInfo baby_info) {
        this.baby_info = baby_info;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClient_os_type(int client_os_type) {
        this.client_os_type = client_os_type;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static class BabyInfo {
        public String age_group; //用户年龄段
        public String baby_id;
        public String birthday;
        public int gender;
        public int new_gender;
        public int new_birth_month;
        public int new_birth_year;
        public int new_age;

        /**
         * Returns the fixed value 8 only when new_birth_year, new_birth_month and new_age are all
         * zero; otherwise returns new_age unchanged. For example, year 0, month 0 and age 5 gives
         * 5, while a non-zero birth year with age 0 gives 0.
         */
        public int getAge() {
            if (new_birth_year == 0 && new_birth_month == 0 && new_age == 0) {
                return 8;
            }
            return new_age;
        }

        public String getAge_group() {
            return age_group;
        }

        public String getBaby_id() {
            return baby_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public int getNewBirthMonth() {
            return new_birth_month;
        }

        public int getNewBirthYear() {
            return new_birth_year;
        }

        public int getNewGender() {
            return new_gender;
        }

        /**
         * True when new_gender, new_birth_month and new_birth_year are all zero. Unlike getAge it
         * ignores new_age and checks new_gender, so the two tests can disagree. For example,
         * gender 1 with every other value zero makes isNewUser false while getAge still returns 8.
         */
        public boolean isNewUser() {
            return new_gender == 0 && new_birth_month == 0 && new_birth_year == 0;
        }
    }
}
