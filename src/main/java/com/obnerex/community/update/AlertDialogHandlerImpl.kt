/*
 * Builds and shows an AppCompat AlertDialog from a DialogData. It adds only the buttons whose text
 * is non-null, and each button press goes to the matching optional callback.
 */
package com.obnerex.community.update

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

/**
 * implements [AlertDialogHandler]
 */
class AlertDialogHandlerImpl : AlertDialogHandler {
    /**
     * shows AlertDialog
     */
    override fun show(
        context: Context,
        dialogData: DialogData,
        positiveButtonClick: ((DialogInterface, Int) -> Unit)?,
        negativeButtonClick: ((DialogInterface, Int) -> Unit)?,
        neutralButtonClick: ((DialogInterface, Int) -> Unit)?
    ) {
        val builder = AlertDialog.Builder(context).apply {

            setTitle(dialogData.title)
            setMessage(dialogData.message)

            // A button is added only when its text is non-null, so a callback for a missing button
            // is never called. A button with text but a null callback still shows, and pressing it
            // runs no caller code.
            dialogData.positiveButtonText?.let {
                setPositiveButton(it) { dialog, id ->
                    positiveButtonClick?.invoke(dialog, id)
                }
            }

            dialogData.negativeButtonText?.let {
                setNegativeButton(it) { dialog, id ->
                    negativeButtonClick?.invoke(dialog, id)
                }
            }

            dialogData.neutralButtonText?.let {
                setNeutralButton(it) { dialog, id ->
                    neutralButtonClick?.invoke(dialog, id)
                }
            }

            // When false, the back button and touches outside the dialog do not dismiss it.
            setCancelable(dialogData.isCancellable)
        }

        builder.create()
        // show() builds the dialog from this builder and displays it.
        builder.show()
    }

}
