/*
 * Builds immutable FacadeV1.Server messages through a Kotlin DSL. server starts from an empty
 * builder and copy starts from toBuilder of an existing message. Either one wraps that builder in
 * Dsl via _create, runs the caller's block on it, and finishes with _build. Each Dsl property
 * reads and writes straight through to that one builder, so assignments in the block apply in
 * order and the last write to a field wins.
 */
package com.salesforce.mobile.publisher.facade.v1

/**
 * The hyphen in the JVM name keeps Java source from calling this function. Because it is inline,
 * it can reach the internal _create only because _create is marked PublishedApi.
 */
@kotlin.jvm.JvmName("-initializeserver")
inline fun server(block: com.salesforce.mobile.publisher.facade.v1.ServerKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server =
  com.salesforce.mobile.publisher.facade.v1.ServerKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server.newBuilder()).apply { block() }._build()
object ServerKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs only after the caller's block has returned, so the message reflects every assignment
     * made in the block. The Dsl is not touched again afterwards.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server = _builder.build()

    /**
     * <code>string url = 1;</code>
     */
    var url: kotlin.String
      @JvmName("getUrl")
      get() = _builder.getUrl()
      @JvmName("setUrl")
      set(value) {
        _builder.setUrl(value)
      }
    /**
     * <code>string url = 1;</code>
     */
    fun clearUrl() {
      // Resets url to the proto3 default for a string, so a later read of url gives the same
      // result as on a fresh builder.
      _builder.clearUrl()
    }

    /**
     * <code>bool is_lwr = 2;</code>
     */
    var isLwr: kotlin.Boolean
      @JvmName("getIsLwr")
      get() = _builder.getIsLwr()
      @JvmName("setIsLwr")
      set(value) {
        _builder.setIsLwr(value)
      }
    /**
     * <code>bool is_lwr = 2;</code>
     */
    fun clearIsLwr() {
      _builder.clearIsLwr()
    }

    /**
     * <code>bool has_slash_s = 3;</code>
     */
    var hasSlashS: kotlin.Boolean
      @JvmName("getHasSlashS")
      get() = _builder.getHasSlashS()
      @JvmName("setHasSlashS")
      set(value) {
        _builder.setHasSlashS(value)
      }
    /**
     * <code>bool has_slash_s = 3;</code>
     */
    fun clearHasSlashS() {
      _builder.clearHasSlashS()
    }

    /**
     * <code>string label = 4;</code>
     */
    var label: kotlin.String
      @JvmName("getLabel")
      get() = _builder.getLabel()
      @JvmName("setLabel")
      set(value) {
        _builder.setLabel(value)
      }
    /**
     * <code>string label = 4;</code>
     */
    fun clearLabel() {
      _builder.clearLabel()
    }
  }
}
/**
 * Copies every field of the receiver into a new builder and applies only the changes made in
 * block, then returns a new message. The receiver keeps its old values, which is why Error Prone
 * flags a call whose result is ignored.
 */
@kotlin.jvm.JvmSynthetic
@com.google.errorprone.annotations.CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server.copy(block: com.salesforce.mobile.publisher.facade.v1.ServerKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server =
  com.salesforce.mobile.publisher.facade.v1.ServerKt.Dsl._create(this.toBuilder()).apply { block() }._build()
