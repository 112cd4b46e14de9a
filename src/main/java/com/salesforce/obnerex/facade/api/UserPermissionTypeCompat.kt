/*
 * Lists the permission kinds a UserPermissionCompat can carry; FacadeCompat.contains and
 * containsAny match user permissions against these values.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Enumerates [UserPermissionCompat] types.
 */

enum class UserPermissionTypeCompat : Serializable {

    LOCATION, CAMERA, MICROPHONE, BACKGROUND_LOCATION, USER_TRACKING, RECORD_AUDIO, MODIFY_AUDIO_SETTINGS, CONTACTS, CALENDAR, UNRECOGNIZED, FACE_ID, COARSE_LOCATION, FINE_LOCATION, POST_NOTIFICATIONS;
}
