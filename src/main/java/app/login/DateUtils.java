/*
 * Static date helpers built on SimpleDateFormat with the default locale and time zone. formatDate
 * swallows parse failures and returns "", while parseDate turns them into a RuntimeException.
 */
package app.login;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.update.checker.DataUtils;
import zensalio.internal.Preconditions;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {}

    /**
     * 日期格式化
     *
     * @param dateValue  日期字符串
     * @param dateFormat 格式，为空时使用 yyyy-MM-dd
     * @return 格式化后的日期，失败时为空字符串
     */
    public static final String formatDate(String dateValue, String dateFormat) {
        String formatStr = "";
        try {
            // A null or empty value skips all parsing and yields "".
            if (DataUtils.isNotEmpty(dateValue)) {
                String pattern;
                if (DataUtils.isEmpty2(dateFormat)) {
                    pattern = "yyyy-MM-dd";
                } else {
                    pattern = dateFormat;
                }

                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // Parses with the same pattern and formats the result again, which normalizes the
                // text, for example by padding fields to the pattern's widths.
                formatStr = format.format(format.parse(dateValue));
            }
        } catch (ParseException e) {
        }
        return formatStr;
    }


    /**
     * 计算两个日期之间相差的天数
     *
     * @param startDate 开始日期
     * @param endDate   日期2
     */
    public static final long daysBetween(Date startDate, Date endDate) {
        Preconditions.checkNotNullParameter(startDate, "beginDate");
        Preconditions.checkNotNullParameter(endDate, "endDate");
        long days;

        try {
            // Each timestamp is cut down to whole days since the epoch in UTC before the two are
            // subtracted. It counts UTC midnights crossed, not elapsed 24-hour spans: 23:00 UTC to
            // 01:00 UTC the next day gives 1.
            days = endDate.getTime() / 1000L / (long)3600 / (long)24 - startDate.getTime() / 1000L / (long)3600 / (long)24;
        } catch (Exception e) {
            days = 0L;
        }
        return days;
    }

    /**
     * 解析日期
     *
     * @param dateStr  日期字符串
     * @param dateForm 解析格式
     * @return 日期
     */
    public static final Date parseDate(String dateStr, String dateForm) {
        SimpleDateFormat format = new SimpleDateFormat(dateForm);
        try {
            return format.parse(dateStr);
        } catch (ParseException e) {
            // The ParseException is replaced by an unchecked exception without it as cause.
            throw new RuntimeException("日期转化错误");
        }
    }

}
