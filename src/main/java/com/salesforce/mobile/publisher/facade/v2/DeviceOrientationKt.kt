package com.salesforce.mobile.publisher.facade.v2

/**
 * Orientations supported by the app on each device type.
 * ```
 * message DeviceOrientation {...}
 * ```
 */
public object DeviceOrientationKt {
  /**
   * Like the other DSLs, this forwards each edit to the wrapped builder at once and adds no checks
   * of its own.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation.Builder
  ) {
    public companion object {
      /**
       * Kept reachable from inlined caller code but hidden from Java by the synthetic flag.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation.Builder): Dsl = Dsl(builder)
    }

    /**
     * The built message is immutable; edits made after this do not reach it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class PhoneProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     */
     public val phone: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>
      /**
       * The phone and tablet lists are independent; an orientation in one does not imply it in the
       * other.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getPhoneList()
      )
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     *
     * @param value The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addPhone")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>.add(value: com.salesforce.mobile.publisher.facade.v2.Facade.Orientation) {
      // Order and repeats are kept as added, so the same orientation can appear twice.
      _builder.addPhone(value)
    }
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     *
     * @param value The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignPhone")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v2.Facade.Orientation) {
      add(value)
    }
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     *
     * @param values The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllPhone")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation>) {
      // Values are appended after any existing ones, so call clear first to replace the whole
      // list.
      _builder.addAllPhone(values)
    }
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     *
     * @param values The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllPhone")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation>) {
      addAll(values)
    }
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     *
     * @param index The index to set the value at.
     * @param value The phone to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setPhone")
    public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v2.Facade.Orientation) {
      // The index must be within the current list size, or the builder throws.
      _builder.setPhone(index, value)
    }
    /**
     * ```
     * // Signifies which orientations phones support.
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearPhone")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, PhoneProxy>.clear() {
      // An empty list is also what an unset field reads as; the message cannot tell "none chosen"
      // from "not given".
      _builder.clearPhone()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class TabletProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     */
     public val tablet: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>
      /**
       * Each read wraps the current tablet list, so a list held from an earlier read will not show
       * later adds.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getTabletList()
      )
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     *
     * @param value The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addTablet")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>.add(value: com.salesforce.mobile.publisher.facade.v2.Facade.Orientation) {
      /**
       * Tablet entries are stored apart from phone entries even when the values match.
       */
      _builder.addTablet(value)
    }
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     *
     * @param value The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignTablet")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v2.Facade.Orientation) {
      add(value)
    }
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     *
     * @param values The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllTablet")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation>) {
      // Appends in iteration order; an empty iterable leaves the list as it was.
      _builder.addAllTablet(values)
    }
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     *
     * @param values The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllTablet")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation>) {
      addAll(values)
    }
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     *
     * @param index The index to set the value at.
     * @param value The tablet to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setTablet")
    public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v2.Facade.Orientation) {
      // This replaces an existing slot; to grow the list, use add.
      _builder.setTablet(index, value)
    }
    /**
     * ```
     * // Signifies which orientations tablets support.
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearTablet")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Orientation, TabletProxy>.clear() {
      // Only the tablet list is cleared; the phone entries stay.
      _builder.clearTablet()
    }

  }
}
