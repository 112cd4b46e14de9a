/*
 * Data-binding adapters that let layouts set toolbar clicks, HTML or link text, a send-state
 * label, a RecyclerView adapter and highlighted text through custom attributes.
 */
package com.obnerex.community.feedbackui.ui

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar

@BindingAdapter("onNavigationClick")
fun MaterialToolbar.setOnNavigationClick(callback: () -> Unit) {
    setNavigationOnClickListener { callback() }
}

@BindingAdapter("htmlText")
fun TextView.setHtmlText(text: String) {
    @Suppress("DEPRECATION")
    this.text = Html.fromHtml(text)
}

/**
 * All three attributes must be bound; true shows feedbackSendingText, false shows
 * feedbackNotSendingText.
 */
@BindingAdapter("isFeedbackSending", "feedbackSendingText", "feedbackNotSendingText")
fun TextView.isFeedbackSending(
    isFeedbackSending: Boolean,
    feedbackSendingText: String,
    feedbackNotSendingText: String
) {
    text = if (isFeedbackSending) feedbackSendingText
    else feedbackNotSendingText
}

@BindingAdapter("adapter")
fun <V : RecyclerView.ViewHolder> RecyclerView.setAdapter2(adapter: RecyclerView.Adapter<V>) {
    setAdapter(adapter)
}

@BindingAdapter("anchorText", "link")
fun TextView.setClickableHtmlText(anchorText: String, link: String?) {
        setClickable(true)
        // Without LinkMovementMethod the anchor is drawn but taps do not open the URL span.
        movementMethod = LinkMovementMethod.getInstance()

        val linkText = "<a href=$link>$anchorText"

        @Suppress("DEPRECATION")
        this.text = Html.fromHtml(linkText)
}

/**
 * The colours arrive as packed ARGB ints, applied to the first occurrence only.
 */
@BindingAdapter("fullSpannableText", "textToColor", "bgColorToApply", "fgColorToApply")
fun TextView.setColoredSpannableText(
    fullSpannableText: String,
    textToColor: String,
    @ColorInt bgColor: Int,
    @ColorInt fgColor: Int
) {
    val spannable = SpannableString(fullSpannableText)
    // If textToColor is absent this is -1, and the text is shown uncoloured; with an empty
    // textToColor the span is empty at index 0.
    val startIndex = fullSpannableText.indexOf(textToColor)
    if (startIndex < 0) { text = spannable; return }
    // Example: "Tap Send now" with "Send" gives start 4 and end 8, covering indices 4 to 7.
    val endIndex = startIndex + textToColor.length

    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the coloured range.
    spannable.setSpan(
        BackgroundColorSpan(bgColor),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
        ForegroundColorSpan(fgColor),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannable
}
