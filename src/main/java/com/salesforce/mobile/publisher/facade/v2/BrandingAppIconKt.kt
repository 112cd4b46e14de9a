package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

@JvmName("_initializebrandingAppIcon")
inline fun brandingAppIcon(block: BrandingAppIconKt.Dsl.() -> Unit): Facade.BrandingAppIcon =
  BrandingAppIconKt.Dsl._create(Facade.BrandingAppIcon.newBuilder()).apply { block() }._build()
/**
 * DSL over the BrandingAppIcon builder, with one MediaAsset field per resolution from low to
 * xxxHigh.
 */
object BrandingAppIconKt {
  public class Dsl private constructor(
    private val _builder: Facade.BrandingAppIcon.Builder
  ) {
    public companion object {
      @JvmSynthetic
      @PublishedApi
      internal fun _create(builder: Facade.BrandingAppIcon.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds the message from whatever the block set; untouched resolutions stay unset.
     */
    @JvmSynthetic
    @PublishedApi
    internal fun _build(): Facade.BrandingAppIcon = _builder.build()

    /**
     * <pre>
     * icon used at lower resolutions
     * </pre>
     */
    var low: Facade.MediaAsset
      /**
       * When low is unset this returns the default MediaAsset, not null; check hasLow or use
       * lowOrNull to tell the cases apart.
       */
      @JvmName("getLow")
      get() = _builder.getLow()
      @JvmName("setLow")
      set(value) {
        _builder.setLow(value)
      }
    /**
     * <pre>
     * icon used at lower resolutions
     * </pre>
     */
    public fun clearLow() {
      // Once cleared, hasLow reports false and the getter falls back to the default instance.
      _builder.clearLow()
    }
    /**
     * <pre>
     * icon used at lower resolutions
     * </pre>
     *
     * @return Whether the low field is set.
     */
    public fun hasLow(): kotlin.Boolean {
      // This is the only way inside the block to tell an unset message field from an empty
      // MediaAsset that was set.
      return _builder.hasLow()
    }

    /**
     * <pre>
     * icon used at medium resolutions
     * </pre>
     */
    var medium: Facade.MediaAsset
      @JvmName("getMedium")
      get() = _builder.getMedium()
      @JvmName("setMedium")
      set(value) {
        _builder.setMedium(value)
      }
    /**
     * <pre>
     * icon used at medium resolutions
     * </pre>
     */
    public fun clearMedium() {
      _builder.clearMedium()
    }
    /**
     * <pre>
     * icon used at medium resolutions
     * </pre>
     *
     * @return Whether the medium field is set.
     */
    public fun hasMedium(): kotlin.Boolean {
      return _builder.hasMedium()
    }

    /**
     * <pre>
     * icon used at high resolutions
     * </pre>
     */
    var high: Facade.MediaAsset
      @JvmName("getHigh")
      get() = _builder.getHigh()
      @JvmName("setHigh")
      set(value) {
        _builder.setHigh(value)
      }
    /**
     * <pre>
     * icon used at high resolutions
     * </pre>
     */
    public fun clearHigh() {
      _builder.clearHigh()
    }
    /**
     * <pre>
     * icon used at high resolutions
     * </pre>
     *
     * @return Whether the high field is set.
     */
    public fun hasHigh(): kotlin.Boolean {
      return _builder.hasHigh()
    }

    /**
     * <pre>
     * icon used at xhigh resolutions
     * </pre>
     */
    var xHigh: Facade.MediaAsset
      /**
       * The getter name keeps the capital X so it matches the Java accessor getXHigh.
       */
      @JvmName("getXHigh")
      get() = _builder.getXHigh()
      @JvmName("setXHigh")
      set(value) {
        _builder.setXHigh(value)
      }
    /**
     * <pre>
     * icon used at xhigh resolutions
     * </pre>
     */
    public fun clearXHigh() {
      _builder.clearXHigh()
    }
    /**
     * <pre>
     * icon used at xhigh resolutions
     * </pre>
     *
     * @return Whether the xHigh field is set.
     */
    public fun hasXHigh(): kotlin.Boolean {
      return _builder.hasXHigh()
    }

    /**
     * <pre>
     * icon used at xxhigh resolutions
     * </pre>
     */
    var xxHigh: Facade.MediaAsset
      /**
       * The getter name is written getXxHigh to match the Java accessor for field xxHigh.
       */
      @JvmName("getXxHigh")
      get() = _builder.getXxHigh()
      @JvmName("setXxHigh")
      set(value) {
        _builder.setXxHigh(value)
      }
    /**
     * <pre>
     * icon used at xxhigh resolutions
     * </pre>
     */
    public fun clearXxHigh() {
      _builder.clearXxHigh()
    }
    /**
     * <pre>
     * icon used at xxhigh resolutions
     * </pre>
     *
     * @return Whether the xxHigh field is set.
     */
    public fun hasXxHigh(): kotlin.Boolean {
      return _builder.hasXxHigh()
    }

    /**
     * <pre>
     * icon used at xxxhigh resolutions
     * </pre>
     */
    var xxxHigh: Facade.MediaAsset
      @JvmName("getXxxHigh")
      get() = _builder.getXxxHigh()
      @JvmName("setXxxHigh")
      set(value) {
        _builder.setXxxHigh(value)
      }
    /**
     * <pre>
     * icon used at xxxhigh resolutions
     * </pre>
     */
    public fun clearXxxHigh() {
      _builder.clearXxxHigh()
    }
    /**
     * <pre>
     * icon used at xxxhigh resolutions
     * </pre>
     *
     * @return Whether the xxxHigh field is set.
     */
    public fun hasXxxHigh(): kotlin.Boolean {
      return _builder.hasXxxHigh()
    }
  }
}
/**
 * Starts from toBuilder(), so resolutions not touched in the block keep the receiver's values.
 */
@CheckReturnValue
public inline fun Facade.BrandingAppIcon.copy(block: BrandingAppIconKt.Dsl.() -> Unit): Facade.BrandingAppIcon =
  BrandingAppIconKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Works on both messages and builders and gives null when low is unset, instead of the default
 * instance.
 */
val Facade.BrandingAppIconOrBuilder.lowOrNull: Facade.MediaAsset?
  get() = if (hasLow()) getLow() else null

val Facade.BrandingAppIconOrBuilder.mediumOrNull: Facade.MediaAsset?
  get() = if (hasMedium()) getMedium() else null

val Facade.BrandingAppIconOrBuilder.highOrNull: Facade.MediaAsset?
  get() = if (hasHigh()) getHigh() else null

/**
 * Same pattern as lowOrNull: a null result means xHigh was never set.
 */
val Facade.BrandingAppIconOrBuilder.xHighOrNull: Facade.MediaAsset?
  get() = if (hasXHigh()) getXHigh() else null

val Facade.BrandingAppIconOrBuilder.xxHighOrNull: Facade.MediaAsset?
  get() = if (hasXxHigh()) getXxHigh() else null

/**
 * Null here means xxxHigh is absent, so callers can fall back to another resolution.
 */
val Facade.BrandingAppIconOrBuilder.xxxHighOrNull: Facade.MediaAsset?
  get() = if (hasXxxHigh()) getXxxHigh() else null
