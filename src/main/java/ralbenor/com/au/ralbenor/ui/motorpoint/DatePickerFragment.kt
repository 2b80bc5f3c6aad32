package ralbenor.com.au.ralbenor.ui.motorpoint

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

// The default gives the no-argument constructor that the framework needs to recreate the dialog.
class DatePickerFragment constructor(private val onDateSetListener: DatePickerDialog.OnDateSetListener? = null) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // The month is 0-based, as DatePickerDialog expects.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(requireActivity(), onDateSetListener, year, month, day)

        val minDate = Calendar.getInstance()
        // The earliest selectable date is 1 January 1900 (month 0 is January).
        minDate.set(1900, 0, 1)
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        // The latest selectable date is now, so future dates cannot be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis();
        return datePickerDialog
    }
}
