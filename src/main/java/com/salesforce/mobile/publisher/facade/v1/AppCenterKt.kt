/*
 * Wraps a protobuf AppCenter builder in a Kotlin DSL receiver, where each of the three string
 * properties reads or writes one field of the held builder and each clear call resets that field
 * to its default. A Dsl is made only through _create and finished through _build. The appCenter
 * and copy functions call these two around the caller's block, so every edit in the block lands on
 * one builder before a single build.
 */
package com.salesforce.mobile.publisher.facade.v1

object AppCenterKt {
  /**
   * ProtoDslMarker scopes receivers so that, inside a nested builder block, members of an outer
   * Dsl cannot be called implicitly.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter = _builder.build()

    /**
     * <code>string owner</code>
     */
    var owner: kotlin.String
      @JvmName("getOwner")
      get() = _builder.getOwner()
      @JvmName("setOwner")
      set(value) {
        _builder.setOwner(value)
      }
    /**
     * <code>string owner</code>
     */
    fun clearOwner() {
      _builder.clearOwner()
    }

    /**
     * <code>string name</code>
     */
    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * <code>string name</code>
     */
    fun clearName() {
      _builder.clearName()
    }

    /**
     * <code>string app_secret</code>
     */
    var appSecret: kotlin.String
      @JvmName("getAppSecret")
      get() = _builder.getAppSecret()
      @JvmName("setAppSecret")
      set(value) {
        _builder.setAppSecret(value)
      }
    /**
     * <code>string app_secret</code>
     */
    fun clearAppSecret() {
      _builder.clearAppSecret()
    }
  }
}
