/*
 * Computes an age in whole years from a birth year and month, compared against the year and month
 * read once when the class loads.
 */
package app.age;

import java.util.Calendar;

/**
 * 出生年月和年龄。年份选择器以 maxBirthYear 为默认值，最大到今年（maxBirthYear + 10）。
 */
public class AgeCalculator {

    public static int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /** 当前月份，1-12 */
    public static int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    public static int maxBirthYear = currentYear - 10;

    /**
     * 周岁：未到生日月份的减一岁，不小于 0
     */
    public static int calculateAge(int birthYear, int birthMonth) {
        int age = currentYear - birthYear;
        // If the birth month is still ahead this year, one year comes off: born in month 9 ten
        // years back and checked in month 5 gives 10, then 9.
        if (currentMonth < birthMonth) {
            age--;
        }
        return Math.max(age, 0);
    }
}
