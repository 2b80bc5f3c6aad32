/*
 * Converts timestamp strings shaped as yyyy-MM-dd'T'HH:mm:ss'Z' into display text, and computes a
 * weekend cutoff time. All formatters are fields of one object, so every call reuses the same
 * instances. Several methods shift the parsed time by an offset given in hours as a float,
 * converted to whole minutes, before formatting. Formatters built without an explicit locale take
 * the device default when the object is first used.
 */
package ralbenor.com.au.ralbenor.util

import android.annotation.SuppressLint
import android.text.format.DateUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@SuppressLint("ConstantLocale")
object DateTimeUtils {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * The quoted Z is matched as literal text, so no zone is read from the string; parsing and
     * formatting use the formatter's own zone.
     */
    private val isoUtcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

    /**
     * Only formatGmtDateString reads this one; it expects milliseconds and is pinned to GMT.
     */
    private val isoMillisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val isoLocalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    private val timeFormat = SimpleDateFormat("h:mma")
    private val dayDateFormat = SimpleDateFormat("EE dd MMM yyyy")
    private val fullDateTimeFormat = SimpleDateFormat("EE dd MMM yyyy h:mma")
    private val shortDateFormat = SimpleDateFormat("dd MMM yyyy")

    /**
     * An unparseable input returns an empty string instead of throwing, and no offset is applied.
     */
    fun formatIsoDateTime(pDate: String): String {
        val inDate = try {
            isoUtcFormat
                .parse((pDate))
        } catch (_: ParseException) {
            return ""
        }
        return fullDateTimeFormat.format(inDate)
    }

    /**
     * timezoneOffset is in hours: 9.5 becomes 570 minutes and -3.25 becomes -195; a parse failure
     * propagates to the caller.
     */
    fun formatTime(date: String, timezoneOffset: Float): String = Calendar.getInstance().apply {
        time = isoUtcFormat.parse(date)
        add(Calendar.MINUTE, (timezoneOffset * 60).toInt())
    }.let {
        timeFormat.format(it.time)
    }

    fun formatDayLabel(date: String, timezoneOffset: Float): String {
        val isoDate = isoUtcFormat.parse(date)
        val todayCal = Calendar.getInstance().apply {
            time = isoDate
            add(Calendar.MINUTE, (timezoneOffset * 60).toInt())
        }
        if (DateUtils.isToday(todayCal.timeInMillis)) {
            return "Today"
        }
        // Moving the shifted time back 24 hours lands on today only when the shifted date is
        // tomorrow.
        val tomorrowCal = Calendar.getInstance()
            .apply {
                time = isoUtcFormat.parse(date)

                add(Calendar.MINUTE, (timezoneOffset * 60).toInt())

                add(Calendar.HOUR, -24)
            }
        if (DateUtils.isToday(tomorrowCal.timeInMillis)) {
            return "Tomorrow"
        }
        return dayDateFormat.format(todayCal.time)
    }

    fun formatDateTime(date: String, timezoneOffset: Float): String {
        return when {
            // An empty string short-circuits to empty text; any other unparseable input throws.
            date.isEmpty() -> ""
            else -> Calendar.getInstance().apply {
                time = isoUtcFormat.parse(date)
                add(Calendar.MINUTE, (timezoneOffset * 60).toInt())
            }.let { fullDateTimeFormat.format(it.time) }
        }
    }

    fun getWeekendCutoffMillis(fromDateMillis: Long): Long {
        val todayCal = Calendar.getInstance().apply {
            timeInMillis = fromDateMillis
        }
        val currentDay = todayCal[Calendar.DAY_OF_WEEK]
        // Weekend inputs are returned unchanged, keeping their original time of day.
        if (currentDay == Calendar.SUNDAY || currentDay == Calendar.SATURDAY) {
            return todayCal.timeInMillis
        }
        // Weekdays roll forward to Saturday at 6:00
        val daysUntilSaturday = 7 - currentDay
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so a Wednesday (4) adds 3 days; set then
        // keeps that date and replaces the time with 06:00:00.
        val upcomingMonday = Calendar.getInstance().apply {
            timeInMillis =
                todayCal.timeInMillis + TimeUnit.DAYS.toMillis(daysUntilSaturday.toLong())
            set(
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DATE),
                6,
                0,
                0
            )
        }
        return upcomingMonday.timeInMillis
    }

    fun formatGmtDateString(pDate: String?): String {
        if (pDate == null) {
            return ""
        }
        return try {
            val inputDate = isoMillisFormat.parse(pDate)
            // The zone is set on each call before formatting, so the date is read in GMT; any
            // parse failure gives empty text.
            shortDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            shortDateFormat.format(inputDate)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Negative offsets reverse the shift: -5:30 is -330 minutes, toHours gives -5 and -330 % 60
     * gives -30, so 5 hours and 30 minutes are added.
     */
    fun formatAdjustedDate(date: Date, addDays: Int = 0): String {
        val instance = Calendar.getInstance()
        instance.time = date
        instance.add(Calendar.DAY_OF_MONTH, addDays)
        val tz = instance.timeZone
        // DST is checked for the given date. For example, +10:30 is
        // 37,800,000 ms, which subtracts 10 hours and then 30 minutes.
        var ms = tz.rawOffset
        if (tz.inDaylightTime(instance.time)) ms += tz.dstSavings
        // Adjust date by offset to compensate date offset by the timezone
        instance.add(Calendar.HOUR_OF_DAY, -TimeUnit.MILLISECONDS.toHours(ms.toLong()).toInt())
        // Adjust date by offset to compensate date offset by the timezone
        instance.add(
            Calendar.MINUTE,
            -(TimeUnit.MILLISECONDS.toMinutes(ms.toLong()) % 60).toInt()
        ) // keep only the minutes

        return isoUtcFormat.format(instance.time)
    }

}
