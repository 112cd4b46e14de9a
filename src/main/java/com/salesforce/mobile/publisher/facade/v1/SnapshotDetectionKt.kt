/*
 * Builds immutable FacadeV1.SnapshotDetection messages, which hold a single boolean, through a
 * Kotlin DSL. snapshotDetection starts from an empty builder and copy starts from an existing
 * message's toBuilder. Both run the block on a Dsl that forwards enabled straight to that builder,
 * then call _build.
 */
package com.salesforce.mobile.publisher.facade.v1

/**
 * Called with an empty block, this returns a message whose enabled reads false, the proto3 default
 * for bool.
 */
@kotlin.jvm.JvmName("-initializesnapshotDetection")
inline fun snapshotDetection(block: com.salesforce.mobile.publisher.facade.v1.SnapshotDetectionKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection =
  com.salesforce.mobile.publisher.facade.v1.SnapshotDetectionKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection.newBuilder()).apply { block() }._build()
object SnapshotDetectionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection = _builder.build()

    /**
     * <code>bool enabled = 1;</code>
     */
    var enabled: kotlin.Boolean
      @JvmName("getEnabled")
      get() = _builder.getEnabled()
      @JvmName("setEnabled")
      set(value) {
        _builder.setEnabled(value)
      }
    /**
     * <code>bool enabled = 1;</code>
     */
    fun clearEnabled() {
      // After this call, enabled reads false again, the same as if it had never been set.
      _builder.clearEnabled()
    }
  }
}
/**
 * Returns a new message carrying the changes from block, while the receiver keeps its own enabled
 * value. Error Prone therefore flags a call whose result is discarded.
 */
@kotlin.jvm.JvmSynthetic
@com.google.errorprone.annotations.CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection.copy(block: com.salesforce.mobile.publisher.facade.v1.SnapshotDetectionKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection =
  com.salesforce.mobile.publisher.facade.v1.SnapshotDetectionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
