package com.salesforce.mobile.publisher.facade.v2

/**
 * Application settings related to OAuth
 * ```
 * message ConnectedApp {...}
 * ```
 */
public object ConnectedAppKt {
  /**
   * The wrapper only forwards to one builder, and every setter and clear writes to it straight
   * away, so the DSL holds no state of its own between the block and the build.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp.Builder
  ) {
    public companion object {
      /**
       * Published but synthetic, so the inline entry functions can reach it from caller code while
       * Java callers never see it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calling this more than once builds from the same builder, so later changes in a block would
     * show up only in later results.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp = _builder.build()

    /**
     * ```
     * // The "Consumer Key" of the connected app.
     * ```
     */
    public var consumerKey: kotlin.String
      @JvmName("getConsumerKey")
      get() = _builder.consumerKey
      @JvmName("setConsumerKey")
      set(value) {
        // Proto3 string setters reject null, so a Java caller passing null fails here rather than
        // at build time.
        _builder.setConsumerKey(value)
      }
    /**
     * ```
     * // The "Consumer Key" of the connected app.
     * ```
     */
    public fun clearConsumerKey() {
      // Clearing resets the key to the empty string, which reads back the same as never having set
      // it.
      _builder.clearConsumerKey()
    }

    /**
     * ```
     * // The URI used to return a user from the web flow of login back into the mobile app during
     * // OAuth.
     * ```
     */
    public var redirectUri: kotlin.String
      @JvmName("getRedirectUri")
      get() = _builder.redirectUri
      @JvmName("setRedirectUri")
      set(value) {
        _builder.setRedirectUri(value)
      }
    /**
     * ```
     * // The URI used to return a user from the web flow of login back into the mobile app during
     * // OAuth.
     * ```
     */
    public fun clearRedirectUri() {
      _builder.clearRedirectUri()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ScopesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     */
     public val scopes: com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>
      /**
       * Each read wraps the builder's current list; it is not a live view, so writes must go
       * through the extension functions below.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getScopesList()
      )
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     *
     * @param value The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addScopes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.add(value: kotlin.String) {
      /**
       * Duplicates are kept; adding the same scope twice gives two entries.
       */
      _builder.addScopes(value)
    }
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     *
     * @param value The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignScopes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     *
     * @param values The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllScopes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // A null element in the iterable makes the builder throw, and entries before it may already
      // have been added.
      _builder.addAllScopes(values)
    }
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     *
     * @param values The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllScopes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     *
     * @param index The index to set the value at.
     * @param value The scopes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setScopes")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must already exist in the list; this replaces an entry and never grows the list.
      _builder.setScopes(index, value)
    }
    /**
     * ```
     * // A list of scopes opted for OAuth.
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearScopes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.clear() {
      _builder.clearScopes()
    }


    /**
     * ```
     * // Flag to enable the mobile sdk to authenticate in the native browser instead of the SFDC
     * // webview.
     * ```
     */
    public var enableNativeBrowserAuthentication: kotlin.Boolean
      /**
       * With a proto3 boolean, false and unset cannot be told apart, so clearing gives the same
       * result as setting false.
       */
      @JvmName("getEnableNativeBrowserAuthentication")
      get() = _builder.enableNativeBrowserAuthentication
      @JvmName("setEnableNativeBrowserAuthentication")
      set(value) {
        _builder.setEnableNativeBrowserAuthentication(value)
      }
    /**
     * ```
     * // Flag to enable the mobile sdk to authenticate in the native browser instead of the SFDC
     * // webview.
     * ```
     */
    public fun clearEnableNativeBrowserAuthentication() {
      _builder.clearEnableNativeBrowserAuthentication()
    }
  }
}
