/*
 * Supplies the building scope for a DeviceOrientation message, which holds two independent
 * repeated lists of Orientation values, one for phone and one for tablet. Each list is read
 * through a DslList view that is rebuilt from the builder on every access. A list is changed only
 * through extension functions declared inside Dsl, which forward to the builder's add, addAll, set
 * and clear for that list. The PhoneProxy and TabletProxy type tags keep the two sets of
 * extensions apart, so each edit reaches the list it was called on.
 */
package com.salesforce.mobile.publisher.facade.v1

public object DeviceOrientationKt {
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation = _builder.build()

     /**
      * The view is only for reading; for example, adding the same Orientation to phone twice
      * leaves it in the list twice, in that order, since entries are appended without a duplicate
      * check.
      */
     public val phone: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getPhoneList()
      )
    /**
     * @param value The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addPhone")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>.add(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation) {
      // The JVM name addPhone is needed because this function and the tablet add take the same
      // parameter types once generics are erased, and would otherwise clash.
      _builder.addPhone(value)
    }
    /**
     * @param value The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignPhone")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation) {
      // The += form only calls add, so both spellings behave the same.
      add(value)
    }
    /**
     * @param values The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllPhone")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation>) {
      // Appends all values after the current entries, in iteration order; an empty iterable leaves
      // the list as it was.
      _builder.addAllPhone(values)
    }
    /**
     * @param values The phone to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllPhone")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The phone to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setPhone")
    public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation) {
      // Overwrites one existing position; index must lie between zero and the list size minus one,
      // so set can't be used to append.
      _builder.setPhone(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearPhone")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, PhoneProxy>.clear() {
      // Empties only the phone list and leaves tablet entries untouched.
      _builder.clearPhone()
    }


     /**
      * Independent of phone: the same Orientation may appear in both lists, and changes to one
      * never reach the other.
      */
     public val tablet: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getTabletList()
      )
    /**
     * @param value The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addTablet")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>.add(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation) {
      _builder.addTablet(value)
    }
    /**
     * @param value The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignTablet")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation) {
      add(value)
    }
    /**
     * @param values The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllTablet")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation>) {
      // As with phone, the values are appended after what the tablet list already holds.
      _builder.addAllTablet(values)
    }
    /**
     * @param values The tablet to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllTablet")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The tablet to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setTablet")
    public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation) {
      // Overwrites an existing tablet entry only; an index at or past the current size fails
      // rather than extending the list.
      _builder.setTablet(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearTablet")
    public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Orientation, TabletProxy>.clear() {
      _builder.clearTablet()
    }

    /**
     * Neither proxy is ever created; each exists only as the second type argument of its DslList,
     * so a phone list can't be passed to the tablet extensions.
     */
    public class PhoneProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    public class TabletProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
 }
}
