/*
 * Maps user-permission entries between the protobuf Facade.UserPermission message and
 * UserPermissionCompat. Each direction maps the permission type constant by constant and copies
 * the language code and description unchanged. asCompat returns a PublisherUserPermissionCompat.
 * asProto encodes the type through its numeric value so that the compat UNRECOGNIZED constant,
 * which has no protobuf constant, can still be written.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherUserPermissionCompat

fun Facade.UserPermission.asCompat(): UserPermissionCompat {

    // requireNotNull throws IllegalArgumentException when type is null. The when has no else and
    // lists every protobuf constant, including UNRECOGNIZED, so a new protobuf constant needs a
    // branch here.
    val typeCompat = when (requireNotNull(type)) {
        Facade.UserPermissionType.LOCATION -> UserPermissionTypeCompat.LOCATION
        Facade.UserPermissionType.CAMERA -> UserPermissionTypeCompat.CAMERA
        Facade.UserPermissionType.MICROPHONE -> UserPermissionTypeCompat.MICROPHONE
        Facade.UserPermissionType.BACKGROUND_LOCATION -> UserPermissionTypeCompat.BACKGROUND_LOCATION
        Facade.UserPermissionType.USER_TRACKING -> UserPermissionTypeCompat.USER_TRACKING
        Facade.UserPermissionType.RECORD_AUDIO -> UserPermissionTypeCompat.RECORD_AUDIO
        Facade.UserPermissionType.MODIFY_AUDIO_SETTINGS -> UserPermissionTypeCompat.MODIFY_AUDIO_SETTINGS
        Facade.UserPermissionType.CONTACTS -> UserPermissionTypeCompat.CONTACTS
        Facade.UserPermissionType.CALENDAR -> UserPermissionTypeCompat.CALENDAR
        Facade.UserPermissionType.UNRECOGNIZED -> UserPermissionTypeCompat.UNRECOGNIZED
        Facade.UserPermissionType.FACE_ID -> UserPermissionTypeCompat.FACE_ID
        Facade.UserPermissionType.COARSE_LOCATION -> UserPermissionTypeCompat.COARSE_LOCATION
        Facade.UserPermissionType.FINE_LOCATION -> UserPermissionTypeCompat.FINE_LOCATION
        Facade.UserPermissionType.POST_NOTIFICATIONS -> UserPermissionTypeCompat.POST_NOTIFICATIONS
    }

    // Both strings are passed through as they are, with no check for empty or blank values.
    val languageCodeCompat = languageCode
    val descriptionCompat = description

    return PublisherUserPermissionCompat(typeCompat, languageCodeCompat, descriptionCompat)
}

/**
 * Builds the protobuf permission from the compat model; each compat type maps to the protobuf
 * constant of the same name, and UNRECOGNIZED to the number -1 (numberOrUnrecognized).
 */
fun UserPermissionCompat.asProto(): Facade.UserPermission {

    val builder = Facade.UserPermission.newBuilder()

    // userTypeProto is nullable because UNRECOGNIZED maps to null rather than to a protobuf
    // constant. This when is exhaustive over the compat type, so a new compat constant must be
    // handled here as well.
    val userTypeProto = when(type) {
        UserPermissionTypeCompat.LOCATION -> Facade.UserPermissionType.LOCATION
        UserPermissionTypeCompat.CAMERA -> Facade.UserPermissionType.CAMERA
        UserPermissionTypeCompat.MICROPHONE -> Facade.UserPermissionType.MICROPHONE
        UserPermissionTypeCompat.BACKGROUND_LOCATION -> Facade.UserPermissionType.BACKGROUND_LOCATION
        UserPermissionTypeCompat.USER_TRACKING -> Facade.UserPermissionType.USER_TRACKING
        UserPermissionTypeCompat.RECORD_AUDIO -> Facade.UserPermissionType.RECORD_AUDIO
        UserPermissionTypeCompat.MODIFY_AUDIO_SETTINGS -> Facade.UserPermissionType.MODIFY_AUDIO_SETTINGS
        UserPermissionTypeCompat.CONTACTS -> Facade.UserPermissionType.CONTACTS
        UserPermissionTypeCompat.CALENDAR -> Facade.UserPermissionType.CALENDAR
        UserPermissionTypeCompat.UNRECOGNIZED -> null
        UserPermissionTypeCompat.FACE_ID -> Facade.UserPermissionType.FACE_ID
        UserPermissionTypeCompat.COARSE_LOCATION -> Facade.UserPermissionType.COARSE_LOCATION
        UserPermissionTypeCompat.FINE_LOCATION -> Facade.UserPermissionType.FINE_LOCATION
        UserPermissionTypeCompat.POST_NOTIFICATIONS -> Facade.UserPermissionType.POST_NOTIFICATIONS
    }

    // setTypeValue takes the raw number instead of an enum constant, which lets the null from the
    // UNRECOGNIZED case be encoded. The language code and description are then copied as given.
    return builder.setTypeValue(userTypeProto.numberOrUnrecognized())
        .setLanguageCode(languageCode)
        .setDescription(description)
        .build()
}
