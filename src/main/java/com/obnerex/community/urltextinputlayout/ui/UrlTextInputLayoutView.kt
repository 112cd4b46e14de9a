package com.obnerex.community.urltextinputlayout.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The URL field of the sandbox switcher: a TextInputLayout whose end icon clears the text, or
 * spins while the URL is tested, and whose scheme is dropped when it loses focus.
 */
class UrlTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Done after inflation because the child EditText exists only once the layout's children
        // are added; before that, editText is null.
        setEndIconClearButton()
        editText?.removeSchemaOnLostFocus()
    }
}
