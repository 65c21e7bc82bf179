/*
 * Holds a baby's profile in public fields: id, age, birthday string, gender, nickname and picture,
 * next to a second group of new_ age, birth year, birth month and gender values. Accessors read or
 * assign the fields directly.
 */
package app.home.model;

/**
 * 宝贝信息
 */
public class BabyInfo {

    public long baby_id;
    public int age;
    public String birthday;
    public int gender;
    public String nick_name;
    public String logo_pic;

    // 新年龄
    public Integer new_age;
    // 生日年
    public int new_birth_year;
    // 生日月
    public int new_birth_month;
    // 新性别
    public int new_gender;


    public int getAge() {
        return age;
    }

    public long getBaby_id() {
        return baby_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    /**
     * Unboxes new_age with a fallback: null gives 0, so an absent age and an age of 0 look the
     * same here.
     */
    public int getNewAge() {
        return new_age == null ? 0 : new_age;
    }

    /**
     * Returns the boxed value, which stays null when no new age was given; use it when absent must
     * differ from 0.
     */
    public Integer getNewAgeInteger() {
        return new_age;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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
}
