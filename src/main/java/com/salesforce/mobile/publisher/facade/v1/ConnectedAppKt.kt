/*
 * Supplies the building scope for a ConnectedApp message, which holds a consumer key, a redirect
 * URI, a repeated list of scope strings and a native-browser-authentication flag. The scalar
 * fields forward directly to the builder. The scopes list is read through a DslList view. It is
 * changed only through extension functions declared inside Dsl, so those edits can be made only
 * within a build or copy block. All changes land in the one wrapped builder.
 */
package com.salesforce.mobile.publisher.facade.v1

public object ConnectedAppKt {
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp = _builder.build()

    /**
     * This string field has no has method, so a cleared value and one set to the default read the
     * same.
     */
    public var consumerKey: kotlin.String
      @JvmName("getConsumerKey")
      get() = _builder.getConsumerKey()
      @JvmName("setConsumerKey")
      set(value) {
        _builder.setConsumerKey(value)
      }
    public fun clearConsumerKey() {
      _builder.clearConsumerKey()
    }

    public var redirectUri: kotlin.String
      @JvmName("getRedirectUri")
      get() = _builder.getRedirectUri()
      @JvmName("setRedirectUri")
      set(value) {
        _builder.setRedirectUri(value)
      }
    public fun clearRedirectUri() {
      _builder.clearRedirectUri()
    }

     /**
      * Each read wraps the builder's current list in a new DslList. The view is only for reading,
      * and edits go through the extensions below, which write to the builder.
      */
     public val scopes: com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getScopesList()
      )
    /**
     * @param value The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addScopes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.add(value: kotlin.String) {
      // Appends to the end without checking for an equal entry, so adding the same scope twice
      // leaves two copies.
      _builder.addScopes(value)
    }
    /**
     * @param value The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignScopes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllScopes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // The values are appended after the existing entries, in their iteration order.
      _builder.addAllScopes(values)
    }
    /**
     * @param values The scopes to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllScopes")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The scopes to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setScopes")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces the entry at index, which must already exist; this doesn't grow the list, so on
      // an empty list every index fails.
      _builder.setScopes(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearScopes")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, ScopesProxy>.clear() {
      _builder.clearScopes()
    }


    /**
     * Whether native browser authentication is enabled.
     */
    public var enableNativeBrowserAuthentication: kotlin.Boolean
      @JvmName("getEnableNativeBrowserAuthentication")
      get() = _builder.getEnableNativeBrowserAuthentication()
      @JvmName("setEnableNativeBrowserAuthentication")
      set(value) {
        _builder.setEnableNativeBrowserAuthentication(value)
      }
    public fun clearEnableNativeBrowserAuthentication() {
      _builder.clearEnableNativeBrowserAuthentication()
    }
    /**
     * ScopesProxy is never instantiated; it only tags the DslList type so these scope extensions
     * can't be applied to another field's list of strings.
     */
    public class ScopesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
 }
}
