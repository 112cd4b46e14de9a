package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

@JvmName("_initializeappCenter")
inline fun appCenter(block: AppCenterKt.Dsl.() -> Unit): Facade.AppCenter =
  AppCenterKt.Dsl._create(Facade.AppCenter.newBuilder()).apply { block() }._build()
/**
 * Kotlin DSL wrapper over the AppCenter builder; every property reads and writes straight through
 * to the wrapped builder.
 */
object AppCenterKt {
  // The private constructor means instances come only from _create, so each Dsl wraps exactly one
  // builder.
  public class Dsl private constructor(
    private val _builder: Facade.AppCenter.Builder
  ) {
    public companion object {
      /**
       * Hidden from Java, yet published so the inline appCenter and copy functions can call it
       * from other modules.
       */
      @JvmSynthetic
      @PublishedApi
      internal fun _create(builder: Facade.AppCenter.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds once the block has run; calling it again builds another message from the same builder
     * state.
     */
    @JvmSynthetic
    @PublishedApi
    internal fun _build(): Facade.AppCenter = _builder.build()

    /**
     * Reading an unset string field returns the empty string, never null.
     */
    var owner: kotlin.String
      @JvmName("getOwner")
      get() = _builder.getOwner()
      @JvmName("setOwner")
      set(value) {
        _builder.setOwner(value)
      }
    /**
     * Resets owner to its default so the built message leaves it unset.
     */
    public fun clearOwner() {
      _builder.clearOwner()
    }

    /**
     * <pre>
     * full name to the standalone app within appcenter.
     * </pre>
     */
    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * <pre>
     * full name to the standalone app within appcenter.
     * </pre>
     */
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * <pre>
     * Secret for the standalone app within appcenter.
     * </pre>
     */
    var appSecret: kotlin.String
      /**
       * Holds the app secret, so avoid logging the built message or this value.
       */
      @JvmName("getAppSecret")
      get() = _builder.getAppSecret()
      @JvmName("setAppSecret")
      set(value) {
        _builder.setAppSecret(value)
      }
    /**
     * <pre>
     * Secret for the standalone app within appcenter.
     * </pre>
     */
    public fun clearAppSecret() {
      _builder.clearAppSecret()
    }
  }
}
/**
 * Callers must use the returned message, since the receiver is left unchanged; the annotation
 * flags a discarded result.
 */
@CheckReturnValue
public inline fun Facade.AppCenter.copy(block: AppCenterKt.Dsl.() -> Unit): Facade.AppCenter =
  AppCenterKt.Dsl._create(this.toBuilder()).apply { block() }._build()
