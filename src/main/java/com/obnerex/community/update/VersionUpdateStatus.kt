/*
 * Values emitted by VersionUpdateManager.status, covering check outcomes, update progress and
 * failure.
 */
package com.obnerex.community.update

enum class VersionUpdateStatus {
    SKIPPED,
    NOT_AVAILABLE,
    ON_LATEST_VERSION,
    STARTED,
    DOWNLOADED,
    RESUMED,
    CANCELLED,
    DEFERRED,
    DISMISSIBLE_DIALOG_SHOWN,
    NON_DISMISSIBLE_DIALOG_SHOWN,
    FAILED,
    UNKNOWN
}
