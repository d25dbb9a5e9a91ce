/*
 * Holds shared, prebuilt date and time patterns as static fields, so callers format and parse with
 * one fixed set of layouts, from a bare year to a full date-time with seconds.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 本文件只存放时间格式，统一使用 Locale.US，不涉及本地化问题
 * */

public abstract class DateFormats {

    public static SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.US);

    public static SimpleDateFormat compactDate = new SimpleDateFormat("yyyyMMdd", Locale.US);

    public static SimpleDateFormat slashDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

    /**
     * The year has two digits, so when parsing, SimpleDateFormat picks the century from its own
     * window around the present.
     */
    public static SimpleDateFormat shortSlashDate = new SimpleDateFormat("yy/MM/dd", Locale.US);

    public static SimpleDateFormat dashDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * HH is the 24-hour field, so hours run from 00 to 23 with no AM/PM marker.
     */
    public static SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm", Locale.US);

    public static SimpleDateFormat timeSecond = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Twelve digits with no separators, date then hour and minute, so sorting these strings also
     * sorts them by time.
     */
    public static SimpleDateFormat compactDateTimeMinute = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);

    public static SimpleDateFormat dashDateTimeMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static SimpleDateFormat slashDateTimeMinute = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);

    public static SimpleDateFormat dashDateTimeSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static SimpleDateFormat slashDateTimeSecond = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

    public static SimpleDateFormat monthDayTimeMinute = new SimpleDateFormat("MM/dd HH:mm", Locale.US);

    /**
     * Puts the time before the month and day, the reverse of monthDayTimeMinute.
     */
    public static SimpleDateFormat timeMonthDay = new SimpleDateFormat("HH:mm MM/dd", Locale.US);

}
