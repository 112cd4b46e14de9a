/*
 * Request codes for permission and file-input requests, so a returning result can be matched to
 * the request that caused it. PostNotificationsPermission reports
 * PERMISSIONS_REQUEST_CODE_POST_NOTIFICATIONS as its code, and all thirteen values here are
 * distinct.
 */
package com.obnerex.community.permissions

/**
 * Has no instance state; callers read the values as compile-time constants through the companion.
 */
class PermissionCodes {
    companion object {
        const val NO_OP_PERMISSION_REQUEST_CODE: Int = -56789
        const val INPUT_FILE_REQUEST_CODE: Int = 1523
        const val PERMISSIONS_REQUEST_CODE_LOCATION: Int = 40000
        const val PERMISSIONS_REQUEST_CODE_CAMERA: Int = 615_432
        const val PERMISSIONS_REQUEST_CODE_POST_NOTIFICATIONS: Int = 50000
        const val PERMISSIONS_REQUEST_CALENDAR: Int = 50200
        const val PERMISSIONS_REQUEST_CONTACTS: Int = 50100
        const val PERMISSIONS_REQUEST_BACKGROUND_LOCATION: Int = 50400
        const val PERMISSIONS_REQUEST_LOCATION: Int = 50300
        const val PERMISSIONS_REQUEST_RECORD_AUDIO: Int = 50500
        const val REQUEST_FINGERPRINT_PERMISSION: Int = 60
        const val REQUEST_WEBVIEW_AUDIO_RECORD: Int = 30000
        const val REQUEST_WEBVIEW_VIDEO_RECORD: Int = 30010
    }
}
