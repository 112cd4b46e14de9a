/*
 * Wraps a MultiAppSsoIdentityProvider builder so that a DSL block can read, set and clear its
 * scheme string. The file-level opt-in permits the restricted protobuf Kotlin annotations used on
 * the object and the Dsl class.
 */
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v2

@com.google.protobuf.kotlin.ProtoDslMarker
public object MultiAppSsoIdentityProviderKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions call this internal factory after
       * inlining. JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider = _builder.build()

    /**
     * The scheme field.
     */
    public var scheme: kotlin.String
      @JvmName("getScheme")
      get() = _builder.getScheme()
      @JvmName("setScheme")
      set(value) {
        _builder.setScheme(value)
      }
    /**
     * Clears the scheme field.
     */
    public fun clearScheme() {
      _builder.clearScheme()
    }
  }

}
