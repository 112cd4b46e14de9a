/*
 * Provides a mutable DSL over a FacadeV1.MultiAppSsoServiceProvider builder for the name, icon,
 * consumer key, redirect URI and scheme fields. Every property getter and setter delegates to the
 * one wrapped builder, so edits accumulate there until _build produces the message, and the
 * builder itself is never exposed.
 */
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v1

@com.google.protobuf.kotlin.ProtoDslMarker
public object MultiAppSsoServiceProviderKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: FacadeV1.MultiAppSsoServiceProvider.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: FacadeV1.MultiAppSsoServiceProvider.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): FacadeV1.MultiAppSsoServiceProvider = _builder.build()

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.name
      @JvmName("setName")
      set(value) {
        _builder.name = value
      }
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * icon is a MediaAsset message, so it alone tracks presence: reading it while unset yields the
     * default instance, hasIcon tells the two cases apart, and clearIcon makes hasIcon false
     * again.
     */
    public var icon: FacadeV1.MediaAsset
      @JvmName("getIcon")
      get() = _builder.icon
      @JvmName("setIcon")
      set(value) {
        _builder.icon = value
      }
    public fun clearIcon() {
      _builder.clearIcon()
    }
    /**
     * @return Whether the icon field is set.
     */
    public fun hasIcon(): kotlin.Boolean {
      return _builder.hasIcon()
    }

    /**
     * The string fields have no has check, so a caller cannot tell a cleared value from one set to
     * the default.
     */
    public var consumerKey: kotlin.String
      @JvmName("getConsumerKey")
      get() = _builder.consumerKey
      @JvmName("setConsumerKey")
      set(value) {
        _builder.consumerKey = value
      }
    public fun clearConsumerKey() {
      _builder.clearConsumerKey()
    }

    public var redirectUri: kotlin.String
      @JvmName("getRedirectUri")
      get() = _builder.redirectUri
      @JvmName("setRedirectUri")
      set(value) {
        _builder.redirectUri = value
      }
    public fun clearRedirectUri() {
      _builder.clearRedirectUri()
    }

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
