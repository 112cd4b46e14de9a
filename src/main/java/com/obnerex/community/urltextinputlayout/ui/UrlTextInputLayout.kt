/*
 * Helpers for URL fields: a leading scheme is cut when focus leaves, and the end icon switches
 * between a running spinner and a clear button.
 */
package com.obnerex.community.urltextinputlayout.ui

import android.text.Editable
import android.util.TypedValue
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.textfield.TextInputLayout
import com.obnerex.community.library.wcag.R

fun EditText.removeSchemaOnLostFocus() {
    // Replaces any focus listener set earlier, since a view holds only one.
    setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            removeSchema()
        }
    }
}

private fun EditText.removeSchema() = apply { text.removeSchema() }

private fun Editable.removeSchema(): Editable = apply {
    // Deletes from the start up to and including the first "://"; with no separator the length is
    // 0 and nothing is removed.
    delete(0, this.toString().getSchemaLength())
}

private fun String.getSchemaLength(): Int =
    split("://", limit = 2).takeIf { it.size == 2 }?.first()?.length?.plus(3) ?: 0

fun TextInputLayout.setSpinnerEnabled(isEnabled: Boolean) {
    if (isEnabled) {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        // Spinner of 11dp radius and 2dp stroke, converted to pixels for this screen, started so
        // it animates at once.
        endIconDrawable = CircularProgressDrawable(context).apply {
            centerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                11f,
                resources.displayMetrics
            )
            strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            )
            setColorSchemeColors(ContextCompat.getColor(context, R.color.wcag_control))
            start()
        }
    } else {
        setEndIconClearButton()
    }
}

fun TextInputLayout.setEndIconClearButton() {
    endIconMode = TextInputLayout.END_ICON_CUSTOM
    setEndIconDrawable(com.google.android.material.R.drawable.mtrl_ic_cancel)
    setEndIconOnClickListener {
        editText?.text?.clear()
    }
}

fun TextInputLayout.clearEditText() = editText?.text?.clear()

private const val HTTPS_PREFIX = "https://"
