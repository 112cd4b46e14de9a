/*
 * Wraps a Branding builder as a Kotlin DSL receiver holding four nested message fields (logo, app
 * icon, push icon and adaptive icon) plus two string color fields. The branding and copy functions
 * create it through _create on a new or copied builder, run the caller's block against it, and
 * call _build once at the end. Message fields carry has and clear calls, while the string fields
 * carry only clear.
 */
package com.salesforce.mobile.publisher.facade.v1

object BrandingKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding.Builder
  ) {
    companion object {
      /**
       * _create and _build are PublishedApi internal so the public inline functions can still call
       * them once inlined into callers elsewhere, and JvmSynthetic hides them from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call returns a new immutable Branding from the current builder state, and later setters
     * on the same builder do not alter messages already built.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding = _builder.build()

    /**
     * <code>BrandingLogo logo</code>
     */
    var logo: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo
      /**
       * An unset logo reads as the BrandingLogo default instance, not null, so use hasLogo or
       * logoOrNull to tell them apart.
       */
      @JvmName("getLogo")
      get() = _builder.getLogo()
      @JvmName("setLogo")
      set(value) {
        _builder.setLogo(value)
      }
    /**
     * <code>BrandingLogo logo</code>
     */
    fun clearLogo() {
      _builder.clearLogo()
    }
    /**
     * <code>BrandingLogo logo</code>
     * @return Whether the logo field is set.
     */
    fun hasLogo(): kotlin.Boolean {
      return _builder.hasLogo()
    }

    /**
     * <code>BrandingAppIcon app_icon</code>
     */
    var appIcon: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon
      @JvmName("getAppIcon")
      get() = _builder.getAppIcon()
      /**
       * Assigning a whole message replaces any earlier appIcon rather than merging into it. For
       * example, after setting one with xxxHigh, appIcon = brandingAppIcon { } leaves an app icon
       * with no xxxHigh.
       */
      @JvmName("setAppIcon")
      set(value) {
        _builder.setAppIcon(value)
      }
    /**
     * <code>BrandingAppIcon app_icon</code>
     */
    fun clearAppIcon() {
      _builder.clearAppIcon()
    }
    /**
     * <code>BrandingAppIcon app_icon</code>
     * @return Whether the appIcon field is set.
     */
    fun hasAppIcon(): kotlin.Boolean {
      return _builder.hasAppIcon()
    }

    /**
     * <code>BrandingPushIcon push_icon</code>
     */
    var pushIcon: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon
      @JvmName("getPushIcon")
      get() = _builder.getPushIcon()
      @JvmName("setPushIcon")
      set(value) {
        _builder.setPushIcon(value)
      }
    /**
     * <code>BrandingPushIcon push_icon</code>
     */
    fun clearPushIcon() {
      _builder.clearPushIcon()
    }
    /**
     * <code>BrandingPushIcon push_icon</code>
     * @return Whether the pushIcon field is set.
     */
    fun hasPushIcon(): kotlin.Boolean {
      return _builder.hasPushIcon()
    }

    /**
     * <code>BrandingAdaptiveIcon adaptive_icon</code>
     */
    var adaptiveIcon: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon
      @JvmName("getAdaptiveIcon")
      get() = _builder.getAdaptiveIcon()
      @JvmName("setAdaptiveIcon")
      set(value) {
        _builder.setAdaptiveIcon(value)
      }
    /**
     * <code>BrandingAdaptiveIcon adaptive_icon</code>
     */
    fun clearAdaptiveIcon() {
      _builder.clearAdaptiveIcon()
    }
    /**
     * <code>BrandingAdaptiveIcon adaptive_icon</code>
     * @return Whether the adaptiveIcon field is set.
     */
    fun hasAdaptiveIcon(): kotlin.Boolean {
      return _builder.hasAdaptiveIcon()
    }

    /**
     * <code>string primary_color</code>
     */
    var primaryColor: kotlin.String
      /**
       * Color fields are plain strings, and nothing in this Dsl checks their format.
       */
      @JvmName("getPrimaryColor")
      get() = _builder.getPrimaryColor()
      @JvmName("setPrimaryColor")
      set(value) {
        _builder.setPrimaryColor(value)
      }
    /**
     * <code>string primary_color</code>
     */
    fun clearPrimaryColor() {
      _builder.clearPrimaryColor()
    }

    /**
     * <code>string splash_background_color</code>
     */
    var splashBackgroundColor: kotlin.String
      @JvmName("getSplashBackgroundColor")
      get() = _builder.getSplashBackgroundColor()
      @JvmName("setSplashBackgroundColor")
      set(value) {
        _builder.setSplashBackgroundColor(value)
      }
    /**
     * <code>string splash_background_color</code>
     */
    fun clearSplashBackgroundColor() {
      _builder.clearSplashBackgroundColor()
    }
  }
}
