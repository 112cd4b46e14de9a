@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.salesforce.mobile.publisher.facade.v2

/**
 * Each density slot is an optional message with its own has, clear and OrNull accessors, so any
 * subset may be filled.
 */
@com.google.protobuf.kotlin.ProtoDslMarker
public object MultiAppSsoServiceProviderIconKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon.Builder
  ) {
    public companion object {
      /**
       * Wraps the given builder without copying it, so edits through the DSL change that builder
       * directly.
       */
      @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the block runs; the builder is left as it is.
     */
    @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon = _builder.build()

    /**
     * The low field.
     */
    public var low: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      /**
       * Returns the default MediaAsset when unset; use hasLow to tell unset from empty.
       */
      @JvmName("getLow")
      get() = _builder.getLow()
      @JvmName("setLow")
      set(value) {
        // Replaces the whole low asset rather than merging into the existing one.
        _builder.setLow(value)
      }
    /**
     * Clears the low field.
     */
    public fun clearLow() {
      // After clearing, hasLow is false and the getter gives the default instance.
      _builder.clearLow()
    }
    /**
     * @return Whether the low field is set.
     */
    public fun hasLow(): kotlin.Boolean {
      // True once a value is assigned, even one equal to the default instance.
      return _builder.hasLow()
    }

    /**
     * The medium field.
     */
    public var medium: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      /**
       * Unset reads as the default MediaAsset; check hasMedium first when absence matters.
       */
      @JvmName("getMedium")
      get() = _builder.getMedium()
      @JvmName("setMedium")
      set(value) {
        _builder.setMedium(value)
      }
    /**
     * Clears the medium field.
     */
    public fun clearMedium() {
      _builder.clearMedium()
    }
    /**
     * @return Whether the medium field is set.
     */
    public fun hasMedium(): kotlin.Boolean {
      return _builder.hasMedium()
    }

    /**
     * The high field.
     */
    public var high: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      /**
       * Unset reads as the default MediaAsset; check hasHigh first when absence matters.
       */
      @JvmName("getHigh")
      get() = _builder.getHigh()
      @JvmName("setHigh")
      set(value) {
        _builder.setHigh(value)
      }
    /**
     * Clears the high field.
     */
    public fun clearHigh() {
      _builder.clearHigh()
    }
    /**
     * @return Whether the high field is set.
     */
    public fun hasHigh(): kotlin.Boolean {
      return _builder.hasHigh()
    }

    /**
     * The xHigh field.
     */
    public var xHigh: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      /**
       * JvmName pins the Java accessor to getXHigh whatever name Kotlin would derive.
       */
      @JvmName("getXHigh")
      get() = _builder.getXHigh()
      @JvmName("setXHigh")
      set(value) {
        _builder.setXHigh(value)
      }
    /**
     * Clears the xHigh field.
     */
    public fun clearXHigh() {
      _builder.clearXHigh()
    }
    /**
     * @return Whether the xHigh field is set.
     */
    public fun hasXHigh(): kotlin.Boolean {
      return _builder.hasXHigh()
    }

    /**
     * The xxHigh field.
     */
    public var xxHigh: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      /**
       * Unset reads as the default MediaAsset; check hasXxHigh first when absence matters.
       */
      @JvmName("getXxHigh")
      get() = _builder.getXxHigh()
      @JvmName("setXxHigh")
      set(value) {
        _builder.setXxHigh(value)
      }
    /**
     * Clears the xxHigh field.
     */
    public fun clearXxHigh() {
      _builder.clearXxHigh()
    }
    /**
     * @return Whether the xxHigh field is set.
     */
    public fun hasXxHigh(): kotlin.Boolean {
      return _builder.hasXxHigh()
    }

    /**
     * The xxxHigh field.
     */
    public var xxxHigh: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      /**
       * Unset reads as the default MediaAsset; check hasXxxHigh first when absence matters.
       */
      @JvmName("getXxxHigh")
      get() = _builder.getXxxHigh()
      @JvmName("setXxxHigh")
      set(value) {
        _builder.setXxxHigh(value)
      }
    /**
     * Clears the xxxHigh field.
     */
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
