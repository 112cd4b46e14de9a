/*
 * Gives a mutable Kotlin scope for assembling a BrandingLogo message by forwarding every read and
 * write to one wrapped protobuf builder. Each of the six MediaAsset size fields, low through
 * xxxHigh, gets a property, a clear method and a has method. The scope holds no state besides the
 * builder, so values seen inside it are exactly what the builder holds. The message is produced
 * only when _build is called by the top-level helpers.
 */
package com.salesforce.mobile.publisher.facade.v1

public object BrandingLogoKt {
  /**
   * The constructor is private, so instances come only from _create; ProtoDslMarker stops code
   * inside one message's block from quietly using members of an enclosing message's scope.
   */
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo.Builder
  ) {
    public companion object {
      /**
       * _create and _build are internal but published, which lets the public inline functions in
       * the companion file call them once they are inlined at the caller's site.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo = _builder.build()

    /**
     * Reading a size field that was never set gives the builder's default MediaAsset, not null, so
     * hasLow is the way to tell unset from empty; the other five fields work the same.
     */
    public var low: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      @JvmName("getLow")
      get() = _builder.getLow()
      @JvmName("setLow")
      set(value) {
        _builder.setLow(value)
      }
    /**
     * After clearLow, hasLow reports false until low is assigned again.
     */
    public fun clearLow() {
      _builder.clearLow()
    }
    /**
     * @return Whether the low field is set.
     */
    public fun hasLow(): kotlin.Boolean {
      return _builder.hasLow()
    }


    public var medium: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      @JvmName("getMedium")
      get() = _builder.getMedium()
      @JvmName("setMedium")
      set(value) {
        _builder.setMedium(value)
      }
    public fun clearMedium() {
      _builder.clearMedium()
    }
    /**
     * @return Whether the medium field is set.
     */
    public fun hasMedium(): kotlin.Boolean {
      return _builder.hasMedium()
    }


    public var high: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      @JvmName("getHigh")
      get() = _builder.getHigh()
      @JvmName("setHigh")
      set(value) {
        _builder.setHigh(value)
      }
    public fun clearHigh() {
      _builder.clearHigh()
    }
    /**
     * @return Whether the high field is set.
     */
    public fun hasHigh(): kotlin.Boolean {
      return _builder.hasHigh()
    }


    public var xHigh: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      @JvmName("getXHigh")
      get() = _builder.getXHigh()
      @JvmName("setXHigh")
      set(value) {
        _builder.setXHigh(value)
      }
    public fun clearXHigh() {
      _builder.clearXHigh()
    }
    /**
     * @return Whether the xHigh field is set.
     */
    public fun hasXHigh(): kotlin.Boolean {
      return _builder.hasXHigh()
    }


    public var xxHigh: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      @JvmName("getXxHigh")
      get() = _builder.getXxHigh()
      @JvmName("setXxHigh")
      set(value) {
        _builder.setXxHigh(value)
      }
    public fun clearXxHigh() {
      _builder.clearXxHigh()
    }
    /**
     * @return Whether the xxHigh field is set.
     */
    public fun hasXxHigh(): kotlin.Boolean {
      return _builder.hasXxHigh()
    }


    public var xxxHigh: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
      @JvmName("getXxxHigh")
      get() = _builder.getXxxHigh()
      @JvmName("setXxxHigh")
      set(value) {
        _builder.setXxxHigh(value)
      }
    public fun clearXxxHigh() {
      _builder.clearXxxHigh()
    }
    /**
     * @return Whether the xxxHigh field is set.
     */
    public fun hasXxxHigh(): kotlin.Boolean {
      return _builder.hasXxxHigh()
    }

  }
}
