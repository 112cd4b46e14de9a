package com.salesforce.mobile.publisher.facade.v1

/**
 * ```
 *Representation of an asset's media types and properties.
 * ```
 */
public object MediaAssetKt {
  /**
   * Same builder-wrapping DSL as the other message DSLs. It is used only through mediaAsset and
   * copy.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset.Builder
  ) {
    public companion object {
      /**
       * Internal, but callable from the public inline copy because of PublishedApi.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset = _builder.build()

    /**
     * <pre>
     * The type of media asset
     * </pre>
     */
    public var type: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAssetType
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        // Only enum constants are accepted here. For raw numbers, use typeValue.
        _builder.setType(value)
      }
    /**
     * <pre>
     * The type of media asset
     * </pre>
     */
    public var typeValue: kotlin.Int
      /**
       * If the number is unknown to this schema, type reads as the unrecognized entry while this
       * property keeps the number.
       */
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    /**
     * <pre>
     * The type of media asset
     * </pre>
     */
    public fun clearType() {
      _builder.clearType()
    }

    /**
     * <pre>
     * The width of the media asset
     * </pre>
     */
    public var width: kotlin.Int
      @JvmName("getWidth")
      get() = _builder.getWidth()
      @JvmName("setWidth")
      set(value) {
        // Any Int is stored, including zero and negatives. No range check is made here.
        _builder.setWidth(value)
      }
    /**
     * <pre>
     * The width of the media asset
     * </pre>
     */
    public fun clearWidth() {
      // Resets to 0, which reads the same as never having set the field.
      _builder.clearWidth()
    }

    /**
     * <pre>
     * The height of the media asset
     * </pre>
     */
    public var height: kotlin.Int
      @JvmName("getHeight")
      get() = _builder.getHeight()
      @JvmName("setHeight")
      set(value) {
        _builder.setHeight(value)
      }
    /**
     * <pre>
     * The height of the media asset
     * </pre>
     */
    public fun clearHeight() {
      _builder.clearHeight()
    }

    /**
     * <pre>
     * The identifier of the media asset
     * </pre>
     */
    public var identifier: kotlin.String
      @JvmName("getIdentifier")
      get() = _builder.getIdentifier()
      @JvmName("setIdentifier")
      set(value) {
        _builder.setIdentifier(value)
      }
    /**
     * <pre>
     * The identifier of the media asset
     * </pre>
     */
    public fun clearIdentifier() {
      _builder.clearIdentifier()
    }
  }
}
