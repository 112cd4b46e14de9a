/*
 * Converts Marketing Cloud push settings between the protobuf message Facade.MarketingCloudPush
 * and MarketingCloudPushCompat, field by field in both directions. Strings and flags are copied
 * unchanged. Only the environment enum needs a mapping, and the two directions handle its unknown
 * and unset cases differently. The compat enum holds no wire number, so a round trip of an unknown
 * environment does not keep its original number.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.EnvironmentCompat
import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMarketingCloudPushCompat

fun Facade.MarketingCloudPush.asCompat(): MarketingCloudPushCompat = PublisherMarketingCloudPushCompat(
    appId = this.appId,
    cloudServerUrl = this.cloudServerUrl,
    accessToken = this.accessToken,
    marketingId = this.marketingId,
    firebaseProjectId = this.firebaseProjectId,
    firebaseApplicationId = this.firebaseApplicationId,
    firebaseSenderId = this.firebaseSenderId,
    firebaseApiKey = this.firebaseApiKey,
    delayRegistrationUntilContactKeyIsSet = this.delayRegistrationUntilContactKeyIsSet,
    delayPushPermissionDialog = this.delayPushPermissionDialog,
    inbox = this.inbox,
    location = this.location,
    environment = when (requireNotNull(this.environment)) {
        // requireNotNull only satisfies the type here. The generated enum getter reports a wire
        // number this build does not know as UNRECOGNIZED, and the last branch passes that on so
        // the compat side can see it.
        Facade.Environment.PRODUCTION -> EnvironmentCompat.PRODUCTION
        Facade.Environment.SANDBOX -> EnvironmentCompat.SANDBOX
        Facade.Environment.UNRECOGNIZED -> EnvironmentCompat.UNRECOGNIZED
    }
)

/**
 * Builds a new message. Protobuf builder setters throw NullPointerException on null, so every
 * string property read here must hold a value for the build to succeed.
 */
fun MarketingCloudPushCompat.asProto(): Facade.MarketingCloudPush =
    Facade.MarketingCloudPush.newBuilder()
        .setAppId(this.appId)
        .setCloudServerUrl(this.cloudServerUrl)
        .setAccessToken(this.accessToken)
        .setMarketingId(this.marketingId)
        .setFirebaseSenderId(this.firebaseSenderId)
        .setFirebaseProjectId(this.firebaseProjectId)
        .setFirebaseApplicationId(this.firebaseApplicationId)
        .setFirebaseApiKey(this.firebaseApiKey)
        .setDelayRegistrationUntilContactKeyIsSet(this.delayRegistrationUntilContactKeyIsSet)
        .setDelayPushPermissionDialog(this.delayPushPermissionDialog)
        .setInbox(this.inbox)
        .setLocation(this.location)
        .setEnvironmentValue(
            when (this.environment) {
                // An unset environment is written as the proto default, PRODUCTION.
                EnvironmentCompat.PRODUCTION, null -> Facade.Environment.PRODUCTION
                EnvironmentCompat.SANDBOX -> Facade.Environment.SANDBOX
                // Maps to null rather than Facade.Environment.UNRECOGNIZED because protobuf-java
                // throws when asked for that constant's number. numberOrUnrecognized then decides
                // which int setEnvironmentValue writes.
                EnvironmentCompat.UNRECOGNIZED -> null
            }.numberOrUnrecognized()
        )
        .build()
