package com.obnerex.community.activity.model

/**
 * What the different permission possibilities are, based on what we are trying to do.
 */
enum class PermissionUiAction {

    /**
     * Call out to the OS to request the permission.
     */
    RequestPermission,

    /**
     * Permission has already been granted, so display the UI to reflect this.
     */
    ShowGranted,

    /**
     * We have determined that we already have the permission requested and are ready to proceed.
     */
    AlreadyGranted,

    /**
     * The permissions is currently unavailable, update the UI to reflect this.
     */
    ShowDenied,

    /**
     * The user is not able to proceed, display the rationale to explain why.
     */
    ShowRationale,

    /**
     * The request is over; let the modal dismiss.
     */
    FinishAndDiscard
}
