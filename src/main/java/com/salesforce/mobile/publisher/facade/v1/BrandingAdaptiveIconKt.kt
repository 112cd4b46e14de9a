/*
 * Wraps a BrandingAdaptiveIcon builder as a Kotlin DSL receiver with one MediaAsset field and two
 * string fields. The top-level functions create it via _create, run the caller's block and call
 * _build. Every read and write goes straight to the held builder, so the last assignment to a
 * field within a block wins.
 */
package com.salesforce.mobile.publisher.facade.v1

object BrandingAdaptiveIconKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon = _builder.build()

    /**
     * <code>MediaAsset xxx_high</code>
     */
    var xxxHigh: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      /**
       * Reading an unset message field yields the MediaAsset default instance rather than null, so
       * use hasXxxHigh to tell unset from set.
       */
      @JvmName("getXxxHigh")
      get() = _builder.getXxxHigh()
      @JvmName("setXxxHigh")
      set(value) {
        _builder.setXxxHigh(value)
      }
    /**
     * <code>MediaAsset xxx_high</code>
     */
    fun clearXxxHigh() {
      _builder.clearXxxHigh()
    }
    /**
     * <code>MediaAsset xxx_high</code>
     * @return Whether the xxxHigh field is set.
     */
    fun hasXxxHigh(): kotlin.Boolean {
      // Only the message field has a presence check here, so an unset string field reads the same
      // as one set to its default.
      return _builder.hasXxxHigh()
    }

    /**
     * <code>string foreground</code>
     */
    var foreground: kotlin.String
      @JvmName("getForeground")
      get() = _builder.getForeground()
      @JvmName("setForeground")
      set(value) {
        _builder.setForeground(value)
      }
    /**
     * <code>string foreground</code>
     */
    fun clearForeground() {
      _builder.clearForeground()
    }

    /**
     * <code>string background</code>
     */
    var background: kotlin.String
      @JvmName("getBackground")
      get() = _builder.getBackground()
      @JvmName("setBackground")
      set(value) {
        _builder.setBackground(value)
      }
    /**
     * <code>string background</code>
     */
    fun clearBackground() {
      _builder.clearBackground()
    }
  }
}
