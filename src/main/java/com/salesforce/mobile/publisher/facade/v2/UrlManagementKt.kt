/*
 * Provides a Kotlin builder DSL for the UrlManagement protobuf message, which holds four repeated
 * lists of URL regex strings and a default-behavior enum for URLs that none of the lists match.
 * Dsl wraps one UrlManagement.Builder. A Dsl is created around a builder with _create, the
 * caller's block changes fields through the properties and extension functions here, and _build
 * then turns that builder into an immutable message. Every read and write goes straight to the
 * shared builder, and Dsl keeps no state of its own. Each list field offers the same operations:
 * read, add, add-all, indexed set and clear.
 */
package com.salesforce.mobile.publisher.facade.v2

/**
 * Protobuf type `com.salesforce.mobile.publisher.facade.v2.UrlManagement`
 */
public object UrlManagementKt {
  /**
   * ProtoDslMarker is a DslMarker, so inside nested DSL blocks the members of an outer Dsl
   * receiver cannot be called implicitly. This stops a nested block from writing into the wrong
   * builder by accident.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement.Builder
  ) {
    public companion object {
      /**
       * Wraps the given builder without copying it, so every change made through the returned Dsl
       * lands in that same builder. PublishedApi lets the public inline urlManagement and copy
       * functions call this internal function from their inlined bodies.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds the message from the builder's state at the moment of the call. It is meant to run
     * after the caller's block has finished, as urlManagement and copy do.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement = _builder.build()

    /**
     * ```
     * list of url regexes to be loaded in a web view
     * ```
     *
     * `repeated string web_view_urls = 1;`
     */
     public val webViewUrls: com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>
      /**
       * A new DslList is wrapped around the builder's current list on every access. Changes go
       * through the extension functions below, which use this list only to select the field and
       * then call the builder directly.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getWebViewUrlsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class WebViewUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `repeated string web_view_urls = 1;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addWebViewUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.add(value: kotlin.String) {
      // The Proxy type parameter makes this receiver type distinct from the other three string
      // lists, so the shared name add resolves to the right field. JvmName gives each overload its
      // own JVM name, because all four receivers erase to the same DslList type.
      _builder.addWebViewUrls(value)
     }
    /**
     * `repeated string web_view_urls = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignWebViewUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.plusAssign(value: kotlin.String) {
      // Inline operator, so webViewUrls += url compiles down to one add call. The single-value and
      // Iterable overloads are chosen by the argument's static type.
      add(value)
    }
    /**
     * `repeated string web_view_urls = 1;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addAllWebViewUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends every element, in iteration order, after the existing entries, and an empty
      // iterable leaves the list unchanged. Duplicates are kept: adding [a, b] to [a] gives [a, a,
      // b].
      _builder.addAllWebViewUrls(values)
     }
    /**
     * `repeated string web_view_urls = 1;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllWebViewUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Lets webViewUrls += listOf(a, b) append both entries through addAll.
      addAll(values)
    }
    /**
     * `repeated string web_view_urls = 1;`
     */
    
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("setWebViewUrls")
     public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces the entry at a position that already exists, so the index must be in 0 until size
      // and set cannot grow the list; use add for that. For [a, b], webViewUrls[1] = c gives [a,
      // c].
      _builder.setWebViewUrls(index, value)
     }
    /**
     * `repeated string web_view_urls = 1;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("clearWebViewUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.clear() {
      // Empties only web_view_urls; the other three lists and defaultBehavior are left as they
      // are.
      _builder.clearWebViewUrls()
     }


    /**
     * ```
     *list of url regexes to be loaded in an in-app browser a.k.a chrome custom tabs
     * ```
     *
     * `repeated string in_app_browser_urls = 2;`
     */
     public val inAppBrowserUrls: com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>
      /**
       * Follows the same pattern as webViewUrls: a view rebuilt on each access, with writes going
       * through the InAppBrowserUrlsProxy extensions below.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getInAppBrowserUrlsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class InAppBrowserUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `repeated string in_app_browser_urls = 2;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addInAppBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.add(value: kotlin.String) {
      // Appends one regex to the end of in_app_browser_urls; an equal entry already in the list is
      // not removed or merged.
      _builder.addInAppBrowserUrls(value)
     }
    /**
     * `repeated string in_app_browser_urls = 2;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignInAppBrowserUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * `repeated string in_app_browser_urls = 2;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addAllInAppBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllInAppBrowserUrls(values)
     }
    /**
     * `repeated string in_app_browser_urls = 2;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllInAppBrowserUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * `repeated string in_app_browser_urls = 2;`
     */
    
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("setInAppBrowserUrls")
     public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must already exist; a position at or past the end is not appended.
      _builder.setInAppBrowserUrls(index, value)
     }
    /**
     * `repeated string in_app_browser_urls = 2;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("clearInAppBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.clear() {
      // Resets only in_app_browser_urls.
      _builder.clearInAppBrowserUrls()
     }


    /**
     * ```
     * list of url regexes to be invoked from the native app in the default external system browser
     * ```
     *
     * `repeated string external_browser_urls = 3;`
     */
     public val externalBrowserUrls: com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>
      /**
       * A view of the external-browser list, rebuilt on each access; the JvmName on each of its
       * extensions keeps them apart from the other lists' add, set and clear on the JVM.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getExternalBrowserUrlsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ExternalBrowserUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `repeated string external_browser_urls = 3;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addExternalBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.add(value: kotlin.String) {
      _builder.addExternalBrowserUrls(value)
     }
    /**
     * `repeated string external_browser_urls = 3;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignExternalBrowserUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * `repeated string external_browser_urls = 3;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addAllExternalBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends in iteration order and keeps duplicates, as the other lists' addAll does.
      _builder.addAllExternalBrowserUrls(values)
     }
    /**
     * `repeated string external_browser_urls = 3;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllExternalBrowserUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * `repeated string external_browser_urls = 3;`
     */
    
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("setExternalBrowserUrls")
     public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry only, so the index must be below the current size.
      _builder.setExternalBrowserUrls(index, value)
     }
    /**
     * `repeated string external_browser_urls = 3;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("clearExternalBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.clear() {
      // Resets only external_browser_urls.
      _builder.clearExternalBrowserUrls()
     }


    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
     public val inAppSharedCookieBrowserUrls: com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>
      /**
       * Field 4 has no proto comment, and the code handles it exactly like the other three string
       * lists.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getInAppSharedCookieBrowserUrlsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class InAppSharedCookieBrowserUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addInAppSharedCookieBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.add(value: kotlin.String) {
      _builder.addInAppSharedCookieBrowserUrls(value)
     }
    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignInAppSharedCookieBrowserUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("addAllInAppSharedCookieBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllInAppSharedCookieBrowserUrls(values)
     }
    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllInAppSharedCookieBrowserUrls")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
    
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("setInAppSharedCookieBrowserUrls")
     public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Overwrites an existing position; it never extends in_app_shared_cookie_browser_urls.
      _builder.setInAppSharedCookieBrowserUrls(index, value)
     }
    /**
     * `repeated string in_app_shared_cookie_browser_urls = 4;`
     */
     @kotlin.jvm.JvmSynthetic
     @kotlin.jvm.JvmName("clearInAppSharedCookieBrowserUrls")
     public fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.clear() {
      _builder.clearInAppSharedCookieBrowserUrls()
     }


    /**
     * ```
     * The default behavior for urls that are not matched by any of the above regexes
     * ```
     *
     * `.salesforce.mobile.publisher.v2.UrlManagement.DefaultBehavior default_behavior = 5;`
     */
    public var defaultBehavior: com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagementDefaultBehavior
      /**
       * Reads the enum. In proto3 Java code, a stored number with no matching constant comes back
       * as UNRECOGNIZED, while defaultBehaviorValue still returns the raw number.
       */
      @JvmName("getDefaultBehavior")
      get() = _builder.getDefaultBehavior()
      @JvmName("setDefaultBehavior")
      set(value) {
        // The protobuf builder rejects UNRECOGNIZED here with an IllegalArgumentException; use
        // defaultBehaviorValue to store a raw number instead.
        _builder.setDefaultBehavior(value)
      }
    /**
     * ```
     * The default behavior for urls that are not matched by any of the above regexes
     * ```
     *
     * `.salesforce.mobile.publisher.v2.UrlManagement.DefaultBehavior default_behavior = 5;`
     */
    public var defaultBehaviorValue: kotlin.Int
      /**
       * Both properties read and write the same field 5, so setting one changes what the other
       * returns. For example, after defaultBehaviorValue = 0, defaultBehavior returns the constant
       * numbered 0.
       */
      @JvmName("getDefaultBehaviorValue")
      get() = _builder.getDefaultBehaviorValue()
      @JvmName("setDefaultBehaviorValue")
      set(value) {
        // Accepts any Int without checking it against the enum's constants, which is how numbers
        // unknown to this build are kept.
        _builder.setDefaultBehaviorValue(value)
      }
    /**
     * ```
     * The default behavior for urls that are not matched by any of the above regexes
     * ```
     *
     * `.salesforce.mobile.publisher.v2.UrlManagement.DefaultBehavior default_behavior = 5;`
     */
    public fun clearDefaultBehavior() {
      // Resets field 5 to the proto3 default of 0, so afterwards both properties read the
      // zero-numbered value.
      _builder.clearDefaultBehavior()
    }
  }
}
