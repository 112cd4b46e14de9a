/*
 * Wraps a BrandingAppIcon builder as a Kotlin DSL receiver whose single field, xxxHigh, is a
 * MediaAsset message. Reads, writes, clears and presence checks all pass straight to the held
 * builder, which _build turns into the immutable message.
 */
package com.salesforce.mobile.publisher.facade.v1

object BrandingAppIconKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon = _builder.build()

    /**
     * <code>MediaAsset xxx_high</code>
     */
    var xxxHigh: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset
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
      // True after any assignment to xxxHigh on this builder. False after clearXxxHigh, or when
      // the message the builder came from never had it.
      return _builder.hasXxxHigh()
    }
  }
}
