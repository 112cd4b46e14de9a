/*
 * Records when an update dialog is shown and reports, per dialog type, through a StateFlow.
 */
package com.obnerex.community.update

import kotlinx.coroutines.flow.StateFlow

interface UpdateDialogTimestampHandler {
    fun updateDialogShownTimeStamp()
    fun dialogShownWithinADay(dialogType: VersionUpdateDialogType): StateFlow<Boolean>
}
