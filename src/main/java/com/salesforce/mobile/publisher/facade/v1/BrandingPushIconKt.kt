/*
 * Provides the building scope for a BrandingPushIcon message, which has a single MediaAsset field,
 * xxxHigh, and forwards its reads, writes, clears and presence checks straight to the wrapped
 * builder.
 */
package com.salesforce.mobile.publisher.facade.v1

public object BrandingPushIconKt {
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon = _builder.build()

    /**
     * An unset xxxHigh reads as the default MediaAsset, never null; hasXxxHigh tells the two
     * apart.
     */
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
