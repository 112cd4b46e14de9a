/*
 * Builds Facade.Branding messages through a Kotlin receiver block. branding starts an empty
 * builder, wraps it in Dsl, runs the caller's block against it and builds the message once at the
 * end. Dsl keeps that builder private, and each property, clear and has member reads or writes it
 * directly, so an assignment early in the block is visible to later reads in the same block. The
 * two color fields are plain strings with no has check, while the four icon and screen fields are
 * nested messages that can be tested with has and reset with clear. The hyphenated JVM name of
 * branding is not a legal Java identifier, so only Kotlin can call it.
 */
@file:kotlin.jvm.JvmName("BrandingKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.salesforce.mobile.publisher.facade.v2

/**
 * A Kotlin dsl for creating the branding assets.
 */
@kotlin.jvm.JvmName("-initializebranding")
inline fun branding(block: com.salesforce.mobile.publisher.facade.v2.BrandingKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.Branding =
  com.salesforce.mobile.publisher.facade.v2.BrandingKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.Branding.newBuilder()).apply { block() }._build()
object BrandingKt {
  // The private constructor means a Dsl only comes from _create, so it always wraps a builder
  // handed over by branding or copy; the DSL marker stops a nested block from silently calling
  // this outer receiver's members.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.Branding.Builder
  ) {
    companion object {
      /**
       * _create and _build are internal but PublishedApi so that the public inline entry points,
       * whose bodies are inlined into caller code, can still reach them; JvmSynthetic hides both
       * from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.Branding.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.Branding = _builder.build()

    /**
     * Reading returns the builder's current value, which is the field default rather than null
     * when never set; this string field has no has method, so set and default cannot be told apart
     * here.
     */
    var primaryColor: kotlin.String
      @JvmName("getPrimaryColor")
      get() = _builder.getPrimaryColor()
      @JvmName("setPrimaryColor")
      set(value) {
        _builder.setPrimaryColor(value)
      }
    fun clearPrimaryColor() {
      _builder.clearPrimaryColor()
    }

    var splashBackgroundColor: kotlin.String
      @JvmName("getSplashBackgroundColor")
      get() = _builder.getSplashBackgroundColor()
      @JvmName("setSplashBackgroundColor")
      set(value) {
        _builder.setSplashBackgroundColor(value)
      }
    fun clearSplashBackgroundColor() {
      _builder.clearSplashBackgroundColor()
    }

    var appIcon: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingAppIcon
      /**
       * An unset icon reads back as the field's default message, not null, so call hasAppIcon
       * first, or use appIconOrNull, when absence matters.
       */
      @JvmName("getAppIcon")
      get() = _builder.getAppIcon()
      @JvmName("setAppIcon")
      set(value) {
        _builder.setAppIcon(value)
      }
    fun clearAppIcon() {
      _builder.clearAppIcon()
    }
    /**
     * @return Whether the appIcon field is set.
     */
    fun hasAppIcon(): kotlin.Boolean {
      return _builder.hasAppIcon()
    }

    var pushIcon: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIcon
      @JvmName("getPushIcon")
      get() = _builder.getPushIcon()
      @JvmName("setPushIcon")
      set(value) {
        _builder.setPushIcon(value)
      }
    fun clearPushIcon() {
      _builder.clearPushIcon()
    }
    /**
     * @return Whether the pushIcon field is set.
     */
    fun hasPushIcon(): kotlin.Boolean {
      return _builder.hasPushIcon()
    }

    var appIconRound: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingAppIconRound
      @JvmName("getAppIconRound")
      get() = _builder.getAppIconRound()
      @JvmName("setAppIconRound")
      set(value) {
        _builder.setAppIconRound(value)
      }
    fun clearAppIconRound() {
      _builder.clearAppIconRound()
    }
    /**
     * @return Whether the appIconRound field is set.
     */
    fun hasAppIconRound(): kotlin.Boolean {
      return _builder.hasAppIconRound()
    }

    var loadingScreen: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen
      @JvmName("getLoadingScreen")
      get() = _builder.getLoadingScreen()
      @JvmName("setLoadingScreen")
      set(value) {
        _builder.setLoadingScreen(value)
      }
    fun clearLoadingScreen() {
      _builder.clearLoadingScreen()
    }
    /**
     * @return Whether the loadingScreen field is set.
     */
    fun hasLoadingScreen(): kotlin.Boolean {
      return _builder.hasLoadingScreen()
    }
  }
}
