package com.salesforce.mobile.publisher.facade.v1

/**
 * ```
 *Marketing Cloud Push configuration data required by the Marketing Cloud mobile SDK.
 * ```
 */
public object MarketingCloudPushKt {
  /**
   * Wraps a MarketingCloudPush builder so the message can be filled in with property syntax inside
   * a builder block. ProtoDslMarker stops an outer DSL receiver's properties being reached
   * implicitly from a nested block.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush.Builder
  ) {
    /**
     * The constructor is private, so the top-level builder function and copy are the only entry
     * points, and each hands in a fresh or copied builder.
     */
    public companion object {
      /**
       * PublishedApi lets the public inline copy call this internal factory from other modules.
       * JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs once, after the block has finished. Each call builds from the builder's state at that
     * moment, so calling it again after more setter calls would give a different message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush = _builder.build()

    /**
     * <pre>
     * The Marketing Cloud application id
     * </pre>
     */
    public var appId: kotlin.String
      @JvmName("getAppId")
      get() = _builder.getAppId()
      @JvmName("setAppId")
      set(value) {
        // The standard protobuf Java builder throws NullPointerException for a null string. That
        // cannot happen here, because the property type is non-null.
        _builder.setAppId(value)
      }
    /**
     * <pre>
     * The Marketing Cloud application id
     * </pre>
     */
    public fun clearAppId() {
      // Restores the empty-string default rather than storing null, so reading appId afterwards
      // gives an empty string.
      _builder.clearAppId()
    }

    /**
     * <pre>
     * The host can provide a custom end point
     * </pre>
     */
    public var cloudServerUrl: kotlin.String
      @JvmName("getCloudServerUrl")
      get() = _builder.getCloudServerUrl()
      @JvmName("setCloudServerUrl")
      set(value) {
        _builder.setCloudServerUrl(value)
      }
    /**
     * <pre>
     * The host can provide a custom end point
     * </pre>
     */
    public fun clearCloudServerUrl() {
      _builder.clearCloudServerUrl()
    }

    /**
     * <pre>
     * The Marketing Cloud access token
     * </pre>
     */
    public var accessToken: kotlin.String
      @JvmName("getAccessToken")
      get() = _builder.getAccessToken()
      @JvmName("setAccessToken")
      set(value) {
        // The token lives in the built message as plain text, so anything that logs or serialises
        // the message also exposes it.
        _builder.setAccessToken(value)
      }
    /**
     * <pre>
     * The Marketing Cloud access token
     * </pre>
     */
    public fun clearAccessToken() {
      _builder.clearAccessToken()
    }

    /**
     * <pre>
     * The Marketing Cloud marketing id
     * </pre>
     */
    public var marketingId: kotlin.String
      @JvmName("getMarketingId")
      get() = _builder.getMarketingId()
      @JvmName("setMarketingId")
      set(value) {
        _builder.setMarketingId(value)
      }
    /**
     * <pre>
     * The Marketing Cloud marketing id
     * </pre>
     */
    public fun clearMarketingId() {
      _builder.clearMarketingId()
    }

    /**
     * <pre>
     * The Firebase sender identifier
     * </pre>
     */
    public var firebaseSenderId: kotlin.String
      @JvmName("getFirebaseSenderId")
      get() = _builder.getFirebaseSenderId()
      @JvmName("setFirebaseSenderId")
      set(value) {
        _builder.setFirebaseSenderId(value)
      }
    /**
     * <pre>
     * The Firebase sender identifier
     * </pre>
     */
    public fun clearFirebaseSenderId() {
      _builder.clearFirebaseSenderId()
    }

    /**
     * <pre>
     * The Firebase application identifier
     * </pre>
     */
    public var firebaseApplicationId: kotlin.String
      @JvmName("getFirebaseApplicationId")
      get() = _builder.getFirebaseApplicationId()
      @JvmName("setFirebaseApplicationId")
      set(value) {
        _builder.setFirebaseApplicationId(value)
      }
    /**
     * <pre>
     * The Firebase application identifier
     * </pre>
     */
    public fun clearFirebaseApplicationId() {
      _builder.clearFirebaseApplicationId()
    }

    /**
     * <pre>
     * The Firebase api key
     * </pre>
     */
    public var firebaseApiKey: kotlin.String
      @JvmName("getFirebaseApiKey")
      get() = _builder.getFirebaseApiKey()
      @JvmName("setFirebaseApiKey")
      set(value) {
        // Like the other string fields, this is stored as given and no format check is made here.
        _builder.setFirebaseApiKey(value)
      }
    /**
     * <pre>
     * The Firebase api key
     * </pre>
     */
    public fun clearFirebaseApiKey() {
      _builder.clearFirebaseApiKey()
    }

    /**
     * <pre>
     * The Firebase project identifier
     * </pre>
     */
    public var firebaseProjectId: kotlin.String
      @JvmName("getFirebaseProjectId")
      get() = _builder.getFirebaseProjectId()
      @JvmName("setFirebaseProjectId")
      set(value) {
        _builder.setFirebaseProjectId(value)
      }
    /**
     * <pre>
     * The Firebase project identifier
     * </pre>
     */
    public fun clearFirebaseProjectId() {
      _builder.clearFirebaseProjectId()
    }

    /**
     * <pre>
     * Indicates if device registration should be delayed until a contact key has been assigned to the device.
     * The default is false.
     * </pre>
     */
    public var delayRegistrationUntilContactKeyIsSet: kotlin.Boolean
      @JvmName("getDelayRegistrationUntilContactKeyIsSet")
      get() = _builder.getDelayRegistrationUntilContactKeyIsSet()
      @JvmName("setDelayRegistrationUntilContactKeyIsSet")
      set(value) {
        // Reads false until set, so leaving it unset behaves the same as an explicit false.
        _builder.setDelayRegistrationUntilContactKeyIsSet(value)
      }
    /**
     * <pre>
     * Indicates if device registration should be delayed until a contact key has been assigned to the device.
     * The default is false.
     * </pre>
     */
    public fun clearDelayRegistrationUntilContactKeyIsSet() {
      // After this call, the getter reads false again.
      _builder.clearDelayRegistrationUntilContactKeyIsSet()
    }

    /**
     * <pre>
     * A Boolean value indicating that the application controls the badge icon. Default is false.
     * </pre>
     */
    public var applicationControlsBadging: kotlin.Boolean
      @JvmName("getApplicationControlsBadging")
      get() = _builder.getApplicationControlsBadging()
      @JvmName("setApplicationControlsBadging")
      set(value) {
        _builder.setApplicationControlsBadging(value)
      }
    /**
     * <pre>
     * A Boolean value indicating that the application controls the badge icon. Default is false.
     * </pre>
     */
    public fun clearApplicationControlsBadging() {
      _builder.clearApplicationControlsBadging()
    }

    /**
     * <pre>
     * A Boolean value indicating whether showing the system push permission dialog is delayed.
     * </pre>
     */
    public var delayPushPermissionDialog: kotlin.Boolean
      @JvmName("getDelayPushPermissionDialog")
      get() = _builder.getDelayPushPermissionDialog()
      @JvmName("setDelayPushPermissionDialog")
      set(value) {
        _builder.setDelayPushPermissionDialog(value)
      }
    /**
     * <pre>
     * A Boolean value indicating whether showing the system push permission dialog is delayed.
     * </pre>
     */
    public fun clearDelayPushPermissionDialog() {
      _builder.clearDelayPushPermissionDialog()
    }

    /**
     * <pre>
     * Indicates usage of the inbox feature.
     * Default is false.
     * </pre>
     */
    public var inbox: kotlin.Boolean
      @JvmName("getInbox")
      get() = _builder.getInbox()
      @JvmName("setInbox")
      set(value) {
        _builder.setInbox(value)
      }
    /**
     * <pre>
     * Indicates usage of the inbox feature.
     * Default is false.
     * </pre>
     */
    public fun clearInbox() {
      _builder.clearInbox()
    }

    /**
     * <pre>
     * A Boolean value that enables/disables all location features.
     * The default is false.
     * </pre>
     */
    public var location: kotlin.Boolean
      @JvmName("getLocation")
      get() = _builder.getLocation()
      @JvmName("setLocation")
      set(value) {
        _builder.setLocation(value)
      }
    /**
     * <pre>
     * A Boolean value that enables/disables all location features.
     * The default is false.
     * </pre>
     */
    public fun clearLocation() {
      _builder.clearLocation()
    }

    /**
     * <pre>
     * The environment to use for Marketing Cloud server interactions.
     * </pre>
     */
    public var environment: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Environment
      @JvmName("getEnvironment")
      get() = _builder.getEnvironment()
      @JvmName("setEnvironment")
      set(value) {
        // Accepts only known enum constants. To store a raw number, use environmentValue.
        _builder.setEnvironment(value)
      }
    /**
     * <pre>
     * The environment to use for Marketing Cloud server interactions.
     * </pre>
     */
    public var environmentValue: kotlin.Int
      /**
       * The raw wire number. If the stored number has no matching constant, environment reads as
       * the enum's unrecognized entry, but this property still returns the number.
       */
      @JvmName("getEnvironmentValue")
      get() = _builder.getEnvironmentValue()
      @JvmName("setEnvironmentValue")
      set(value) {
        // Any Int is stored, including numbers with no matching constant. This keeps values from
        // newer schemas through a round trip.
        _builder.setEnvironmentValue(value)
      }
    /**
     * <pre>
     * The environment to use for Marketing Cloud server interactions.
     * </pre>
     */
    public fun clearEnvironment() {
      // Resets to the enum's zero-numbered value, and both properties then reflect zero.
      _builder.clearEnvironment()
    }

    /**
     * <pre>
     * A Boolean value that enables/disables the geofence feature.
     * The default is false.
     * </pre>
     */
    public var geofencing: kotlin.Boolean
      @JvmName("getGeofencing")
      get() = _builder.getGeofencing()
      @JvmName("setGeofencing")
      set(value) {
        _builder.setGeofencing(value)
      }
    /**
     * <pre>
     * A Boolean value that enables/disables the geofence feature.
     * The default is false.
     * </pre>
     */
    public fun clearGeofencing() {
      _builder.clearGeofencing()
    }
  }
}
