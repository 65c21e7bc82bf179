/*
 * Holds the user's tokens, cookie and child profile, with default name, babyId, sex and age that
 * apply until other values are assigned.
 */
package com.miroria.wearkid.core.db.entity;

public class UserInfo {

    public int _id;

    public String uid;
    public String userName = "宝宝名";

    public String token;
    public String refreshToken;
    public long tokenCreateTime;
    public long expires;

    public String cookie;
    public long cookieCreateTime;

    public String ageGroupId;
    public String babyId = "1327000001";
    public int sex = 0;
    public String babyIcon;
    public int age = 8;

    public int newGender;
    public int birthMonth;
    public int birthYear;
    public String birthdayTime;

    public Integer getNewAge() {
        // Both birth fields at 0 are taken as no birth date, so null is returned instead of the
        // default age 8; otherwise age is returned unchanged.
        if (birthMonth == 0 && birthYear == 0) {
            return null;
        }
        return age;
    }
}
