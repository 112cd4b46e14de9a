package com.obnerex.community.sdk

import android.app.DatePickerDialog
import com.obnerex.community.activity.CommunitiesWebviewActivity

/**
 * The developer menu's date picker test: shows the platform date picker over the main screen.
 */
internal fun CommunitiesWebviewActivity.testDatePicker() {
    // Opens on the current date with no listener attached, so it is display only.
    DatePickerDialog(this).show()
}
