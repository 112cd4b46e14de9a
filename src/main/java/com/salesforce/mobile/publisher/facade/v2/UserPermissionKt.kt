package com.salesforce.mobile.publisher.facade.v2

/**
 * ```
 * * Permission granted to a user
 * ```
 *
 * Protobuf type `com.salesforce.mobile.publisher.facade.v2.UserPermission`
 */
public object UserPermissionKt {
  /**
   * Wraps a UserPermission builder so a block can set fields by name; all state lives in that
   * builder.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline userPermission and copy functions call this internal
       * factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission.Builder): Dsl = Dsl(builder)
    }

    /**
     * Fields the block never set keep their proto3 defaults, which are an empty string and enum
     * value 0.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission = _builder.build()

    /**
     * ```
     * The type of permission that is granted
     * ```
     *
     * `.salesforce.mobile.publisher.v2.UserPermissionType type = 1;`
     */
    public var type: com.salesforce.mobile.publisher.facade.v2.Facade.UserPermissionType
      /**
       * A raw type number that no enum constant knows is read back as the enum's unrecognized
       * value.
       */
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * ```
     * The type of permission that is granted
     * ```
     *
     * `.salesforce.mobile.publisher.v2.UserPermissionType type = 1;`
     */
    public var typeValue: kotlin.Int
      /**
       * The raw number of the type field, which keeps values that no UserPermissionType constant
       * knows.
       */
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        // Any Int is stored unchecked, so this can hold numbers the enum has no constant for.
        _builder.setTypeValue(value)
      }
    /**
     * ```
     * The type of permission that is granted
     * ```
     *
     * `.salesforce.mobile.publisher.v2.UserPermissionType type = 1;`
     */
    public fun clearType() {
      _builder.clearType()
    }

    /**
     * ```
     * Language code, passed in as is
     * ```
     *
     * `string language_code = 2;`
     */
    public var languageCode: kotlin.String
      @JvmName("getLanguageCode")
      get() = _builder.getLanguageCode()
      @JvmName("setLanguageCode")
      set(value) {
        // The value is stored as given, with no check of its format.
        _builder.setLanguageCode(value)
      }
    /**
     * ```
     * Language code, passed in as is
     * ```
     *
     * `string language_code = 2;`
     */
    public fun clearLanguageCode() {
      // Resets language_code to the empty string.
      _builder.clearLanguageCode()
    }

    /**
     * ```
     * Generic text value
     * ```
     *
     * `string description = 3;`
     */
    public var description: kotlin.String
      @JvmName("getDescription")
      get() = _builder.getDescription()
      @JvmName("setDescription")
      set(value) {
        _builder.setDescription(value)
      }
    /**
     * ```
     * Generic text value
     * ```
     *
     * `string description = 3;`
     */
    public fun clearDescription() {
      // Resets description to the empty string.
      _builder.clearDescription()
    }
  }
}
