/*
 * Wraps a MultiAppSsoServiceProvider builder so that a DSL block can set, read and clear its name,
 * consumerKey, redirectUri and scheme strings and its serviceIcon message. Every property and
 * method forwards straight to the private _builder, so all edits land in that one builder. _build
 * then produces the message from the builder's current state. Only serviceIcon has a has-method;
 * the string fields offer just get, set and clear.
 */
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v2

@com.google.protobuf.kotlin.ProtoDslMarker
public object MultiAppSsoServiceProviderKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider.Builder
  ) {
    public companion object {
      /**
       * Reached only through the companion, since the constructor is private; PublishedApi keeps
       * it callable from public inline functions.
       */
      @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns a message reflecting the builder at this moment; later setter calls on the same Dsl
     * change the builder, not a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider = _builder.build()

    /**
     * The name field.
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        // The non-null Kotlin String type keeps null from reaching setName.
        _builder.setName(value)
      }
    /**
     * Clears the name field.
     */
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * The consumerKey field.
     */
    public var consumerKey: kotlin.String
      @JvmName("getConsumerKey")
      get() = _builder.getConsumerKey()
      @JvmName("setConsumerKey")
      set(value) {
        _builder.setConsumerKey(value)
      }
    /**
     * Clears the consumerKey field.
     */
    public fun clearConsumerKey() {
      _builder.clearConsumerKey()
    }

    /**
     * The redirectUri field.
     */
    public var redirectUri: kotlin.String
      @JvmName("getRedirectUri")
      get() = _builder.getRedirectUri()
      @JvmName("setRedirectUri")
      set(value) {
        _builder.setRedirectUri(value)
      }
    /**
     * Clears the redirectUri field.
     */
    public fun clearRedirectUri() {
      // After clearing, the redirectUri getter returns the field's default value.
      _builder.clearRedirectUri()
    }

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

    /**
     * The serviceIcon field.
     */
    public var serviceIcon: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon
      /**
       * Reading serviceIcon when it is unset yields a default MultiAppSsoServiceProviderIcon
       * rather than null; check hasServiceIcon() first to tell the two apart.
       */
      @JvmName("getServiceIcon")
      get() = _builder.getServiceIcon()
      @JvmName("setServiceIcon")
      set(value) {
        _builder.setServiceIcon(value)
      }
    /**
     * Clears the serviceIcon field.
     */
    public fun clearServiceIcon() {
      _builder.clearServiceIcon()
    }
    /**
     * @return Whether the serviceIcon field is set.
     */
    public fun hasServiceIcon(): kotlin.Boolean {
      // Returns false after clearServiceIcon() and true after any set, even to an empty icon,
      // because this message-typed field tracks presence.
      return _builder.hasServiceIcon()
    }
  }

}
