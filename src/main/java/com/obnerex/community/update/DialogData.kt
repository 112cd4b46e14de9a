package com.obnerex.community.update

/**
 * Data class to represent data used for showing the AlertDialog in the UI.
 *
 * @param title - The title of AlertDialog.
 * @param message - The message body of the AlertDialog.
 * @param positiveButtonText - Text inside the positive button. Can be null,
 * then the button is not shown.
 * @param negativeButtonText - Text inside the negative button. Can be null,
 * then the button is not shown.
 * @param neutralButtonText - Text inside the neutral button. Can be null,
 * then the button is not shown.
 * @param isCancellable - whether or not the dialog is cancellable.
 */
data class DialogData(
    val title: String,
    val message: String,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val neutralButtonText: String? = null,
    val isCancellable: Boolean = true
)
