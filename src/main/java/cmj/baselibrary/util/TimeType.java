/*
 * Formats server timestamps as relative text or as a plain date.
 */
package cmj.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeType {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // 发布时间转为相对时间：刚刚、N分钟前、N小时前，否则为日期
    public static String time(String releasetime) {
        if (releasetime == null) {
            return "";
        }
        Date date;
        try {
            // Creates a new formatter on each call because SimpleDateFormat is not thread-safe;
            // parse reads from the start of the string and ignores trailing text.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(releasetime);
        } catch (ParseException e) {
            return releasetime;
        }
        // A future time gives a negative diff and so shows as 刚刚. Example: 5,400,000 ms (90
        // minutes) / 3,600,000 = 1, giving 1小时前.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return getDate(date, "yyyy-MM-dd");
    }

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
