/*
 * Builds immutable FacadeV1.UserPermission messages through a Kotlin DSL. userPermission starts
 * from an empty builder and copy starts from toBuilder of an existing message. The block sets
 * fields on a Dsl that forwards each one to that builder, and _build produces the result. The enum
 * field can be reached two ways, as a constant through type or as its raw number through
 * typeValue, and both read and write the same stored value.
 */
package com.salesforce.mobile.publisher.facade.v1

@kotlin.jvm.JvmName("-initializeuserPermission")
inline fun userPermission(block: com.salesforce.mobile.publisher.facade.v1.UserPermissionKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission =
  com.salesforce.mobile.publisher.facade.v1.UserPermissionKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission.newBuilder()).apply { block() }._build()
object UserPermissionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission = _builder.build()

    /**
     * <code>.com.salesforce.mobile.publisher.facade.v1.UserPermissionType type = 1;</code>
     */
    var type: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermissionType
      @JvmName("getType")
      get() = _builder.getType()
      /**
       * Passing UNRECOGNIZED here makes the protobuf builder throw IllegalArgumentException. To
       * store a number that has no matching constant, assign typeValue instead.
       */
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * <code>.com.salesforce.mobile.publisher.facade.v1.UserPermissionType type = 1;</code>
     */
    var typeValue: kotlin.Int
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      /**
       * Any Int is accepted. After typeValue = 99, if 99 has no constant in UserPermissionType,
       * type reads UNRECOGNIZED while typeValue still reads 99.
       */
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    /**
     * <code>.com.salesforce.mobile.publisher.facade.v1.UserPermissionType type = 1;</code>
     */
    fun clearType() {
      // Resets the stored number to 0, so typeValue reads 0 and type reads whichever constant has
      // number 0.
      _builder.clearType()
    }

    /**
     * <code>string language_code = 2;</code>
     */
    var languageCode: kotlin.String
      @JvmName("getLanguageCode")
      get() = _builder.getLanguageCode()
      @JvmName("setLanguageCode")
      set(value) {
        _builder.setLanguageCode(value)
      }
    /**
     * <code>string language_code = 2;</code>
     */
    fun clearLanguageCode() {
      _builder.clearLanguageCode()
    }

    /**
     * <code>string description = 3;</code>
     */
    var description: kotlin.String
      @JvmName("getDescription")
      get() = _builder.getDescription()
      @JvmName("setDescription")
      set(value) {
        _builder.setDescription(value)
      }
    /**
     * <code>string description = 3;</code>
     */
    fun clearDescription() {
      _builder.clearDescription()
    }
  }
}
