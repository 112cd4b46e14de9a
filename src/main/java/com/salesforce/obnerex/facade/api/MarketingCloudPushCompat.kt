package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Marketing Cloud Push information.
 *
 * @property accessToken
 *   The access token associated with the Marketing Cloud SDK.
 *
 * @property appId
 *   The app ID associated with the Marketing Cloud App.
 *
 * @property marketingId
 *   The Marketing id associated with the Marketing Cloud App.
 *
 * @property firebaseApiKey
 *   An api key used by Marketing Cloud for push.
 *
 * @property firebaseApplicationId
 *   The application id used by Marketing Cloud for push.
 *
 * @property firebaseSenderId
 *   The sender id used by Marketing Cloud for push.
 *
 * @property firebaseProjectId
 *   The project id used by Marketing Cloud for push.
 *
 * @property cloudServerUrl
 *   Used to overwrite the Cloud Server Url being provided.
 *
 * @property inbox
 *  Used to enable InApp messaging for from Marketing Cloud.
 *
 * @property location
 *   Used to enable Location tracking from Marketing Cloud.
 *
 * @property environment
 *  A value to mark this configuration being used for a Sandbox or Production Marketing Cloud org.
 *
 * @property delayRegistrationUntilContactKeyIsSet
 * true to hold registration MC notifies the system as it should when a contact key gets changed.
 *
 * @property delayPushPermissionDialog
 * true will hold off showing the push registration dialog until the success callback for
 * registration of the MC notifies the system as it should that the registration has been
 * successfully completed.
 */
interface MarketingCloudPushCompat : Serializable {
  /**
   * Every Marketing Cloud value is nullable, so the configuration can be partly filled in and
   * callers must handle null for each field.
   */
  val accessToken: String?
  val appId: String?
  val marketingId: String?
  val firebaseApiKey: String?
  val firebaseApplicationId: String?
  val firebaseSenderId: String?
  val firebaseProjectId: String?
  val cloudServerUrl: String?
  val inbox: Boolean
  val location: Boolean
  /**
   * Null is kept apart from UNRECOGNIZED, so an unset environment is not the same as an unknown
   * one.
   */
  val environment: EnvironmentCompat?
  val delayRegistrationUntilContactKeyIsSet: Boolean
  /**
   * The two delay flags are independent booleans, and both default to whatever the implementation
   * supplies.
   */
  val delayPushPermissionDialog: Boolean
}
