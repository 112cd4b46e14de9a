/*
 * Wraps a FacadeV1.MultiAppSsoIdentityProvider builder in a DSL whose one scheme property reads
 * and writes straight through to that builder. Instances come only from _create, and _build turns
 * the accumulated edits into an immutable message.
 */
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v1

@com.google.protobuf.kotlin.ProtoDslMarker
public object MultiAppSsoIdentityProviderKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: FacadeV1.MultiAppSsoIdentityProvider.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory from the caller's
       * code, and JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: FacadeV1.MultiAppSsoIdentityProvider.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): FacadeV1.MultiAppSsoIdentityProvider = _builder.build()

    public var scheme: kotlin.String
      @JvmName("getScheme")
      get() = _builder.scheme
      @JvmName("setScheme")
      set(value) {
        _builder.scheme = value
      }
    public fun clearScheme() {
      _builder.clearScheme()
    }
  }
}
