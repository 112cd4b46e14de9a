package com.salesforce.mobile.publisher.facade.v1

/**
 * A new UrlManagement starts with all four URL lists empty and defaultBehavior at the enum's zero
 * value until the block sets them.
 */
@kotlin.jvm.JvmName("-initializeurlManagement")
inline fun urlManagement(block: com.salesforce.mobile.publisher.facade.v1.UrlManagementKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement =
  com.salesforce.mobile.publisher.facade.v1.UrlManagementKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement.newBuilder()).apply { block() }._build()
/**
 * The four repeated fields share one pattern: the proxy type tells their DslList types apart, so
 * add, set and clear on one list always reach only that field's builder methods.
 */
object UrlManagementKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement.Builder): Dsl = Dsl(builder)
    }

    /**
     * The lists in the built message are separate from the builder, so edits made after _build()
     * never reach a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class WebViewUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     */
     val webViewUrls: com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>
      /**
       * Wraps the builder's current list on each read. Changes go through the extension functions
       * below, not through this view.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getWebViewUrlsList()
      )
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     * @param value The webViewUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addWebViewUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.add(value: kotlin.String) {
      // Appends without checking for duplicates, so the same URL can appear twice, and the order
      // of adds is the order kept in the message.
      _builder.addWebViewUrls(value)
    }
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     * @param value The webViewUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignWebViewUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.plusAssign(value: kotlin.String) {
      // Lets the block write webViewUrls += url, which compiles to the add above.
      add(value)
    }
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     * @param values The webViewUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllWebViewUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends each element in iteration order after those already present; an empty iterable
      // leaves the list unchanged. A null element makes protobuf throw, and whether elements added
      // before it stay in the list depends on the protobuf runtime.
      _builder.addAllWebViewUrls(values)
    }
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     * @param values The webViewUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllWebViewUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     * @param index The index to set the value at.
     * @param value The webViewUrls to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setWebViewUrls")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry only and cannot grow the list; an index outside 0 until size
      // throws IndexOutOfBoundsException.
      _builder.setWebViewUrls(index, value)
    }
    /**
     * <pre>
     * URLs that should load in one of the entry point ContentView
     * components.
     * </pre>
     *
     * <code>repeated string web_view_urls = 1;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearWebViewUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, WebViewUrlsProxy>.clear() {
      // Removes every entry, so the built message carries an empty list, which proto3 cannot tell
      // apart from the field being absent.
      _builder.clearWebViewUrls()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class InAppBrowserUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     */
     val inAppBrowserUrls: com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getInAppBrowserUrlsList()
      )
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     * @param value The inAppBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addInAppBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.add(value: kotlin.String) {
      /**
       * Like webViewUrls, duplicates are kept and nothing here checks that the URL is not also in
       * another list.
       */
      _builder.addInAppBrowserUrls(value)
    }
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     * @param value The inAppBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignInAppBrowserUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     * @param values The inAppBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllInAppBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Items are appended in order, and an empty iterable changes nothing.
      _builder.addAllInAppBrowserUrls(values)
    }
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     * @param values The inAppBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllInAppBrowserUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     * @param index The index to set the value at.
     * @param value The inAppBrowserUrls to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setInAppBrowserUrls")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must already exist, because set never appends.
      _builder.setInAppBrowserUrls(index, value)
    }
    /**
     * <pre>
     * URLs that should load in an in-app browser experience rather than
     * their entry point ContentView.
     * </pre>
     *
     * <code>repeated string in_app_browser_urls = 2;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearInAppBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppBrowserUrlsProxy>.clear() {
      _builder.clearInAppBrowserUrls()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ExternalBrowserUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     */
     val externalBrowserUrls: com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getExternalBrowserUrlsList()
      )
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     * @param value The externalBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addExternalBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.add(value: kotlin.String) {
      /**
       * Appends in call order; no lookup against the other URL lists takes place.
       */
      _builder.addExternalBrowserUrls(value)
    }
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     * @param value The externalBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignExternalBrowserUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     * @param values The externalBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllExternalBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends each value after the existing ones, so calling it twice with the same input
      // doubles the entries.
      _builder.addAllExternalBrowserUrls(values)
    }
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     * @param values The externalBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllExternalBrowserUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     * @param index The index to set the value at.
     * @param value The externalBrowserUrls to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setExternalBrowserUrls")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Only overwrites an existing position; an out-of-range index throws.
      _builder.setExternalBrowserUrls(index, value)
    }
    /**
     * <pre>
     * URLs that should load in the external system browser.
     * </pre>
     *
     * <code>repeated string external_browser_urls = 3;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearExternalBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, ExternalBrowserUrlsProxy>.clear() {
      _builder.clearExternalBrowserUrls()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class InAppSharedCookieBrowserUrlsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     */
     val inAppSharedCookieBrowserUrls: com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getInAppSharedCookieBrowserUrlsList()
      )
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     * @param value The inAppSharedCookieBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addInAppSharedCookieBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.add(value: kotlin.String) {
      /**
       * Same rules as the other lists: order is kept, duplicates are kept, and null is not
       * accepted.
       */
      _builder.addInAppSharedCookieBrowserUrls(value)
    }
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     * @param value The inAppSharedCookieBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignInAppSharedCookieBrowserUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     * @param values The inAppSharedCookieBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllInAppSharedCookieBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Iterates the values once and appends them in that order.
      _builder.addAllInAppSharedCookieBrowserUrls(values)
    }
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     * @param values The inAppSharedCookieBrowserUrls to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllInAppSharedCookieBrowserUrls")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     * @param index The index to set the value at.
     * @param value The inAppSharedCookieBrowserUrls to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setInAppSharedCookieBrowserUrls")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Cannot be used to add; an index equal to size throws.
      _builder.setInAppSharedCookieBrowserUrls(index, value)
    }
    /**
     * <pre>
     * URLs that should load in the in-app shared cookie browser.
     * </pre>
     *
     * <code>repeated string in_app_shared_cookie_browser_urls = 4;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearInAppSharedCookieBrowserUrls")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, InAppSharedCookieBrowserUrlsProxy>.clear() {
      _builder.clearInAppSharedCookieBrowserUrls()
    }

    /**
     * When a navigation occurs and a URL-specific behavior isn't given by the
     * above lists, the default behavior is used.
     *
     * <code>.com.salesforce.mobile.publisher.facade.v1.UrlManagementDefaultBehavior default_behavior = 5;</code>
     */
    var defaultBehavior: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagementDefaultBehavior
      /**
       * If the stored number has no constant in this runtime's enum, the getter returns
       * UNRECOGNIZED rather than failing. Assigning UNRECOGNIZED throws IllegalArgumentException.
       */
      @JvmName("getDefaultBehavior")
      get() = _builder.getDefaultBehavior()
      @JvmName("setDefaultBehavior")
      set(value) {
        _builder.setDefaultBehavior(value)
      }
    /**
     * When a navigation occurs and a URL-specific behavior isn't given by the
     * above lists, the default behavior is used.
     *
     * <code>.com.salesforce.mobile.publisher.facade.v1.UrlManagementDefaultBehavior default_behavior = 5;</code>
     */
    var defaultBehaviorValue: kotlin.Int
      /**
       * Reads the raw wire number, so values unknown to this enum survive a copy; for example, 7
       * stays 7 even when no constant for 7 exists.
       */
      @JvmName("getDefaultBehaviorValue")
      get() = _builder.getDefaultBehaviorValue()
      @JvmName("setDefaultBehaviorValue")
      set(value) {
        _builder.setDefaultBehaviorValue(value)
      }
    /**
     * When a navigation occurs and a URL-specific behavior isn't given by the
     * above lists, the default behavior is used.
     *
     * <code>.com.salesforce.mobile.publisher.facade.v1.UrlManagementDefaultBehavior default_behavior = 5;</code>
     */
    fun clearDefaultBehavior() {
      // Resets to number 0, the enum's first constant, not to a missing value.
      _builder.clearDefaultBehavior()
    }
  }
}
@kotlin.jvm.JvmSynthetic
@com.google.errorprone.annotations.CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement.copy(block: com.salesforce.mobile.publisher.facade.v1.UrlManagementKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement =
  com.salesforce.mobile.publisher.facade.v1.UrlManagementKt.Dsl._create(this.toBuilder()).apply { block() }._build()
