package com.obnerex.community.update

import android.content.Context
import android.content.DialogInterface

/**
 * interface that defines how to show AlertDialog.
 */
interface AlertDialogHandler {
    /**
     * shows alertDialog.
     */
    fun show(
        context: Context,
        dialogData: DialogData,
        positiveButtonClick: ((DialogInterface, Int) -> Unit)? = null,
        negativeButtonClick: ((DialogInterface, Int) -> Unit)? = null,
        neutralButtonClick: ((DialogInterface, Int) -> Unit)? = null,
    )
}
