/*
 * Wraps a FacadeV1.SecuritySdk builder in a DSL whose enabled flag forwards reads and writes to
 * that builder, with _build producing the finished message.
 */
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v1

@com.google.protobuf.kotlin.ProtoDslMarker
public object SecuritySdkKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: FacadeV1.SecuritySdk.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: FacadeV1.SecuritySdk.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): FacadeV1.SecuritySdk = _builder.build()

    public var enabled: kotlin.Boolean
      @JvmName("getEnabled")
      get() = _builder.enabled
      @JvmName("setEnabled")
      set(value) {
        _builder.enabled = value
      }
    /**
     * After clearEnabled, enabled reads back as the builder's default, which a caller cannot tell
     * apart from having assigned that default.
     */
    public fun clearEnabled() {
      _builder.clearEnabled()
    }
  }
}
