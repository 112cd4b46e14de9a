package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

@JvmName("_initializebrandingAppIconRound")
inline fun brandingAppIconRound(block: BrandingAppIconRoundKt.Dsl.() -> Unit): Facade.BrandingAppIconRound =
  BrandingAppIconRoundKt.Dsl._create(Facade.BrandingAppIconRound.newBuilder()).apply { block() }._build()
/**
 * DSL over the BrandingAppIconRound builder, with the same six resolution fields as
 * BrandingAppIcon but a separate message type.
 */
object BrandingAppIconRoundKt {
  public class Dsl private constructor(
    private val _builder: Facade.BrandingAppIconRound.Builder
  ) {
    public companion object {
      @JvmSynthetic
      @PublishedApi
      internal fun _create(builder: Facade.BrandingAppIconRound.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the current builder state; any resolution not assigned is left unset.
     */
    @JvmSynthetic
    @PublishedApi
    internal fun _build(): Facade.BrandingAppIconRound = _builder.build()

    /**
     * <pre>
     * icon used at lower resolutions
     * </pre>
     */
    var low: Facade.MediaAsset
      /**
       * Gives the default MediaAsset rather than null when unset, so pair it with hasLow.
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
      // After clearing, hasLow reports false, so a later copy will not carry low over.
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
      // Reports whether low was set, even if it was set to an empty MediaAsset.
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
       * The name keeps the capital X so it matches the Java accessor getXHigh.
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
 * Copies through toBuilder(); only the fields assigned in the block differ from the receiver.
 */
@CheckReturnValue
public inline fun Facade.BrandingAppIconRound.copy(block: BrandingAppIconRoundKt.Dsl.() -> Unit): Facade.BrandingAppIconRound =
  BrandingAppIconRoundKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when low is unset, letting callers skip missing resolutions without calling has
 * first.
 */
val Facade.BrandingAppIconRoundOrBuilder.lowOrNull: Facade.MediaAsset?
  get() = if (hasLow()) getLow() else null

val Facade.BrandingAppIconRoundOrBuilder.mediumOrNull: Facade.MediaAsset?
  get() = if (hasMedium()) getMedium() else null

val Facade.BrandingAppIconRoundOrBuilder.highOrNull: Facade.MediaAsset?
  get() = if (hasHigh()) getHigh() else null

val Facade.BrandingAppIconRoundOrBuilder.xHighOrNull: Facade.MediaAsset?
  get() = if (hasXHigh()) getXHigh() else null

val Facade.BrandingAppIconRoundOrBuilder.xxHighOrNull: Facade.MediaAsset?
  get() = if (hasXxHigh()) getXxHigh() else null

/**
 * Null means xxxHigh is absent from this round icon message or builder.
 */
val Facade.BrandingAppIconRoundOrBuilder.xxxHighOrNull: Facade.MediaAsset?
  get() = if (hasXxxHigh()) getXxxHigh() else null
