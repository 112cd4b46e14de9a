package com.salesforce.mobile.publisher.facade.v2

/**
 * Data regarding an app's Marketing Cloud implementation.
 * ```
 * message MarketingCloudPush {...}
 * ```
 */
public object MarketingCloudPushKt {
  /**
   * Every field here is a plain proto3 scalar or enum, so an unset field reads as empty, false or
   * the zero enum.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush.Builder
  ) {
    public companion object {
      /**
       * Exposed through the published-API path only so the inline builders can create the DSL.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the live builder, so the result reflects every setter and clear call made so
     * far.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush = _builder.build()

    /**
     * ```
     * // The app identifier within the Marketing Cloud portal.
     * ```
     */
    public var appId: kotlin.String
      @JvmName("getAppId")
      get() = _builder.appId
      @JvmName("setAppId")
      set(value) {
        // Null is rejected by the proto string setter, so an unknown value has to be left empty or
        // cleared.
        _builder.setAppId(value)
      }
    /**
     * ```
     * // The app identifier within the Marketing Cloud portal.
     * ```
     */
    public fun clearAppId() {
      _builder.clearAppId()
    }

    /**
     * ```
     * // The Marketing Cloud Cloud Page URL endpoint.
     * ```
     */
    public var cloudServerUrl: kotlin.String
      @JvmName("getCloudServerUrl")
      get() = _builder.cloudServerUrl
      @JvmName("setCloudServerUrl")
      set(value) {
        _builder.setCloudServerUrl(value)
      }
    /**
     * ```
     * // The Marketing Cloud Cloud Page URL endpoint.
     * ```
     */
    public fun clearCloudServerUrl() {
      _builder.clearCloudServerUrl()
    }

    /**
     * ```
     * // The Marketing Cloud access token.
     * ```
     */
    public var accessToken: kotlin.String
      @JvmName("getAccessToken")
      get() = _builder.accessToken
      @JvmName("setAccessToken")
      set(value) {
        // The token is kept in the message as plain text, and any serialized copy carries it as
        // well.
        _builder.setAccessToken(value)
      }
    /**
     * ```
     * // The Marketing Cloud access token.
     * ```
     */
    public fun clearAccessToken() {
      _builder.clearAccessToken()
    }

    /**
     * ```
     * // The Marketing Cloud identifier of the app.
     * ```
     */
    public var marketingId: kotlin.String
      @JvmName("getMarketingId")
      get() = _builder.marketingId
      @JvmName("setMarketingId")
      set(value) {
        _builder.setMarketingId(value)
      }
    /**
     * ```
     * // The Marketing Cloud identifier of the app.
     * ```
     */
    public fun clearMarketingId() {
      _builder.clearMarketingId()
    }

    /**
     * ```
     * // The Firebase sender ID.
     * ```
     */
    public var firebaseSenderId: kotlin.String
      @JvmName("getFirebaseSenderId")
      get() = _builder.firebaseSenderId
      @JvmName("setFirebaseSenderId")
      set(value) {
        _builder.setFirebaseSenderId(value)
      }
    /**
     * ```
     * // The Firebase sender ID.
     * ```
     */
    public fun clearFirebaseSenderId() {
      _builder.clearFirebaseSenderId()
    }

    /**
     * ```
     * // The Firebase application ID.
     * ```
     */
    public var firebaseApplicationId: kotlin.String
      @JvmName("getFirebaseApplicationId")
      get() = _builder.firebaseApplicationId
      @JvmName("setFirebaseApplicationId")
      set(value) {
        _builder.setFirebaseApplicationId(value)
      }
    /**
     * ```
     * // The Firebase application ID.
     * ```
     */
    public fun clearFirebaseApplicationId() {
      _builder.clearFirebaseApplicationId()
    }

    /**
     * ```
     * // The Firebase API key.
     * ```
     */
    public var firebaseApiKey: kotlin.String
      @JvmName("getFirebaseApiKey")
      get() = _builder.firebaseApiKey
      @JvmName("setFirebaseApiKey")
      set(value) {
        _builder.setFirebaseApiKey(value)
      }
    /**
     * ```
     * // The Firebase API key.
     * ```
     */
    public fun clearFirebaseApiKey() {
      _builder.clearFirebaseApiKey()
    }

    /**
     * ```
     * // The Firebase project ID.
     * ```
     */
    public var firebaseProjectId: kotlin.String
      @JvmName("getFirebaseProjectId")
      get() = _builder.firebaseProjectId
      @JvmName("setFirebaseProjectId")
      set(value) {
        _builder.setFirebaseProjectId(value)
      }
    /**
     * ```
     * // The Firebase project ID.
     * ```
     */
    public fun clearFirebaseProjectId() {
      _builder.clearFirebaseProjectId()
    }

    /**
     * ```
     * // Control when the Marketing Cloud SDK will register for push tokens.
     * ```
     */
    public var delayRegistrationUntilContactKeyIsSet: kotlin.Boolean
      @JvmName("getDelayRegistrationUntilContactKeyIsSet")
      get() = _builder.delayRegistrationUntilContactKeyIsSet
      @JvmName("setDelayRegistrationUntilContactKeyIsSet")
      set(value) {
        // Clearing gives false, the same as setting it false explicitly.
        _builder.setDelayRegistrationUntilContactKeyIsSet(value)
      }
    /**
     * ```
     * // Control when the Marketing Cloud SDK will register for push tokens.
     * ```
     */
    public fun clearDelayRegistrationUntilContactKeyIsSet() {
      _builder.clearDelayRegistrationUntilContactKeyIsSet()
    }

    /**
     * ```
     * // Whether the application controls badging.
     * ```
     */
    public var applicationControlsBadging: kotlin.Boolean
      @JvmName("getApplicationControlsBadging")
      get() = _builder.applicationControlsBadging
      @JvmName("setApplicationControlsBadging")
      set(value) {
        _builder.setApplicationControlsBadging(value)
      }
    /**
     * ```
     * // Whether the application controls badging.
     * ```
     */
    public fun clearApplicationControlsBadging() {
      _builder.clearApplicationControlsBadging()
    }

    /**
     * ```
     * // Whether the push permission dialog is delayed.
     * ```
     */
    public var delayPushPermissionDialog: kotlin.Boolean
      @JvmName("getDelayPushPermissionDialog")
      get() = _builder.delayPushPermissionDialog
      @JvmName("setDelayPushPermissionDialog")
      set(value) {
        _builder.setDelayPushPermissionDialog(value)
      }
    /**
     * ```
     * // Whether the push permission dialog is delayed.
     * ```
     */
    public fun clearDelayPushPermissionDialog() {
      _builder.clearDelayPushPermissionDialog()
    }

    /**
     * ```
     * // Control the inclusion of the Inbox SDK to the app.
     * ```
     */
    public var inbox: kotlin.Boolean
      @JvmName("getInbox")
      get() = _builder.inbox
      @JvmName("setInbox")
      set(value) {
        // The inbox, location and geofencing flags are separate fields; setting one leaves the
        // others as they are.
        _builder.setInbox(value)
      }
    /**
     * ```
     * // Control the inclusion of the Inbox SDK to the app.
     * ```
     */
    public fun clearInbox() {
      _builder.clearInbox()
    }

    /**
     * ```
     * // Control the inclusion of the Location SDK module to the app.
     * ```
     */
    public var location: kotlin.Boolean
      @JvmName("getLocation")
      get() = _builder.location
      @JvmName("setLocation")
      set(value) {
        _builder.setLocation(value)
      }
    /**
     * ```
     * // Control the inclusion of the Location SDK module to the app.
     * ```
     */
    public fun clearLocation() {
      _builder.clearLocation()
    }

    /**
     * ```
     * // The Marketing Cloud environment.
     * ```
     */
    public var environment: com.salesforce.mobile.publisher.facade.v2.Facade.Environment
      @JvmName("getEnvironment")
      get() = _builder.environment
      @JvmName("setEnvironment")
      set(value) {
        // Setting the enum also updates environmentValue, since both read the same stored number.
        _builder.setEnvironment(value)
      }
    /**
     * ```
     * // The Marketing Cloud environment.
     * ```
     */
    public var environmentValue: kotlin.Int
      @JvmName("getEnvironmentValue")
      get() = _builder.environmentValue
      @JvmName("setEnvironmentValue")
      set(value) {
        // Accepts any number, even one with no matching enum constant; reading environment then
        // gives the unrecognized value instead of throwing.
        _builder.setEnvironmentValue(value)
      }
    /**
     * ```
     * // The Marketing Cloud environment.
     * ```
     */
    public fun clearEnvironment() {
      // Resets the field to zero, which both the enum and the raw number then read back.
      _builder.clearEnvironment()
    }

    /**
     * ```
     * // Control the inclusion of the Geofence SDK module to the app.
     * ```
     */
    public var geofencing: kotlin.Boolean
      @JvmName("getGeofencing")
      get() = _builder.geofencing
      @JvmName("setGeofencing")
      set(value) {
        _builder.setGeofencing(value)
      }
    /**
     * ```
     * // Control the inclusion of the Geofence SDK module to the app.
     * ```
     */
    public fun clearGeofencing() {
      _builder.clearGeofencing()
    }
  }
}
