/*
 * Date and time helpers working in the default time zone. They cover calendar-day differences,
 * countdown and duration text, today's bounds in epoch seconds, and parsing of "yyyy-MM-dd
 * HH:mm:ss" strings. The formatters are static and shared by every caller.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * 检查时间是否已经过去至少一天
     *
     * @param timeMillis 毫秒时间戳
     *
     * @return 至少经过1天返回true
     */
    public static boolean isDayPassed(long timeMillis) {
        // Counts calendar days, not 24-hour spans, so a time from late yesterday already gives
        // true.
        int days = getDaysBetween(timeMillis, System.currentTimeMillis());
        return days >= 1;
    }

    /**
     * 计算两个时间戳相隔天数
     *
     * @param beforeTime 第1个时间戳
     * @param afterTime  第2个时间戳
     *
     * @return 相隔天数
     */
    public static int getDaysBetween(long beforeTime, long afterTime) {
        // 大于才计算天数
        if (afterTime <= beforeTime) {
            // Equal or reversed inputs give 0, never a negative count.
            return 0;
        }

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(beforeTime);
        cal2.setTimeInMillis(afterTime);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Starts with the day-of-year difference, then adds the length of each whole year crossed.
        // Example: day 365 of a non-leap year to day 1 of the next gives 1 - 365 = -364, plus 365
        // = 1.
        int betweenDays = day2 - day1;

        for (int i = year1; i < year2; ++i) {
            // Gregorian leap rule: divisible by 4 except centuries, unless also divisible by 400.
            if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) {
                //闰年
                betweenDays += 366;
            } else {
                betweenDays += 365;
            }
        }

        return betweenDays;
    }

    /**
     * 格式化倒计时
     *
     * @return 不为正时返回空字符串, 否则天数 +1
     */
    public static CharSequence formatCountdown(long diff) {
        if (diff > 0) {
            long dayUnit = 24 * 60 * 60 * 1000;
            // Rounds up to the next whole day: 1 ms gives 1, and exactly one day (86,400,000 ms)
            // gives 2.
            long day = (diff / dayUnit) + 1;
            return MessageFormat.format("倒计时{0}天", day);
        }
        return "";
    }

    /**
     * 秒数 转 时间
     */
    public static String formatDuration(int seconds) {
        // Hours are folded into minutes, so minutes can exceed 59. For 3725 s this gives 60 + 2 =
        // 62 minutes and 5 seconds, shown as "62:05".
        long hourToMin = (seconds / 3600) * 60;
        return twoDigitFormat.format(hourToMin + (seconds % 3600) / 60) + ":"
                + twoDigitFormat.format(seconds % 60);
    }

    public static String formatMinutes(int seconds) {
        long hourToMin = (seconds / 3600) * 60;
        // Same minute count as formatDuration without the seconds; 3725 s gives "62".
        return twoDigitFormat.format(hourToMin + (seconds % 3600) / 60);
    }

    public static long getTodayStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Local midnight of today, as whole epoch seconds.
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getTodayEndSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Local 23:59:59 today; the milliseconds keep their current value and are dropped by the
        // division.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar.getTimeInMillis() / 1000;
    }

    public static String formatMonthDay(long timeMs) {
        // 0 is treated as no time and gives an empty string.
        if (timeMs == 0) {
            return "";
        }

        return monthDayFormat.format(timeMs);
    }

    public static String formatFirstToken(String timeIso, String format) {
        if (TextUtils.isEmpty(timeIso)) {
            return "";
        }

        // Keeps the text before the first space (the date part of a "date time" string) and puts
        // it into the format.
        String[] array = timeIso.split(" ");
        if (array.length < 1) {
            return "";
        }

        return String.format(format, array[0]);
    }

    public static boolean isToday(long timeMs) {
        Calendar cal = Calendar.getInstance();//今天
        cal.set(Calendar.HOUR_OF_DAY, 0);//HOUR_OF_DAY 指示一天中的小时
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();

        Calendar cal2 = Calendar.getInstance();//今天
        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);
        long endTime = cal2.getTimeInMillis();
        // True when timeMs lies between local midnight and 23:59:59 today, with both ends
        // inclusive.
        return startTime <= timeMs && endTime >= timeMs;
    }

    public static boolean isExpired(String timeIso) {
        try {
            // Parsed in the default time zone.
            Date endTime = dateTimeFormat.parse(timeIso);
            return System.currentTimeMillis() > endTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that cannot be parsed counts as expired.
        return true;
    }
}
