package com.obnerex.community.urltextinputlayout.ui

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.obnerex.community.l10n.R
import com.obnerex.community.testurl.TestUrlResult

/**
 * Writes the URL only when it differs, so the two-way binding does not loop or move the cursor.
 */
@BindingAdapter("testUrl")
fun UrlTextInputLayout.setTestUrl(url: String?) {
    // Without an EditText there is nothing to write into, so the value is dropped.
    val editText = editText ?: return
    // A null url counts as empty, so null never rewrites an already empty field.
    if (editText.text.toString() != (url ?: "")) {
        editText.setText(url)
    }
}

/**
 * Never null: a missing EditText reads as an empty string.
 */
@InverseBindingAdapter(attribute = "testUrl")
fun UrlTextInputLayout.getTestUrl(): String = editText?.text?.toString() ?: ""

@BindingAdapter("testUrlAttrChanged")
fun UrlTextInputLayout.setTestUrlAttr(listener: InverseBindingListener?) {
    // Each call adds another watcher; it fires after every text change, programmatic setText
    // included.
    editText?.doAfterTextChanged { listener?.onChange() }
}

@BindingAdapter("enableSpinner")
fun UrlTextInputLayout.setEnableSpinner(isEnabled: Boolean) = setSpinnerEnabled(isEnabled)

/**
 * Shows why a tested URL was refused under the field; a success or no result clears the message.
 */
@BindingAdapter("testUrlResult")
fun UrlTextInputLayout.setTestUrlResult(result: TestUrlResult?) {
    error = when (result) {
        // Passing regex validation shows no error, even before a connection test has run.
        null, is TestUrlResult.Success, is TestUrlResult.RegexValidationSuccessful -> null
        TestUrlResult.Error.Empty -> context.getString(R.string.playground_invalid_url_empty_url)
        TestUrlResult.Error.Invalid -> context.getString(R.string.playground_invalid_url_invalid_url)
        is TestUrlResult.Error.RegexValidationUnsuccessful ->
            if (result.isSlashSSwitchChecked) context.getString(R.string.playground_invalid_url_no_slash_s)
            else context.getString(R.string.playground_invalid_url_invalid_url)
        is TestUrlResult.Error.TestConnectionFailed -> "${result.url}: ${result.testConnectionError}"
    }
}

/**
 * Puts the drawable [icon] at the start of the text; 0 removes it.
 */
@BindingAdapter("startIcon")
fun TextView.setStartIcon(@DrawableRes icon: Int) {
    // Relative start means left in left-to-right layouts and right in right-to-left ones; the
    // drawable keeps its intrinsic size.
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
}
