/*
 * Formats epoch timestamps into display strings and compares dates with today. It uses a new
 * SimpleDateFormat on each call in the default locale and time zone. Most functions take
 * milliseconds, but convertTimeInAmPm takes seconds. isBetweenCurrentDate builds its range from
 * lastWeekData and todayDate, parsing their strings back into dates.
 */
package com.app.compass.navigation.presentation.util

import android.os.Build
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Formats the date seven days before now, for example "01.Mar.2024" when today is 8 March 2024.
 */
fun String.lastWeekData(): String {
    val dateFormat = SimpleDateFormat("dd.MMM.yyyy")

    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    return dateFormat.format(Date(calendar.timeInMillis))
}

fun Long.formatDate() : String{
    val sdf =  SimpleDateFormat("dd MMM yyyy")
    return sdf.format(Date(this))
}
fun Long.toMonth(): String?{
    val sdf =  SimpleDateFormat("MMM")
    return "Story of "+sdf.format(Date(this))
}
fun Long.toOnlyMonth(): String{
    val sdf =  SimpleDateFormat("MMMM")
    return sdf.format(Date(this))
}
fun Long.toOnlyYear(): String{
    val sdf =  SimpleDateFormat("yyyy")
    return sdf.format(Date(this))
}
fun Long.toMonthAndYear(): String{
    val sdf =  SimpleDateFormat("MMMM yyyy")

    return sdf.format(Date(this))
}
/**
 * Returns true when the timestamp falls on today's day and month but not today's full date. For
 * example, 5 Mar 2021 checked on 5 Mar 2024 gives "05 Mar 2021" versus "05 Mar 2024", which
 * differ, and then "05 Mar" equals "05 Mar", so the result is true. The same full date gives
 * false.
 */
fun Long.isOldMemory(): Boolean{
    val c: Calendar = Calendar.getInstance()
    val sdf =  SimpleDateFormat("dd MMM yyyy")
    return if (
        (sdf.format(Date(this)) !=
                sdf.format(c.timeInMillis))
    ){
        val sdf =  SimpleDateFormat("dd MMM")
        sdf.format(Date(this)) ==
                sdf.format(c.timeInMillis)
    }
    else{
        false
    }
}

fun todayDate(): String {

    val dateFormat = SimpleDateFormat("dd MMM yyyy")

    val calendar: Calendar = Calendar.getInstance()
    return dateFormat.format(Date(calendar.timeInMillis))
}

@Throws(ParseException::class)
fun Date.isBetweenCurrentDate(): Boolean {
    val sdf = SimpleDateFormat("dd.MMM.yyyy")

    // Parsing the formatted strings drops the time of day, so start and end are both at midnight.
    val start = sdf.parse("".lastWeekData())
    val end = SimpleDateFormat("dd MMM yyyy").parse(todayDate())

    println("both date : start ---> $start")
    println("both date : end -----> $end")
    println("both date : todays --> $this")

    val startDate = sdf.format(start)
    val endDate = sdf.format(end)
    val today = sdf.format(this)

    // The result is true when the date lies strictly between those midnights, or when it falls on
    // the start day or today by day, month and year. On 8 Mar, any time on 1 Mar through 8 Mar
    // matches.
    val result = this.after(start) && this.before(end) || today.equals(startDate) || today.equals(endDate)
    println("both date : result --> $result")
    println("both date : **********************************")
    return result
}

fun Long.convertTime(): String{
    val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm a")
    val netDate = Date(this)
    return sdf.format(netDate)
}

fun Long.convertTimeInDay(): String{
    // On API 24 and later the year is included. Older versions show only the weekday, day and
    // month.
    val sdf: Format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat("EEE, dd MMM yyyy")
    } else {
        SimpleDateFormat("EEE, dd MMM")
    }
    val netDate = Date(this)
    return sdf.format(netDate)
}

fun Long.convertTimeInAmPm(): String{
    val sdf = SimpleDateFormat("hh:mm a")
    // The input is in seconds, so it is scaled to milliseconds before formatting.
    val netDate = Date(this * 1000)
    return sdf.format(netDate)
}

fun Long.convertTimeInDayAndAmPm(): String{
    val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm a")
    val netDate = Date(this)
    return sdf.format(netDate)
}
