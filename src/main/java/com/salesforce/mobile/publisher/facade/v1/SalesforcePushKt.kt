/*
 * Exposes the FacadeV1.SalesforcePush builder through a DSL with senderId and serverKey
 * properties, and each property forwards its get, set and clear to the wrapped builder. The
 * message exists only after _build, which the construction helpers call once the caller's block
 * has run.
 */
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v1

@com.google.protobuf.kotlin.ProtoDslMarker
public object SalesforcePushKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: FacadeV1.SalesforcePush.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: FacadeV1.SalesforcePush.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): FacadeV1.SalesforcePush = _builder.build()

    public var senderId: kotlin.String
      @JvmName("getSenderId")
      get() = _builder.senderId
      @JvmName("setSenderId")
      set(value) {
        _builder.senderId = value
      }
    public fun clearSenderId() {
      _builder.clearSenderId()
    }

    public var serverKey: kotlin.String
      @JvmName("getServerKey")
      get() = _builder.serverKey
      @JvmName("setServerKey")
      set(value) {
        _builder.serverKey = value
      }
    /**
     * Clearing returns serverKey to the builder's default and leaves senderId untouched.
     */
    public fun clearServerKey() {
      _builder.clearServerKey()
    }
  }
}
