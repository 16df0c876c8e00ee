/*
 * Turns a date picked in a DatePickerDialog into "yyyy-MM-dd" text with US-locale digits and
 * passes it to onDateChosen.
 */
package app.report

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerListener(
    private val mode: Int,
    private val onDateChosen: (String) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Both branches set the same year, month and day on a calendar that keeps the current time
        // of day, so every mode yields the same text. The month is zero-based, so month 0 with day
        // 5 ends in "-01-05".
        when (mode) {
            0 -> {
                val cal = Calendar.getInstance()
                cal.set(year, month, day)
                onDateChosen(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time))
            }
            else -> {
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR,         year)
                cal.set(Calendar.MONTH,        month)
                cal.set(Calendar.DAY_OF_MONTH, day)
                onDateChosen(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time))
            }
        }
    }
}
