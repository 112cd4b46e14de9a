/*
 * Builds Facade.BrandingLoadingScreen messages, which hold six MediaAsset slots from low to
 * xxxHigh, through a receiver block. brandingLoadingScreen makes an empty builder, hands it to Dsl
 * through _create, runs the block, then calls _build once to produce the message. Every slot has
 * the same trio of members over the one private builder: a property that reads or replaces the
 * asset, clear to make it unset again, and has to tell a set asset apart from the default returned
 * for an unset one. The hyphenated JVM name keeps the entry function out of reach of Java source.
 */
@file:kotlin.jvm.JvmName("BrandingLoadingScreenKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.salesforce.mobile.publisher.facade.v2

/**
 * A Kotlin dsl for a collection of loading screen assets.
 */
@kotlin.jvm.JvmName("-initializebrandingLoadingScreen")
inline fun brandingLoadingScreen(block: com.salesforce.mobile.publisher.facade.v2.BrandingLoadingScreenKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen =
  com.salesforce.mobile.publisher.facade.v2.BrandingLoadingScreenKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen.newBuilder()).apply { block() }._build()
object BrandingLoadingScreenKt {
  // Dsl can only be created through _create, and the DSL marker keeps a nested block from reaching
  // this outer receiver's members by accident.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen.Builder
  ) {
    companion object {
      /**
       * Internal yet PublishedApi so the public inline functions can call it after being inlined
       * into caller code; JvmSynthetic hides it from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs after the block has finished, building the message from whatever the builder holds at
     * that point.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen = _builder.build()

    /**
     * An unset slot reads back as the default MediaAsset, not null, so check hasLow before
     * treating the value as real; assigning the slot makes hasLow true until clearLow runs.
     */
    var low: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      @JvmName("getLow")
      get() = _builder.getLow()
      @JvmName("setLow")
      set(value) {
        _builder.setLow(value)
      }
    fun clearLow() {
      _builder.clearLow()
    }
    /**
     * @return Whether the low field is set.
     */
    fun hasLow(): kotlin.Boolean {
      return _builder.hasLow()
    }

    var medium: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      @JvmName("getMedium")
      get() = _builder.getMedium()
      @JvmName("setMedium")
      set(value) {
        _builder.setMedium(value)
      }
    fun clearMedium() {
      _builder.clearMedium()
    }
    /**
     * @return Whether the medium field is set.
     */
    fun hasMedium(): kotlin.Boolean {
      return _builder.hasMedium()
    }

    var high: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      @JvmName("getHigh")
      get() = _builder.getHigh()
      @JvmName("setHigh")
      set(value) {
        _builder.setHigh(value)
      }
    fun clearHigh() {
      _builder.clearHigh()
    }
    /**
     * @return Whether the high field is set.
     */
    fun hasHigh(): kotlin.Boolean {
      return _builder.hasHigh()
    }

    var xHigh: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      @JvmName("getXHigh")
      get() = _builder.getXHigh()
      @JvmName("setXHigh")
      set(value) {
        _builder.setXHigh(value)
      }
    fun clearXHigh() {
      _builder.clearXHigh()
    }
    /**
     * @return Whether the xHigh field is set.
     */
    fun hasXHigh(): kotlin.Boolean {
      return _builder.hasXHigh()
    }

    var xxHigh: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      @JvmName("getXxHigh")
      get() = _builder.getXxHigh()
      @JvmName("setXxHigh")
      set(value) {
        _builder.setXxHigh(value)
      }
    fun clearXxHigh() {
      _builder.clearXxHigh()
    }
    /**
     * @return Whether the xxHigh field is set.
     */
    fun hasXxHigh(): kotlin.Boolean {
      return _builder.hasXxHigh()
    }

    var xxxHigh: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset
      @JvmName("getXxxHigh")
      get() = _builder.getXxxHigh()
      @JvmName("setXxxHigh")
      set(value) {
        _builder.setXxxHigh(value)
      }
    fun clearXxxHigh() {
      _builder.clearXxxHigh()
    }
    /**
     * @return Whether the xxxHigh field is set.
     */
    fun hasXxxHigh(): kotlin.Boolean {
      return _builder.hasXxxHigh()
    }
  }
}
